/*
 * Drives the enrollment options screen, choosing its button labels and the card navigation target
 * from whether the user-owned session is valid. Callers must call setView and setUserOwnedData,
 * and create before createView, because createView writes labels into the view model that create
 * builds and then hands them to the view. canGoBack additionally needs setUserSessionData. Strings
 * come from the injected ResourceProvider, and navigation goes through the injected Navigator.
 */
package com.pelvinex.android.vdca.digitalissuance.enrolloptions.presenter;

import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.dependencyinjection.PerActivity;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.Presenter;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsView;
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.viewmodel.EnrollmentOptionsViewModel;
import com.pelvinex.android.vmcp.R;

import javax.inject.Inject;

@PerActivity
public class EnrollmentOptionsPresenter implements Presenter {
    private ResourceProvider resourceProvider;
    private EnrollmentOptionsView view;
    private Navigator navigator;
    private EnrollmentOptionsViewModel viewModel;
    private UserOwnedData userOwnedData;
    private UserSessionData userSessionData;

    /**
     * Only the resource provider and navigator are injected, and the view and both data holders
     * arrive later through setters.
     */
    @Inject
    public EnrollmentOptionsPresenter(ResourceProvider resourceProvider, Navigator navigator) {
        this.resourceProvider = resourceProvider;
        this.navigator = navigator;
    }

    public void setView(EnrollmentOptionsView view) {
        this.view = view;
    }

    public void setUserOwnedData(UserOwnedData userOwnedData) {
        this.userOwnedData = userOwnedData;
    }

    public void setUserSessionData(UserSessionData userSessionData) {
        this.userSessionData = userSessionData;
    }

    @Override
    public void create() {
        // A fresh view model is created on each create call, which replaces any labels loaded
        // earlier.
        viewModel = new EnrollmentOptionsViewModel();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void createView() {
        // Labels are loaded before the view reads its content descriptions and button text from
        // the view model.
        loadViewModelStrings();
        view.setContentDescription();
        // A valid session selects the enter-code and enter-card-details labels, and an invalid one
        // selects the enroll-by labels.
        if (userOwnedData.isSessionValid()) {
            view.setButtonText(viewModel.getEnterActivationCode(), viewModel.getEnterCardDetails());
        } else {
            view.setButtonText(viewModel.getEnrollByActivationCode(), viewModel.getEnrollByCard());
        }
    }

    public void cardActivation() {
        // This uses the same session test as createView, so the target matches the labels shown:
        // add-card with true when the session is valid, and card details otherwise.
        if (userOwnedData.isSessionValid()) {
            navigator.navigateToAddCard(true);
        } else {
            navigator.navigateToCardDetails();
        }
    }

    public EnrollmentOptionsViewModel getViewModel() {
        return viewModel;
    }

    private void loadViewModelStrings() {
        // Each content description is the option text followed directly by its position text, "one
        // of two" or "two of two", with no separator added.
        viewModel.setCodeContentDescription(resourceProvider.getString(R.string.di_code_options_desc) + resourceProvider.getString(R.string.di_accessibility_text_button_one_of_two));
        viewModel.setCardContentDescription(resourceProvider.getString(R.string.di_card_options_desc) + resourceProvider.getString(R.string.di_accessibility_text_button_two_of_two));
        viewModel.setEnrollByCard(resourceProvider.getString(R.string.di_enroll_by_card));
        viewModel.setEnrollByActivationCode(resourceProvider.getString(R.string.di_enroll_by_activation_code));
        viewModel.setEnterCardDetails(resourceProvider.getString(R.string.di_enter_card_details));
        viewModel.setEnterActivationCode(resourceProvider.getString(R.string.di_enter_activation_code));
    }

    /**
     * Going back is allowed when at least one card is held, or when the session data reports a
     * valid session. This session check uses userSessionData, not the userOwnedData test used
     * elsewhere.
     */
    public boolean canGoBack() {
        return userOwnedData.getCards().size() > 0 || userSessionData.isValidSession();
    }
}
