/*
 * Drives a step-up identity check for one provisioned card before it can be used. `initData` loads
 * the card's provision data and the OTP validation rules, and `start` turns each offered step-up
 * method into a UI model. It also jumps straight to code entry if a code requested earlier has not
 * yet expired. Choosing email sends an OTP request at once, choosing SMS waits for the terms
 * screen to be accepted, and choosing customer service hands the phone number to the dialer.
 * Network replies arrive as LiveData sources on `mediator`, and their handlers update shared state
 * (the selected request, the expiry time and the remaining attempts). The view must observe
 * `observeMediator` for those handlers to run, and `initData` must come before any other call.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.utils.WordUtils;
import com.pelvinex.android.common.utils.validations.Constraints;
import com.pelvinex.android.common.utils.validations.Validation;
import com.pelvinex.android.network.services.cbp.vtsmodels.IDVRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.IDVResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.OTPRequest;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.addEditCard.util.ValidatorUtils;
import com.pelvinex.android.vdca.cbp.model.ProvisionData;
import com.pelvinex.android.vdca.cbp.model.StepUpRequest;
import com.pelvinex.android.vdca.cbp.model.StepUpRequestUiModel;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.view.StepUpActivity;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class StepUpViewModel extends ViewModel {
    public static final String TAG = StepUpViewModel.class.getSimpleName();

    /**
     * Converts the server's expiry, given in minutes, to milliseconds; for example, a reply of "5"
     * gives 5 * 60000 = 300000 ms.
     */
    private static final long ONE_MINUTE_IN_MILLISECONDS = 60 * 1000;
    private FlowName flowName;

    /**
     * `currentScreen` and `currentScreenMutableLiveData` always hold one of these two values, and
     * both are updated together through `setCurrentScreen`.
     */
    public enum StepUpScreen {
        ChooseStepUpMethod,
        EnterOtp
    }

    private PaymentRepository paymentRepository;
    private ResourceProvider resourceProvider;
    private LiveData<Resource<IDVResponse>> idVerificationResponseLiveData;
    private ProvisionData provisionData;
    private String panGuid;
    private String otpValue;
    private Constraints constraints;
    /**
     * Set by `onStepUpOptionClicked`, or restored in `start` by matching the stored contact.
     * `sendOtpRequest` and `handleOtpRequestResponse` dereference it, so it must be set before any
     * code is sent.
     */
    private StepUpRequest selectedStepUpRequest;
    /**
     * Formatted expiry time that `onResendClicked` passes to the confirmation dialog; it is
     * emptied when no attempts remain.
     */
    private CharSequence timeExpiresText;
    private long timestampCodeExpiresAt;
    /**
     * Stays at -2 until an OTP reply yields a parsable request limit. A 400 reply lowers it by one
     * and a 409 reply sets it to -1, and `showOtpError` picks its message from the result.
     */
    private int attemptsRemaining = -2;

    /**
     * Plain copy of the screen state so `onBackPressed` can branch without reading LiveData.
     */
    private StepUpScreen currentScreen = StepUpScreen.ChooseStepUpMethod;
    private List<Validation> validations = new ArrayList<>();
    private List<StepUpRequestUiModel> allStepUpsUiModel = new ArrayList<>();


    /**
     * Its Void value is never set; it only keeps the network sources attached, and their handlers
     * fire only while it has an active observer.
     */
    private MediatorLiveData<Void> mediator = new MediatorLiveData<>();
    private MutableLiveData<Boolean> isLoadingLiveData = new MutableLiveData<>();
    private MutableLiveData<List<StepUpRequestUiModel>> stepUpRequestsLiveData = new MutableLiveData<>();
    private MutableLiveData<String> verifyCodePromptLiveData = new MutableLiveData<>();
    private MutableLiveData<StepUpViewModel.StepUpScreen> currentScreenMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<String> openDialerIntentLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> showSmsTermsLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> continueEnabledLiveData = new MutableLiveData<>();
    private MutableLiveData<String> showConfirmationDialogLiveData = new MutableLiveData<>();
    private MutableLiveData<String> inlineErrorMsg = new MutableLiveData<>();
    private MutableLiveData<String> gsmErrorMsg = new MutableLiveData<>();
    private MutableLiveData<Boolean> isVerifiedLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> goBackLiveData = new MutableLiveData<>();

    @Inject
    StepUpViewModel(final PaymentRepository paymentRepository, ResourceProvider resourceProvider) {
        this.paymentRepository = paymentRepository;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Reads the provision data for `panGuid` from the repository; `start` and every handler rely
     * on `provisionData`, so this call must come first.
     */
    public void initData(String panGuid, List<Validation> validations, Constraints constraints) {
        this.panGuid = panGuid;
        this.provisionData = paymentRepository.getProvisionData(panGuid);
        this.validations = validations;
        this.constraints = constraints;
        flowName = VmcpAppData.getInstance().getUserSessionData().getCurrentFlowName();
    }

    /**
     * Each call appends to `allStepUpsUiModel` without clearing it. Request types other than the
     * three handled cases get no UI model.
     */
    public void start() {
        for (StepUpRequest stepUpRequest : provisionData.getStepUpRequests()) {
            switch (stepUpRequest.getType()) {
                case OTPEMAIL:
                    String emailInstructions = resourceProvider.getString(R.string.cbp_verify_email);
                    String emailVerify = String.format(resourceProvider.getString(R.string.cbp_verify_otp_helper), stepUpRequest.getValue());
                    allStepUpsUiModel.add(new StepUpRequestUiModel(emailInstructions, emailVerify, stepUpRequest));
                    break;
                case OTPSMS:
                    String smsInstructions = resourceProvider.getString(R.string.cbp_verify_text);
                    String smsVerify = String.format(resourceProvider.getString(R.string.cbp_verify_otp_helper), stepUpRequest.getValue());
                    allStepUpsUiModel.add(new StepUpRequestUiModel(smsInstructions, smsVerify, stepUpRequest));
                    break;
                case CUSTOMERSERVICE:
                    String csrInstructions = String.format(resourceProvider.getString(R.string.cbp_verify_call_csr), stepUpRequest.getValue());
                    String csrVerify = resourceProvider.getString(R.string.cbp_verify_call_csr_helper);
                    allStepUpsUiModel.add(new StepUpRequestUiModel(csrInstructions, csrVerify, stepUpRequest));
                    break;
            }
        }
        // Publishes the same list instance that `onStepUpOptionClicked` later searches by request
        // id.
        stepUpRequestsLiveData.setValue(allStepUpsUiModel);

        //If the user has already requested an OTP, send them to the enter code screen.
        long expiration = paymentRepository.getActivationCodeExpiration();
        // -1 means no code is stored. For example, a stored expiry of now + 120000 ms restores the
        // code entry screen with that expiry.
        if ((expiration != -1L) && (expiration > System.currentTimeMillis())) {
            timestampCodeExpiresAt = expiration;
            Date codeExpiration = new Date(timestampCodeExpiresAt);
            timeExpiresText = WordUtils.getDateInHourFormat(codeExpiration);
            String storedStepUpContact = paymentRepository.getSelectedStepUpContact();
            // Restores the selection only when none was made in this instance. The loop does not
            // stop at a match, so the last request whose value equals the stored contact wins.
            if (selectedStepUpRequest == null) {
                for (StepUpRequest stepUpRequest : provisionData.getStepUpRequests()) {
                    if (stepUpRequest.getValue().equals(storedStepUpContact)) {
                        selectedStepUpRequest = stepUpRequest;
                    }
                }
            }
            // The prompt uses the stored contact string directly, so it appears even if no request
            // matched it.
            String verifyCodePrompt = String.format(resourceProvider.getString(R.string.cbp_verify_code_desc), storedStepUpContact);
            verifyCodePromptLiveData.setValue(verifyCodePrompt);
            setCurrentScreen(StepUpScreen.EnterOtp);
        }
    }

    public MediatorLiveData<Void> observeMediator() {
        return mediator;
    }

    public LiveData<Boolean> observeLoadingState() {
        return isLoadingLiveData;
    }

    public LiveData<List<StepUpRequestUiModel>> observeStepUpRequestsUiModel() {
        return stepUpRequestsLiveData;
    }

    /**
     * Unlike the other accessors, this one exposes the mutable type, so callers can also set the
     * screen value.
     */
    public MutableLiveData<StepUpViewModel.StepUpScreen> observeCurrentScreen() {
        return currentScreenMutableLiveData;
    }

    public LiveData<String> observeVerifyCodePrompt() {
        return verifyCodePromptLiveData;
    }

    public LiveData<Boolean> observeContinueEnabled() {
        return continueEnabledLiveData;
    }

    public LiveData<String> observeShowConfirmationDialog() {
        return showConfirmationDialogLiveData;
    }

    public LiveData<Boolean> observeShowSmsTermsLiveData() {
        return showSmsTermsLiveData;
    }

    public LiveData<String> observeOpenDialerIntent() {
        return openDialerIntentLiveData;
    }

    public LiveData<String> observeInlineErrorMsg() {
        return inlineErrorMsg;
    }

    public LiveData<String> observeGsmErrorMsg() {
        return gsmErrorMsg;
    }

    public LiveData<Boolean> observeIsVerified() {
        return isVerifiedLiveData;
    }

    public LiveData<Boolean> observeGoBack() {
        return goBackLiveData;
    }
  
    /**
     * Matches by step-up request id and stops at the first match; an unknown id changes nothing.
     * The code entry prompt is set before branching, so it is ready whichever method leads to the
     * code screen.
     */
    public void onStepUpOptionClicked(String clickedStepUpRequestId) {
        for (StepUpRequestUiModel stepUpRequestUiModel : allStepUpsUiModel) {
            if (stepUpRequestUiModel.stepUpRequest.getStepUpRequestId().equals(clickedStepUpRequestId)) {
                selectedStepUpRequest = stepUpRequestUiModel.stepUpRequest;
                String enterCodeText = String.format(resourceProvider.getString(R.string.cbp_verify_code_desc), selectedStepUpRequest.getValue());
                verifyCodePromptLiveData.setValue(enterCodeText);
                switch (selectedStepUpRequest.getType()) {
                    case OTPEMAIL:
                        LinkTapParams params = new LinkTapParams.Builder().linkLabel(LinkLabel.SELECT_EMAIL).screenName(ScreenName.CBP_VERIFY_IDENITY)
                                .flowName(flowName)
                                .build();
                        Analytics.log(new LinkTapEvent(params));

                        sendOtpRequest();
                        break;
                    case OTPSMS:
                        LinkTapParams linkTapParams = new LinkTapParams.Builder().linkLabel(LinkLabel.SELECT_TEXT_MESSAGE).screenName(ScreenName.CBP_VERIFY_IDENITY)
                                .flowName(flowName)
                                .build();
                        Analytics.log(new LinkTapEvent(linkTapParams));
                        // For SMS, the OTP is sent only later, from `onActivityResult`, once the
                        // terms have been accepted.
                        showSmsTermsLiveData.setValue(true);
                        break;
                    case CUSTOMERSERVICE:
                        // Emits the contact value, which the view uses as the number to dial; no
                        // OTP request is made.
                        openDialerIntentLiveData.setValue(selectedStepUpRequest.getValue());
                        break;
                }
                break;
            }
        }
    }


    /**
     * Only REQUEST_CODE_CBP_SMS_TERMS with RESULT_OK sends the OTP. Any other result leaves the
     * screen as it is.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == StepUpActivity.REQUEST_CODE_CBP_SMS_TERMS) {
            if (resultCode == Activity.RESULT_OK) {
                sendOtpRequest();
            }
        }
    }

    /**
     * From code entry, back returns to the method list; from the method list, it signals the view
     * to leave.
     */
    public void onBackPressed() {
        if (currentScreen == StepUpScreen.ChooseStepUpMethod) {
            goBackLiveData.setValue(true);
        } else {
            setCurrentScreen(StepUpScreen.ChooseStepUpMethod);
        }
    }

    /**
     * Only stores the latest text; validation waits for `onContinueClicked`.
     */
    public void onEnteredOtpChanged(String enteredOtp) {
        otpValue = enteredOtp;
    }

    public void onResendClicked() {
        ButtonTapParams params = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.RESEND_CODE).screenName(ScreenName.CBP_VERIFY_CODE)
                .flowName(flowName)
                .build();
        Analytics.log(new ButtonTapEvent(params));

        // `timeExpiresText` must already be set here, either by an earlier OTP reply or by
        // `start`, because the dialog branch calls `toString` on it.
        boolean codeHasExpired = isCodeExpired(paymentRepository.getActivationCodeExpiration());
        if (codeHasExpired) {
            // In this branch no code is sent yet; `onConfirmationClicked` sends it once the user
            // confirms the dialog.
            showConfirmationDialogLiveData.setValue(timeExpiresText.toString());
        } else {
            sendOtpRequest();
        }
    }

    private boolean isCodeExpired(long timestampCodeExpiresAt) {
        Date codeExpiration = new Date(timestampCodeExpiresAt);
        Date now = new Date();
        return codeExpiration.after(now);
    }

    public void onContinueClicked() {
        ButtonTapParams params = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE).screenName(ScreenName.CBP_VERIFY_CODE)
                .flowName(flowName)
                .build();
        Analytics.log(new ButtonTapEvent(params));
        // An empty string means the code passed every validation; any other text is shown as the
        // inline error and no request is made.
        String validateError = ValidatorUtils.validateFieldAndGetErrorMessage(otpValue, validations, constraints);
        if (validateError.equals("")) {
            isLoadingLiveData.setValue(true);

            final OTPRequest otpRequest = buildOtpRequest(this.otpValue, provisionData.getProvisionedTokenID());

            final LiveData<Resource<Void>> responseLiveData =
                    paymentRepository.validateOtpCode(provisionData.getProvisionedTokenID(), otpRequest);
            // Each tap on continue attaches a new verification source to the mediator.
            mediator.addSource(responseLiveData, this::handleVerifyResponse);
        } else {
            inlineErrorMsg.setValue(validateError);
        }
    }

    public void onConfirmationClicked() {
        sendOtpRequest();
    }

    /**
     * Requires `selectedStepUpRequest`; the loading flag is cleared again in
     * `handleOtpRequestResponse`.
     */
    private void sendOtpRequest() {
        isLoadingLiveData.setValue(true);
        IDVRequest idvRequest = buildIdvRequest(selectedStepUpRequest.getStepUpRequestId());
        idVerificationResponseLiveData = paymentRepository.requestOtp(provisionData.getProvisionedTokenID(), idvRequest);
        // The field keeps the newest request's LiveData so that the handler can detach exactly
        // that source.
        mediator.addSource(idVerificationResponseLiveData, this::handleOtpRequestResponse);
    }

    private void handleOtpRequestResponse(Resource<IDVResponse> idVerificationResponse) {
        // Detaching on the first emission means only one value from each request is handled; later
        // values from the same LiveData are ignored.
        mediator.removeSource(idVerificationResponseLiveData);


        // A reply without data leaves the screen unchanged and only clears the loading flag.
        if (idVerificationResponse != null && idVerificationResponse.data != null) {
            try {
                // The contact is stored before parsing, so it persists even if the expiry cannot
                // be parsed. For example, an expiry of "10" gives now + 600000 ms, which is stored
                // for `start` to restore later.
                paymentRepository.storeSelectedStepUpContact(selectedStepUpRequest.getValue());
                long codeExpirationMillis = Integer.parseInt(idVerificationResponse.data.getCodeExpiration()) * ONE_MINUTE_IN_MILLISECONDS;
                timestampCodeExpiresAt = System.currentTimeMillis() + codeExpirationMillis;
                paymentRepository.storeActivationCodeExpiration(timestampCodeExpiresAt);
                timeExpiresText = WordUtils.getDateInHourFormat(new Date(timestampCodeExpiresAt));
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
            Log.d(TAG, "Code expires timestamp - " + timeExpiresText);

            try {
                // The server's request limit becomes the attempt counter; if it cannot be parsed,
                // the previous value stays.
                attemptsRemaining = Integer.parseInt(idVerificationResponse.data.getMaxOTPRequestsAllowed());
            } catch (Exception e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
            // Moves to code entry even when either parse above failed.
            setCurrentScreen(StepUpScreen.EnterOtp);
        }
        isLoadingLiveData.setValue(false);
    }

    private void handleVerifyResponse(Resource<Void> verifyResponse) {
        // On success the card is marked verified in the repository by `panGuid`.
        if (verifyResponse != null && verifyResponse.status == Resource.Status.SUCCESS) {
            isVerifiedLiveData.setValue(true);
            paymentRepository.setUserVerified(panGuid);
        } else {
            if (verifyResponse == null || verifyResponse.exception == null) {
                // A non-success result without an exception (for example, an interim status)
                // returns here and leaves the loading flag as it is.
                return;
            }
            int code = verifyResponse.exception.getCode();
            Log.e(TAG, "Error validating otp - code: " + code + ", exception: " + verifyResponse.exception);

            // Status codes other than 400 and 409 are only logged before loading is cleared.
            if (code == 400) {
                // Wrong code, one attempt fewer
                attemptsRemaining--;
                showOtpError();
            } else if (code == 409) {
                // No attempts left
                attemptsRemaining = -1;
                showOtpError();
            }
        }
        isLoadingLiveData.setValue(false);
    }

    private void setCurrentScreen(StepUpViewModel.StepUpScreen screen) {
        currentScreen = screen;
        currentScreenMutableLiveData.setValue(currentScreen);
    }

    /**
     * The inline text is always the same generic code error, and only the general message varies.
     * At -1 the stored expiry is cleared and continue is disabled, and at 0 the one-attempt
     * message shows. For example, a counter still at -2 becomes -3 after a 400 and gets the
     * more-attempts message.
     */
    private void showOtpError() {
        String errorMsg;
        String inlineMsg = resourceProvider.getString(R.string.cbp_enter_code_error);
        switch (attemptsRemaining) {
            case -1:
                errorMsg = resourceProvider.getString(R.string.cbp_error_invalid_code_no_attempt);
                timestampCodeExpiresAt = -1L;
                timeExpiresText = "";
                continueEnabledLiveData.setValue(false);
                break;
            case 0:
                errorMsg = resourceProvider.getString(R.string.cbp_error_invalid_code_one_attempt);
                break;
            default:
                errorMsg = resourceProvider.getString(R.string.cbp_error_invalid_code_more_attempts);
        }
        inlineErrorMsg.setValue(inlineMsg);
        gsmErrorMsg.setValue(errorMsg);
    }

    /**
     * Stamps the request with the current epoch time from `Utility` along with the entered code
     * and the token id.
     */
    private OTPRequest buildOtpRequest(String otpValue,  String vProvisionedTokenID) {
        OTPRequest otpRequest = new OTPRequest();
 
        otpRequest.setDate(Utility.getEpochTime());

        otpRequest.setOtpValue(otpValue);

        otpRequest.setvProvisionedTokenID(vProvisionedTokenID);

        return otpRequest;
    }

    /**
     * Identifies the chosen step-up method by its request id and stamps the current epoch time.
     */
    private IDVRequest buildIdvRequest(String requestID) {
        IDVRequest idvRequest = new IDVRequest();
    
        idvRequest.setStepUpRequestID(requestID);

        idvRequest.setDate(Utility.getEpochTime());

        return idvRequest;
    }
}
