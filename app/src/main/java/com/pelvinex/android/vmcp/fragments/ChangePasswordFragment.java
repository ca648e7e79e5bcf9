/*
 * Takes the current and a new password, checks both fields with their layouts' validators, and
 * rejects a new password equal to the current one. It then posts a change-password request. The
 * new-password validator can read the user name through the PropertyProvider map filled in
 * onCreateView. On a 200 response it records a success message and tells the host activity through
 * the listener required in onAttach. After every tap, field errors are announced for
 * accessibility.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.managecontacts.ChangePasswordRequest;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.forgotcredentials.ResetPasswordApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyMatchValidator;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

@Deprecated
public class ChangePasswordFragment extends BaseFragment implements PropertyProvider {

    private static final String TAG = ChangePasswordFragment.class.getSimpleName();

    @BindView(R.id.etCurrentPassword)
    TextInputEditText etCurrentPassword;
    @BindView(R.id.currentPasswordLayout)
    VDCATextInputLayout currentPasswordLayout;
    @BindView(R.id.etNewPassword)
    TextInputEditText etNewPassword;
    @BindView(R.id.newPasswordLayout)
    VDCATextInputLayout newPasswordLayout;
    @BindString(R.string.mup_password_change_success)
    String strMupPasswordChangeSuccess;
    @BindString(R.string.mup_new_password_not_same_as_current_password_msg)
    String strMupNewPasswordNotSameAsCurrentPasswordMsg;
    @BindString(R.string.error_prefix)
    String strErroPrefix;

    /**
     * currentPassword and newPassword are set only when validation reaches the comparison step;
     * submitPasswordChange reads them after that.
     */
    private String currentPassword;
    private String newPassword;
    /**
     * Reset at the start of each validation, so focus never goes to a field flagged by an earlier
     * tap.
     */
    private ValidatableEditText mFirstNonValidEditText;
    private ChangePasswordFragmentEventListener mCallback;

    //Interface between Activity and this Fragment
    public interface ChangePasswordFragmentEventListener {
        void changePasswordClicked();
    }

    /**
     * Values the new-password validator may compare against; it holds USERNAME from the user data.
     */
    private HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> validatorPropertyMap = new HashMap<>();

    public ChangePasswordFragment() {
    }

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        ButterKnife.bind(this, view);

        // Focus starts on the current-password field.
        setAccessibilityFocus(etCurrentPassword);

        // The user name goes into the map before the layout is given this fragment as provider, so
        // the validator finds it on its first check.
        validatorPropertyMap.put(PropertyMatchValidator.PropertyTypeToValidate.USERNAME, mUserOwnedData.getUserName());
        newPasswordLayout.setValidationPropertyProvider(this);

        return view;
    }

    /**
     * Attached to the Activity, and initialize the mCallback.
     *
     * @param context Activity that is attached
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (ChangePasswordFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + ChangePasswordFragmentEventListener.class.getSimpleName());
        }
    }

    @OnClick(R.id.btPrimaryAction)
    public void resetPassword() {
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CHANGE_PASSWORD)
                .screenName(ScreenName.CHANGE_PASSWORD)
                .flowName(getFlowName())
                .build();
        Analytics.log(new ButtonTapEvent(params));

        // The request is sent only when validatePasswords returns true.
        if (validatePasswords()) {
            submitPasswordChange();
        }

        // Runs whether or not validation passed, so any error text is announced after every tap.
        announceErrors();
    }

    @Override
    public HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> getFieldValuesAvailableToValidators() {
        return validatorPropertyMap;
    }

    private void submitPasswordChange() {
        // Held so the anonymous callback can reach the fragment's methods and activity.
        final ChangePasswordFragment fragment = this;
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(currentPassword, newPassword);
        handleLoadingIndicator(true, true);
        API.appServiceAuth.changePassword(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(),
                changePasswordRequest, new ApiCallback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {
                        super.success(jsonObject, response);
                        // Only status 200 counts as success: the message and host callback come
                        // first, then the indicator is hidden.
                        if (response != null && response.getStatus() == 200) {
                            Log.d(TAG, " Password changed successfully");
                            fragment.onPasswordChanged();
                            fragment.handleLoadingIndicator(true, false);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        super.failure(error);
                        // Display error.
                        Log.d(TAG, " Password change failed");
                        fragment.handleLoadingIndicator(true, false);
                        APIErrorHandler.handleError(fragment.getActivity(), new ResetPasswordApiError(), error, false);
                    }
                });
    }

    private void onPasswordChanged() {
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(strMupPasswordChangeSuccess, MessageDisplayUtil.MessageType.SUCCESS, false));
        mCallback.changePasswordClicked();
    }

    private boolean validatePasswords() {
        mFirstNonValidEditText = null;

        // The || short-circuits: if the current-password field has an error, the new-password
        // layout isn't checked or updated on this tap.
        if (currentPasswordLayout.hasErrorAndUpdateUi() || newPasswordLayout.hasErrorAndUpdateUi()) {
            setErrorOnEditTexts(EventLabel.CHANGE_PASSWORD_BUTTON_TAP);
            setAccessibilityFocus(mFirstNonValidEditText);
        } else {
            currentPassword = etCurrentPassword.getText().toString();
            newPassword = etNewPassword.getText().toString();
            // Exact, case-sensitive comparison. "Abc1!" and "Abc1!" are rejected, while "Abc1!"
            // and "abc1!" pass.
            if (currentPassword.equals(newPassword)) {
                // strErroPrefix is a format string that gets the message inserted. This error is
                // shown without going through the layout validators.
                newPasswordLayout.displayErrorMessage(String.format(strErroPrefix, strMupNewPasswordNotSameAsCurrentPasswordMsg));
                return false;
            }
            return true;
        }
        return false;
    }

    private void announceErrors() {
        currentPasswordLayout.announceError();
        newPasswordLayout.announceError();
    }
}
