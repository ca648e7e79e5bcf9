/*
 * Lets a user enter the code from a forgotten-password request, verify it, and ask for a new code.
 * When Continue is tapped, the code, the username and the app locale go to verifyOtvc along with
 * the stored xServerData header value. A SUCCESS status with a non-empty X-SERVER-DATA response
 * header passes that header to the host's onContinueClicked; other outcomes call onFailure or show
 * errors. Resend calls forgotCredentials and replaces xServerData with the new header. When
 * isValidUser is false, no request is made: each try shows a delayed error, and the fourth try
 * ends the flow. The host activity must implement ForgotPasswordVerifyOtpEventListener.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.common.base.Function;
import com.google.gson.JsonElement;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.AbandonmentEvent;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.params.AbandonmentParams;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.datastore.TokenLifecycleHandler;
import com.pelvinex.android.common.rest.model.enrollment.CredentialType;
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper;
import com.pelvinex.android.common.rest.model.forgotcredentials.ForgotPasswordRequest;
import com.pelvinex.android.common.rest.model.forgotcredentials.ForgotPasswordRequestDetail;
import com.pelvinex.android.common.rest.model.signIn.RequestContext;
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vdca.digitalissuance.network.VmcpError;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.forgotcredentials.ForgotPasswordApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.forgotcredentials.ForgotPasswordVerifyOtpApiError;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment for entering and checking the code. It keeps the latest X-SERVER-DATA value and counts
 * the tries made when the user is not valid.
 */
@Deprecated
public class ForgotPasswordVerifyOtpFragment extends BaseFragment {

    /**
     * Remote error key shown for a rejected code, whether the server rejected it or the user is
     * not valid.
     */
    private static final String OTP_ERROR_REASON = "OTP_VALIDATION_FAILED";
    /**
     * Remote error key shown when a 400 response carries the message "OTP EXPIRED".
     */
    private static final String OTP_EXPIRED = "OTP_EXPIRED";
    /**
     * Only the not-valid-user branch increments the counter, so this limit applies to that branch
     * alone.
     */
    private final int MAX_VERIFY_OTVC_COUNT_INVALID_USER = 3;

    /**
     * Filled from resources by the generated binding class when the view is bound.
     */
    @BindString(R.string.forgot_password_otp_code_sent)
    String strForgotPasswordOtpCodeSent;

    /**
     * Format string that receives strCustomerSupport when the lock modal is built.
     */
    @BindString(R.string.error_user_locked_permanent)
    String strErrorUserLockedPermanent;

    @BindString(R.string.customer_support)
    String strCustomerSupport;

    @BindView(R.id.etIdCode)
    ValidatableEditText etIdCode;

    /**
     * Assigned in onAttach; receives both the success header and the failure signal.
     */
    private ForgotPasswordVerifyOtpEventListener mCallback;
    /**
     * Starts as the argument value. The resend success and error handlers overwrite it, and the
     * next verifyOtp call sends the updated value.
     */
    private String xServerData;
    private String username;
    private boolean isValidUser;
    /**
     * Not saved in the arguments, so every new instance starts at zero.
     */
    private int invalidVerifyOTVCAttempts;

    /**
     * Puts all three values in the arguments bundle so that onCreate can read them back, including
     * after the framework recreates the fragment.
     */
    public static ForgotPasswordVerifyOtpFragment newInstance(String username, String xServerData, boolean isValidUser) {
        ForgotPasswordVerifyOtpFragment fragment = new ForgotPasswordVerifyOtpFragment();
        Bundle args = new Bundle();
        args.putString("key_username", username);
        args.putString("key_xServerData", xServerData);
        args.putBoolean("key_is_valid_user", isValidUser);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the fields keep their defaults (null, false), so Continue takes the
        // not-valid-user branch.
        if (getArguments() != null) {
            xServerData = getArguments().getString("key_xServerData");
            username = getArguments().getString("key_username");
            isValidUser = getArguments().getBoolean("key_is_valid_user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_credential_otp_verification, container, false);
        ButterKnife.bind(this, view);

        // Shows the code-sent message every time the view is created.
        MessageDisplayUtil.showMessage(getActivity(), strForgotPasswordOtpCodeSent, MessageDisplayUtil.MessageType.SUCCESS, false);

        return view;
    }

    /**
     * Click of Resend Secure code
     */
    @OnClick(R.id.btSecondaryAction)
    public void sendNewIdCodeClicked() {

        ButtonTapParams build = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.RESEND_CODE)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(build));

        // Resends to the username from the arguments, not to the text in the field.
        requestForgotCredentials(username);
    }

    /**
     * Click of Continue Button
     */
    @OnClick(R.id.btPrimaryAction)
    public void continueClicked() {
        ButtonTapParams build = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(build));

        // Example: with isValidUser false, the first three valid entries raise the count to 1, 2
        // and 3. The fourth tap sees 3 and ends through onFailure after a random delay.
        if (invalidVerifyOTVCAttempts >= MAX_VERIFY_OTVC_COUNT_INVALID_USER) {
            showDelayedFailure(true);
        } else {
            // A failed validation returns early, so it does not count toward the limit.
            boolean validated = etIdCode.validate(EventLabel.CONTINUE_BUTTON_TAP);
            if (!validated) {
                etIdCode.clearFocus();
                setAccessibilityFocus(etIdCode);
                return;
            }
            // Hides the keyboard before the loading indicator and the result message appear.
            LayoutUtils.showOrHideSoftKeyboard(etIdCode, false);
            if (isValidUser) {
                verifyOtp(etIdCode.getText().toString(), xServerData);
            } else {
                invalidVerifyOTVCAttempts++;
                showDelayedError(OTP_ERROR_REASON);
            }
        }
    }

    /**
     * Verify otvc.
     *
     * @param otvc        The verification code
     * @param xServerData The unique session id
     */
    private void verifyOtp(String otvc, String xServerData) {
        // The callbacks use this reference to update the loading indicator and notify the
        // listener.
        final ForgotPasswordVerifyOtpFragment fragment = this;

        // The indicator is turned on here and turned off in both callbacks with the same first
        // argument.
        handleLoadingIndicator(true, true);

        String locale = LocaleUtils.getAppDefaultLocale().toString();
        // The request carries the entered code, the username and the locale string, such as
        // "en_US".
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(new ForgotPasswordRequestDetail(otvc, username, locale), new RequestContext());

        API.appService.verifyOtvc(xServerData, forgotPasswordRequest, new ApiCallback<JsonElement>() {
            @Override
            public void success(JsonElement jsonElement, Response response) {
                super.success(jsonElement, response);
                fragment.handleLoadingIndicator(true, false);
                String xServerData = null;
                if (jsonElement != null && response != null) {
                    // The header from this response is kept in a local variable only; the field
                    // xServerData is not updated on success.
                    xServerData = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "X-SERVER-DATA");
                    String verificationStatus = jsonElement.getAsJsonObject().get("verificationStatus").getAsString();
                    // The status is compared case-insensitively, so "success" also passes.
                    boolean isSuccessFul = verificationStatus.equalsIgnoreCase("SUCCESS") ? true : false;
                    if (isSuccessFul && !TextUtils.isEmpty(xServerData)) {
                        // Returning here skips the onFailure call below.
                        fragment.mCallback.onContinueClicked(xServerData);
                        return;
                    }
                }
                // Reached when the body or response is null, the status is not SUCCESS, or the
                // header is empty.
                fragment.mCallback.onFailure();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.handleLoadingIndicator(true, false);
                // Status codes and reasons are sorted in handleVerifyOtpError.
                fragment.handleVerifyOtpError(error);
            }
        });
    }

    /**
     * Request forgot credential.
     *
     * @param input The username/emailID
     */
    private void requestForgotCredentials(String input) {
        final ForgotPasswordVerifyOtpFragment fragment = this;

        // Uses false as the first argument, unlike the verify and delayed-error paths, which use
        // true.
        handleLoadingIndicator(false, true);

        // Asks the server to send a new code for the password credential of the given username.
        ForgotPasswordRequest request = new ForgotPasswordRequest(new ForgotPasswordRequestDetail(input, CredentialType.PASSWORD), new RequestContext());

        // The device IP address comes from Utility and is passed with the request.
        API.appService.forgotCredentials(Utility.getIpAddress(), request, new ApiCallback<HashMap>() {
            @Override
            public void success(HashMap map, Response response) {
                super.success(map, response);
                fragment.handleLoadingIndicator(false, false);
                fragment.handleForgotCredentialsSuccess(map, response);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                fragment.handleLoadingIndicator(false, false);
                fragment.handleForgotCredentialsError(error);
            }
        });
    }

    /**
     * Editor action of the identification code field.
     *
     * @return always true, the action is consumed
     */
    @OnEditorAction(R.id.etIdCode)
    public boolean doneClickedFromPasswordField() {
        // The editor action uses the same path as tapping Continue; returning true consumes the
        // action.
        Util.hideSoftKeyboard(getActivity(), etIdCode);
        continueClicked();
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Fails fast with a message naming the interface if the host does not implement it.
            mCallback = (ForgotPasswordVerifyOtpEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement" + ForgotPasswordVerifyOtpEventListener.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is cleared and then requested, so the code field takes focus each time the screen
        // resumes.
        etIdCode.clearFocus();
        etIdCode.requestFocus();
    }

    /**
     * Is called upon successful forgot credential api call.
     *
     * @param hashMap  HashMap
     * @param response Response
     */
    private void handleForgotCredentialsSuccess(HashMap hashMap, Response response) {
        // Each branch either confirms the resend or ends the flow through onFailure.
        if (response != null && hashMap != null) {
            String userGuid = hashMap.get("userGuid").toString();
            // Stores the new header so that the next verifyOtp call uses it.
            xServerData = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "X-SERVER-DATA");
            // Both values must be non-empty. The message is then shown again, the static session
            // timer restarts and focus returns to the field.
            if (!TextUtils.isEmpty(xServerData) && !TextUtils.isEmpty(userGuid)) {
                MessageDisplayUtil.showMessage(getActivity(), strForgotPasswordOtpCodeSent, MessageDisplayUtil.MessageType.SUCCESS, false);
                TokenLifecycleHandler.getInstance().startStaticSessionTimer(getActivity());
                etIdCode.clearFocus();
                setAccessibilityFocus(etIdCode);
            } else {
                mCallback.onFailure();
            }
        } else {
            mCallback.onFailure();
        }
    }

    /**
     * Handles Error.
     *
     * @param error RetrofitError
     */
    private void handleForgotCredentialsError(RetrofitError error) {
        // A failure with no HTTP response counts as a 500, which falls through to the general
        // handler.
        int statusCode = (error.getResponse() == null) ? ErrorCode.CODE_500.value() : error.getResponse().getStatus();
        // The error's header replaces xServerData, or an empty string is stored when there is no
        // response.
        xServerData = (error.getResponse() == null) ? "" : RetrofitUtils.getSpecificHeaderValue(error.getResponse().getHeaders(), "X-SERVER-DATA");
        final ErrorDetailWrapper errorDetailWrapper = ErrorDetailWrapper.getErrorDetails(error);
        String vmcpErrorReason = "";
        if (errorDetailWrapper != null) {
            vmcpErrorReason = errorDetailWrapper.getReason();
            statusCode = error.getResponse().getStatus();
        }

        // A 400 whose reason contains ICM_1006 is handled as a successful resend.
        if (ErrorCode.CODE_400.value() == statusCode && vmcpErrorReason.contains(ReasonCode.ICM_1006.value())) {
            showResendSuccess();
        } else if (ErrorCode.CODE_409.value() == statusCode && vmcpErrorReason != null && vmcpErrorReason.contains(ReasonCode.ICM_1004.value())) {
            final ForgotPasswordVerifyOtpFragment fragment = this;
            final String errorMessage = String.format(strErrorUserLockedPermanent, strCustomerSupport);
            AbandonmentParams abandonmentParams = new AbandonmentParams.Builder()
                    .screenName(getScreenName()).build();
            Analytics.log(new AbandonmentEvent(abandonmentParams));
            Util.showErrorModal(getActivity(), errorMessage, new Function<Void, Boolean>() {
                @Override
                public Boolean apply(Void aVoid) {
                    Util.logoutUser(fragment.getActivity(), SignInLandingEventType.FORGOT_PASSWORD_FLOW.value());
                    return true;
                }
            });
        } else {
            // Other errors go to the shared handler with the forgot-password error mapping.
            APIErrorHandler.handleError(getActivity(), new ForgotPasswordApiError(), error, false);
        }
    }

    /**
     * Handles Error.
     *
     * @param error RetrofitError
     */
    private void handleVerifyOtpError(RetrofitError error) {
        // A missing response is treated as 500, so it reaches the shared handler at the end.
        int statusCode = (error.getResponse() == null) ? ErrorCode.CODE_500.value() : error.getResponse().getStatus();
        final ErrorDetailWrapper errorDetailWrapper = ErrorDetailWrapper.getErrorDetails(error);
        String vmcpErrorReason = "";
        if (errorDetailWrapper != null) {
            vmcpErrorReason = errorDetailWrapper.getReason();
        }
        // Same lock handling as the resend path: abandonment event, modal, then logout.
        if (ErrorCode.CODE_409.value() == statusCode && vmcpErrorReason != null && vmcpErrorReason.contains(ReasonCode.ICM_1004.value())) {
            final ForgotPasswordVerifyOtpFragment fragment = this;
            final String errorMessage = String.format(strErrorUserLockedPermanent, strCustomerSupport);
            AbandonmentParams abandonmentParams = new AbandonmentParams.Builder()
                    .screenName(getScreenName()).build();
            Analytics.log(new AbandonmentEvent(abandonmentParams));
            Util.showErrorModal(getActivity(), errorMessage, new Function<Void, Boolean>() {
                @Override
                public Boolean apply(Void aVoid) {
                    Util.logoutUser(fragment.getActivity(), SignInLandingEventType.FORGOT_PASSWORD_FLOW.value());
                    return true;
                }
            });
        } else {
            // A 400 is split by the body message: "OTP EXPIRED", compared case-insensitively,
            // shows the expiry error, and any other message shows the rejection error.
            if (ErrorCode.CODE_400.value() == statusCode) {
                String message = getVmcpErrorMessage(error);
                if (message.equalsIgnoreCase("OTP EXPIRED")) {
                    //  time-out error
                    showDelayedError(OTP_EXPIRED);
                } else {
                    // invalid credentials
                    showDelayedError(OTP_ERROR_REASON);
                }
            } else {
                // Uses the verify-code error mapping, not the resend one.
                APIErrorHandler.handleError(getActivity(), new ForgotPasswordVerifyOtpApiError(), error, false);
            }
        }
    }

    /**
     * @param error RetrofitError
     * @return the message of the error response body, or an empty string
     */
    public String getVmcpErrorMessage(RetrofitError error) {
        // Reads the body as VmcpError. The result stays empty when the body cannot be read or has
        // no errorResponse.
        String message = "";
        VmcpError vmcpError = (VmcpError) error.getBodyAs(VmcpError.class);
        if (vmcpError != null && vmcpError.getErrorResponse() != null) {
            message = vmcpError.getErrorResponse().getMessage();
        }
        return message;
    }


    /**
     * Shows resend success.
     */
    private void showResendSuccess() {
        // The indicator is switched on and then off at once, around the message and the refocus.
        handleLoadingIndicator(false, true);
        if (getActivity() != null) {
            MessageDisplayUtil.showMessage(getActivity(), strForgotPasswordOtpCodeSent, MessageDisplayUtil.MessageType.SUCCESS, false);
            handleLoadingIndicator(false, false);
            etIdCode.clearFocus();
            setAccessibilityFocus(etIdCode);
        }
    }

    /**
     * Shows the error after some delay.
     *
     * @param key the remote error key
     */
    private void showDelayedError(final String key) {
        // Turns the indicator on, then shows the critical message after a random delay.
        final ForgotPasswordVerifyOtpFragment fragment = this;

        handleLoadingIndicator(true, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips all UI work if the fragment has been detached by the time the delay ends.
                if (fragment.getActivity() != null) {
                    VmcpApplication.getRemoteErrorHandler();
                    // The key is turned into user-facing text by RemoteErrorHandler.
                    MessageDisplayUtil.showMessage(fragment.getActivity(), RemoteErrorHandler.getErrorString(key), MessageDisplayUtil.MessageType.CRITICAL, false);
                    fragment.handleLoadingIndicator(true, false);
                    fragment.etIdCode.clearFocus();
                    fragment.setAccessibilityFocus(etIdCode);
                }
            }
        }, getRandomDelay());
    }

    /**
     * Shows delayed failure for unauthorized user
     *
     * @param showErrorToast passed on to the loading indicator
     */
    private void showDelayedFailure(final boolean showErrorToast) {
        // Unlike showDelayedError, this does not check for an attached activity before calling the
        // listener.
        final ForgotPasswordVerifyOtpFragment fragment = this;
        handleLoadingIndicator(showErrorToast, true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.handleLoadingIndicator(showErrorToast, false);
                fragment.mCallback.onFailure();
            }
        }, getRandomDelay());
    }

    /**
     * @return a random delay between 2001 and 2500 milliseconds
     */
    private int getRandomDelay() {
        // Math.random() is in [0, 1), so the sum is in [1, 501) and the cast gives 1 to 500.
        // Example: 0.3 gives 150 + 1 = 151, and the delay is 2151.
        return ((int) (Math.random() * (500f) + 1f)) + 2000;
    }

    /**
     * Host contract. onContinueClicked receives the X-SERVER-DATA value from a successful check,
     * and onFailure ends the flow.
     */
    public interface ForgotPasswordVerifyOtpEventListener {
        void onContinueClicked(String authenticationToken);

        void onFailure();
    }
}
