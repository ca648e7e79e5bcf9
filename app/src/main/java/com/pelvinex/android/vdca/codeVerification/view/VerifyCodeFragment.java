/*
 * Shows the code-entry form, reads its settings from the arguments bundle, and passes user actions
 * to VerifyCodeViewModel while reacting to the LiveData streams it exposes. When the view is
 * created, it initialises the view model, subscribes to its streams and calls sendOTP with the
 * send flag. Tapping verify packs the typed code into an OTPObject for the current scenario.
 * Success comes back as a destination, a provision token id or a map of step-up options, and each
 * path ends in the host's onOTPVerified. The host activity must implement
 * VerifyCodeFragmentEventListener.
 */
package com.pelvinex.android.vdca.codeVerification.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.validations.Validator;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.codeVerification.VerifyCodeDestination;
import com.pelvinex.android.vdca.codeVerification.model.OTPObject;
import com.pelvinex.android.vdca.codeVerification.model.VerifyScenario;
import com.pelvinex.android.vdca.codeVerification.viewmodel.VerifyCodeViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;
import com.pelvinex.cbp.external.common.StepUpRequest;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class VerifyCodeFragment extends BaseFragment {

    public static final String TAG = VerifyCodeActivity.class.getSimpleName();

    @BindView(R.id.tv_enter_verification_code_message)
    TextView tvEnterVerificationCodeMessage;
    @BindView(R.id.ib_verification_code_input)
    ValidatableEditText etVerificationCode;
    @BindView(R.id.verification_code_input_layout)
    FloatLabelLayout verificationCodeInputLayout;

    @Inject
    VerifyCodeViewModel viewModel;
    /**
     * Copied from the arguments in onCreateView; the phone number is used only for the message
     * text, while the phone GUID goes to both sendOTP and the OTPObject.
     */
    private String mPhoneNumber;
    private String mCardOwnerVerificationPhoneGuid;
    private boolean isSendOtp;
    private VerifyCodeFragmentEventListener mCallback;
    private String mPanGuid;
    private boolean isCalledFromAddCardFlow;
    /**
     * Must be non-null before verifyCode runs, because switching on a null enum throws
     * NullPointerException.
     */
    private VerifyScenario verifyScenario;

    public static VerifyCodeFragment newInstance(Bundle bundle) {
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //region Lifecycle

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here fails at attach time, with a message naming the missing interface, rather
        // than at the first callback.
        try {
            mCallback = (VerifyCodeFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + VerifyCodeFragmentEventListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, so viewModel is already set when onCreateView calls
        // observeViewModel.
        getComponent(VdcaComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_code, container, false);
        ButterKnife.bind(this, view);

        // With no arguments, every field keeps its default: the phone number stays null, so the
        // bold text reads null, the flags stay false and the scenario stays null.
        if (getArguments() != null) {
            // createIntent always stores these keys, so a null value can arrive; getString with a
            // default returns the empty string both when the key is missing and when its value is
            // null.
            mPhoneNumber = getArguments().getString(VerifyCodeActivity.EXTRA_PHONE_NUMBER, "");
            mCardOwnerVerificationPhoneGuid = getArguments().getString(VerifyCodeActivity.EXTRA_CARD_OWNER_VERIFICATION_PHONE_GUID, "");
            isSendOtp = getArguments().getBoolean(VerifyCodeActivity.EXTRA_IS_SEND_OTP, false);
            // No default is given, so a missing or null pan GUID stays null and is passed as it is
            // to init and the OTPObject.
            mPanGuid = getArguments().getString(VerifyCodeActivity.EXTRA_PAN_GUID);
            // Cast back from the Serializable stored by createIntent.
            verifyScenario = (VerifyScenario) getArguments().get(VerifyCodeActivity.EXTRA_MOBILE_LINKED_WITH_VERIFICATION);
            isCalledFromAddCardFlow = getArguments().getBoolean(VerifyCodeActivity.EXTRA_IS_CALLED_FROM_ADD_CARD_FLOW, false);
        }
        // Must run after the arguments are read, because init and the first sendOTP use the fields
        // set just above.
        observeViewModel();
        String phoneTemplate = getString(R.string.verify_card_description);
        // For example, with the template "Code sent to %s" and the number 12345, the text becomes
        // "Code sent to <b>12345</b>", which Html.fromHtml renders with the number in bold.
        String bolded = "<b>" + mPhoneNumber + "</b>";
        String phoneNumberHtml = String.format(phoneTemplate, bolded);
        tvEnterVerificationCodeMessage.setText(Html.fromHtml(phoneNumberHtml));

        return view;
    }

    private void observeViewModel() {
        // init receives the flow flag and the pan GUID before any observer is attached and before
        // sendOTP is called.
        viewModel.init(isCalledFromAddCardFlow, mPanGuid);
        // Every observer uses the view's lifecycle owner, so it is removed when the view is
        // destroyed and added again on the next onCreateView.
        viewModel.observeDestination().observe(getViewLifecycleOwner(), this::handleDestination);
        viewModel.observePrimaryButtonLoadingState().observe(getViewLifecycleOwner(), this::onPrimaryButtonLoading);
        viewModel.observeSecondaryButtonLoadingState().observe(getViewLifecycleOwner(), this::onSecondaryButtonLoading);
        viewModel.observeForUIError().observe(getViewLifecycleOwner(), this::showValidationError);
        viewModel.observeProvisionStepUp().observe(getViewLifecycleOwner(), this::onProvisionStepUp);
        viewModel.observeProvision().observe(getViewLifecycleOwner(), this::onProvision);
        viewModel.observeGsmError().observe(getViewLifecycleOwner(), this::showGsmError);
        viewModel.observeGsmSuccess().observe(getViewLifecycleOwner(), this::showGsmSuccess);
        viewModel.observeDialogError().observe(getViewLifecycleOwner(), this::showDialogError);
        // Passes showLoading as false, whereas the send-another-code button passes true.
        resendOtp(isSendOtp, false);
    }

    private void onPrimaryButtonLoading(Boolean isLoading) {
        setLoadingIndicator(isLoading, true);
    }

    private void onSecondaryButtonLoading(Boolean isLoading) {
        setLoadingIndicator(isLoading, false);
    }

    private void onProvisionStepUp(Map<String, ArrayList<StepUpRequest>> stepUpOptions) {
        handleStepUpOptions(stepUpOptions);
    }

    private void onProvision(String provisionTokenId) {
        notifyVerified(provisionTokenId);
    }

    private void setLoadingIndicator(Boolean isLoading, boolean isPrimary) {
        // The argument order flips here: handleLoadingIndicator takes the primary flag first, true
        // for the primary button and false for the secondary one.
        handleLoadingIndicator(isPrimary, isLoading);
    }

    private void showValidationError(Validator validator) {
        // A null validator means the error should be cleared; otherwise the error is shown and
        // accessibility focus is moved to the field.
        if (validator == null) {
            etVerificationCode.clearError();
        } else {
            etVerificationCode.setErrorOnTextField(validator, R.id.id_invalid_verification_code_error);
            setAccessibilityFocus(etVerificationCode);
        }
    }

    /**
     * Logs a RESEND_CODE tap on every call, including the automatic one from observeViewModel, and
     * then asks the view model to send a code to the phone GUID.
     */
    private void resendOtp(boolean isSendOtp, boolean showLoading) {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.RESEND_CODE)
                .screenName(ScreenName.VERIFY_CARD)
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        viewModel.sendOTP(isSendOtp, mCardOwnerVerificationPhoneGuid, showLoading);
    }

    private void handleDestination(VerifyCodeDestination nextDestination) {
        // Only two destinations are handled here; the rest, including the back-press ones that the
        // activity handles, fall through to default.
        switch (nextDestination) {

            case VERIFY_OTVC_SUCCESS:
                // Passes a null token id and null step-up options, so the activity's result intent
                // holds null under those keys.
                mCallback.onOTPVerified(true, null, null);
                break;
            case SEND_OTVC_SUCCESS:
                // After a new code is sent, the field's error and text are cleared and it takes
                // focus for fresh input.
                etVerificationCode.clearError();
                etVerificationCode.setText("");
                etVerificationCode.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the host activity, which onAttach checks.
     */
    public interface VerifyCodeFragmentEventListener {
        void onOTPVerified(boolean isSuccessful, String provisionTokenId, ArrayList<StepUpRequest> stepUpOptions);

        void onOTPNotVerified();
    }

    // region ButterKnife Events
    @OnClick(R.id.tv_verify_code)
    public void verifyCode() {

        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(ScreenName.VERIFY_CARD)
                .build();

        Analytics.log(new ButtonTapEvent(buttonTapParams));

        LayoutUtils.showOrHideSoftKeyboard(etVerificationCode, false);

        // For any scenario other than CARD_LINKED_WITH_MOBILE_VERIFICATION, verifyCode receives
        // null.
        viewModel.verifyCode(buildOtpObjectForScenario(verifyScenario));
    }

    private OTPObject buildOtpObjectForScenario(VerifyScenario verifyScenario) {
        // Only CARD_LINKED_WITH_MOBILE_VERIFICATION builds an object; any other value returns
        // null.
        switch (verifyScenario) {
            case CARD_LINKED_WITH_MOBILE_VERIFICATION:
                return buildOtpObject();
            default:
                return null;
        }
    }

    private OTPObject buildOtpObject() {
        OTPObject otpObject = new OTPObject();
        // The code is copied exactly as typed, with the field's validations and constraints sent
        // along with it.
        otpObject.setVerificationCodeEntered(etVerificationCode.getText().toString());
        otpObject.setValidationList(etVerificationCode.getValidations());
        otpObject.setConstraints(etVerificationCode.getConstraints());
        otpObject.setPanGuid(mPanGuid);
        otpObject.setPhoneGuid(mCardOwnerVerificationPhoneGuid);
        // Always true for this scenario.
        otpObject.setVerificationNeededForMobileLinkedWithCard(true);
        return otpObject;
    }

    @OnClick(R.id.tv_send_another_code)
    public void sendAnotherOtpRequest() {
        // Unlike the automatic call, this always asks for a code to be sent and shows the loading
        // state.
        resendOtp(true, true);
    }
    // endregion

    private void handleStepUpOptions(Map<String, ArrayList<StepUpRequest>> result) {
        // Only the first entry is used, as the token id and its step-up list; which entry comes
        // first depends on the map type, and an empty map throws NoSuchElementException.
        Map.Entry<String, ArrayList<StepUpRequest>> next = result.entrySet().iterator().next();
        notifyVerified(next.getKey(), next.getValue());
    }

    private void notifyVerified(String provisionTokenId) {
        // Passes null for the step-up options.
        notifyVerified(provisionTokenId, null);
    }

    private void notifyVerified(String provisionTokenId, ArrayList<StepUpRequest> stepUpRequests) {
        // isSuccessful is always true on this path.
        mCallback.onOTPVerified(true, provisionTokenId, stepUpRequests);
    }
}
