/*
 * Drives a screen that creates or edits a card PIN. Setters supply the view, interactor, PIN
 * settings, card identifier and mode before create() runs. create() builds empty view data and
 * cancels the screen when the identifier is empty. createViewModel() copies the length limits into
 * that data, and onCreateView() uses them to set up the fields and the requirements text.
 * Text-change callbacks keep the data current, and onSubmit() validates all three fields, then
 * either starts a save through the interactor or focuses the first invalid field. destroy() clears
 * the shared session data.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.presenter;

import android.app.Activity;
import android.view.View;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.dependencyinjection.PerActivity;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.digitalissuance.base.Presenter;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;
import com.pelvinex.android.vdca.digitalissuance.datastore.DISessionData;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vdca.digitalissuance.pin.interactor.PinManagementInteractor;
import com.pelvinex.android.vdca.digitalissuance.pin.view.PinView;
import com.pelvinex.android.vdca.digitalissuance.pin.viewmodel.PinViewData;
import com.pelvinex.android.vmcp.R;

import javax.inject.Inject;

@PerActivity
public class PinPresenter implements Presenter {

    private static final String TAG = PinPresenter.class.getSimpleName();
    private PinView mPinView;

    private ResourceProvider mResourceProvider;

    private PinViewData mPinViewData;

    private PinManagementInteractor mPinManagementInteractor;

    /**
     * Source of the PIN length limits; when null, createViewModel returns early and leaves the
     * view data's min and max unset.
     */
    private PinSettings pinDetails;
    /**
     * Card identifier sent to the interactor on save and handed to pinCreateCompleted; an empty
     * value makes create() cancel the screen.
     */
    private String panGuid;
    /**
     * Chooses edit behaviour (current PIN field shown and checked, editPin called) or create
     * behaviour (createPin called).
     */
    private boolean isEditMode;

    @Inject
    public PinPresenter(ResourceProvider resourceProvider) {
        this.mResourceProvider = resourceProvider;
    }

    public void setInteractor(PinManagementInteractor interactor) {
        mPinManagementInteractor = interactor;
    }

    public void setPinCreationView(PinView vw) {
        mPinView = vw;
    }

    public void setPinDetails(PinSettings pinDetails) {
        this.pinDetails = pinDetails;
    }

    public PinViewData getPinViewModel() {
        return mPinViewData;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setIsEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
    }

    public void setPanGuid(String panGuid) {
        this.panGuid = panGuid;
    }

    public String getPanGuid() {
        return panGuid;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void create() {
        // mPinViewData is assigned only here, so create() must run before createViewModel,
        // onCreateView, the change callbacks and onSubmit, which all read or write it.
        mPinViewData = new PinViewData();

        if (StringUtils.isEmpty(panGuid)) {//cannot create/edit pin if panGuid is empty
            Log.d(TAG, "panGuid is empty, cannot create / edit pin");
            mPinView.finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void createView() {
        onCreateView();
    }

    @Override
    public void destroy() {
        // Clears all data in the DISessionData singleton, which is shared state and not owned by
        // this presenter.
        DISessionData.getInstance().clearAllData();
    }

    /**
     * Build the view model from the passed in data and set it
     */
    public void createViewModel() {
        if (pinDetails == null) {//no pin settings available
            return;
        }

        // Entries start blank, so a rebuilt model carries no earlier input.
        mPinViewData.setOldPin("");
        mPinViewData.setNewPin("");
        mPinViewData.setConfirmPin("");
        mPinViewData.setMin(pinDetails.getMinLength());
        mPinViewData.setMax(pinDetails.getMaxLength());
    }

    public void onCreateView() {
        int minLength = mPinViewData.getMin();
        int maxLength = mPinViewData.getMax();

        mPinView.setupNewPin(minLength, maxLength);
        mPinView.setupConfirmPin(minLength, maxLength);

        String pinRequirementsDescription;
        // When min equals max, the single-length text is used (4 and 4 formats one 4); otherwise
        // the range text gets both values (4 and 6).
        if (isEditMode) {
            pinRequirementsDescription = minLength == maxLength ?
                    String.format(mResourceProvider.getString(R.string.pin_edit_description_length), minLength) :
                    String.format(mResourceProvider.getString(R.string.pin_edit_description_min_max), minLength, maxLength);
            mPinView.setupPinRequirementsView(pinRequirementsDescription);
            mPinView.setupCurrentPinViewVisibility(View.VISIBLE);
        } else {
            pinRequirementsDescription = minLength == maxLength ?
                    String.format(mResourceProvider.getString(R.string.pin_create_description_length), minLength) :
                    String.format(mResourceProvider.getString(R.string.pin_create_description_min_max), minLength, maxLength);

            mPinView.setupPinRequirementsView(pinRequirementsDescription);
            // GONE removes the current PIN field from the layout entirely in create mode.
            mPinView.setupCurrentPinViewVisibility(View.GONE);
        }
    }

    public void currentPinChanged(String pin) {
        mPinViewData.setOldPin(pin);
    }

    public void newPinChanged(String pin) {
        mPinViewData.setNewPin(pin);
    }

    public void confirmPinChanged(String pin) {
        mPinViewData.setConfirmPin(pin);
    }

    public void onSubmit() {
        mPinView.hideKeyboard();

        String currentPin = mPinViewData.getOldPin();
        String newPin = mPinViewData.getNewPin();
        String confirmPin = mPinViewData.getConfirmPin();

        // Each flag starts true and only its own check clears it, so every field is checked and
        // every error shown in one pass.
        boolean isCurrentPinValid = true;
        boolean isNewPinValid = true;
        boolean isConfirmPinValid = true;

        //current pin validations
        if (isEditMode) {
            if (!mPinView.validateCurrentPin()) {
                mPinView.getCurrentPinError();
                isCurrentPinValid = false;
            }
        }

        //new pin validations
        if (!mPinView.validateNewPin()) {
            mPinView.getNewPinError();
            isNewPinValid = false;
        }

        // Reusing the current PIN as the new PIN is rejected in edit mode; the flag is cleared
        // even when the view's own error is already showing.
        if (isEditMode && (currentPin != null && currentPin.equals(newPin))) {
            if (isNewPinValid) {//only show this error if no other new pin error is present
                String newPinError = mResourceProvider.getString(R.string.pin_edit_new_pin_same_as_current_pin_error);
                mPinView.setNewPinErrorMessage(newPinError);
            }
            isNewPinValid = false;
        }

        //confirm pin validations
        if (newPin != null && !newPin.equals(confirmPin)) {//new pin and confirmed pin should match
            String pinNotMatchError = mResourceProvider.getString(R.string.pin_confirmation_not_same_error);
            mPinView.setConfirmPinErrorMessage(pinNotMatchError);

            isConfirmPinValid = false;
        } else {
            if (!mPinView.validateConfirmPin()) {
                mPinView.getConfirmPinError();
                isConfirmPinValid = false;
            }
        }

        // A save starts only when all three pass; the progress bar stays up until the save
        // callback hides it.
        if (isCurrentPinValid && isNewPinValid && isConfirmPinValid) {
            mPinView.showContactUs(View.GONE);
            mPinView.showProgressBar(true);
            if (isEditMode) {
                mPinManagementInteractor.editPin(currentPin, newPin, panGuid, createSaveCallback());
            } else {
                mPinManagementInteractor.createPin(newPin, panGuid, createSaveCallback());
            }
        } else {
            // The focus helper is reached only when at least one flag is false.
            mPinView.showContactUs(View.VISIBLE);
            focusFirstInvalidField(isCurrentPinValid, isNewPinValid, isConfirmPinValid);

        }
    }

    /**
     * Each submit gets a new callback that reads isEditMode and panGuid when it fires, not when
     * the save started.
     */
    PinManagementInteractor.PinSaveCallback createSaveCallback() {
        return new PinManagementInteractor.PinSaveCallback() {
            @Override
            public void onSuccess() {
                // Edit success closes the screen with RESULT_OK, while create success hands
                // panGuid to the view and leaves the progress bar as it is.
                if (isEditMode) {
                    mPinView.finishWithResult(Activity.RESULT_OK);
                    mPinView.showProgressBar(false);
                } else {
                    mPinView.pinCreateCompleted(panGuid);
                }
            }

            @Override
            public void failure(VMCPDisplayableError error) {
                showError(error);
                mPinView.showProgressBar(false);
            }
        };
    }

    public void showError(VMCPDisplayableError error) {
        Log.v(TAG, "showError ::" + error);
        // The type is compared case-insensitively; DIALOG_ERROR shows a dialog that ends the
        // create flow and hides progress here, while any other type shows an inline message, and
        // when called from failure() the progress bar is hidden afterwards in both cases.
        if (error.getErrorType().equalsIgnoreCase("DIALOG_ERROR")) {
            mPinView.showErrorDialogAndFinishCreatePin(error.getErrorMessage());
            mPinView.showProgressBar(false);
        } else {
            mPinView.showGSMErrorMsg(error.getErrorMessage());
        }
    }

    /**
     * Only one field gets focus, checked in screen order; for example, if new and confirm are both
     * invalid, new PIN is focused.
     */
    private void focusFirstInvalidField(boolean isCurrentPinValid, boolean isNewPinValid, boolean isConfirmPinValid) {
        if (!isCurrentPinValid) {
            mPinView.setAccessibilityFocusOnCurrentPin();
        } else if (!isNewPinValid) {
            mPinView.setAccessibilityFocusOnNewPin();
        } else if (!isConfirmPinValid) {
            mPinView.setAccessibilityFocusOnConfirmPin();
        }
    }
}
