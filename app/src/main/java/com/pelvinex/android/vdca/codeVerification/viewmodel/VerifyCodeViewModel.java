/*
 * Runs a one-time verification code screen. verifyCode validates the entered code and sends it
 * through the code verification repository. On success it either emits VERIFY_OTVC_SUCCESS or,
 * when both the app and the card support NFC payments, starts provisioning the card. Provisioning
 * chains a provision call, token storage, a confirmation call and local persistence through the
 * payment repository. Each async result arrives as a LiveData source added to the destination
 * mediator. An obsolete-certificate error triggers one device re-enrollment and one retry, limited
 * by a boolean passed along the chain. panGuid, cvv and the last provision response are fields
 * shared between these steps.
 */
package com.pelvinex.android.vdca.codeVerification.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.IntegrationEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.EventName;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.validations.Constraints;
import com.pelvinex.android.common.utils.validations.Validation;
import com.pelvinex.android.common.utils.validations.Validator;
import com.pelvinex.android.network.services.cbp.vtsmodels.EncDevicePersoData;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionAckRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardPipsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.addEditCard.util.ValidatorUtils;
import com.pelvinex.android.vdca.base.BaseViewModel;
import com.pelvinex.android.vdca.cbp.model.ProvisionData;
import com.pelvinex.android.vdca.cbp.repository.ModelTransformer;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.codeVerification.CodeVerificationRepository;
import com.pelvinex.android.vdca.codeVerification.VerifyCodeDestination;
import com.pelvinex.android.vdca.codeVerification.model.OTPObject;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.CalLoggingManager;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;
import com.pelvinex.cbp.external.common.StepUpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class VerifyCodeViewModel extends BaseViewModel {
    private static final String TAG = VerifyCodeViewModel.class.getSimpleName();

    @Inject
    public CodeVerificationRepository codeVerificationRepository;

    @Inject
    public PaymentRepository paymentRepository;

    @Inject
    public ResourceProvider resourceProvider;

    private ResourceProvider stringResourceProvider;

    /**
     * Serves as the navigation output and also as the hub that keeps repository LiveData observed.
     * Callbacks registered with addSource run only while this mediator has an active observer.
     */
    private MediatorLiveData<VerifyCodeDestination> destinationMutableLiveData = new MediatorLiveData<>();
    private MutableLiveData<Validator> uiErrorLiveData = new MutableLiveData<>();
    /**
     * Keyed by provisioned token id, with the step-up options converted to the SDK model. Posted
     * instead of provisionLiveData when the confirmed token carries step-up requests.
     */
    private MutableLiveData<Map<String, ArrayList<StepUpRequest>>> provisionStepUpLiveData = new MutableLiveData<>();
    /**
     * Receives the provisioned token id when confirmation succeeds and there are no step-up
     * requests.
     */
    private MutableLiveData<String> provisionLiveData = new MutableLiveData<>();

    private boolean isCalledFromAddCardFlow;
    /**
     * provisionCard reads panGuid and cvv from these fields rather than from parameters, and the
     * retry after re-enrollment reuses them.
     */
    private String panGuid;
    private String cvv;
    private ProvisionCardPipsResponse provisionCardPipsResponse;
    /**
     * Kept as fields so each handler can remove exactly the source it was attached with.
     */
    private LiveData<Resource<Void>> confirmProvisionResponseLiveData;
    private LiveData<Resource<ProvisionCardPipsResponse>> provisionResponseLiveData;

    /**
     * The constructor receives the provider used for success messages. The separately injected
     * resourceProvider field is used only for the technical error text in the provisioning paths.
     */
    @Inject
    public VerifyCodeViewModel(ResourceProvider stringResourceProvider) {
        this.stringResourceProvider = stringResourceProvider;
    }

    public MediatorLiveData<VerifyCodeDestination> observeDestination() {
        return destinationMutableLiveData;
    }

    public LiveData<Map<String, ArrayList<StepUpRequest>>> observeProvisionStepUp() {
        return provisionStepUpLiveData;
    }

    public LiveData<String> observeProvision() {
        return provisionLiveData;
    }

    /**
     * isCalledFromAddCardFlow suppresses the card-verified banner. The panGuid set here is
     * overwritten with the OTP object's pan guid once verification succeeds for an NFC-eligible
     * card.
     */
    public void init(boolean isCalledFromAddCardFlow, String panGuid) {
        this.isCalledFromAddCardFlow = isCalledFromAddCardFlow;
        this.panGuid = panGuid;
    }

    public void verifyCode(OTPObject otpObject) {
        // Invalid input posts the failing validator to uiErrorLiveData and sends no request.
        if (validateCode(otpObject.getVerificationCodeEntered(), otpObject.getValidationList(), otpObject.getConstraints())) {
            showPrimaryButtonLoadingLiveData.setValue(true);
            OtvcRequest otvcRequest = OtvcRequest.getOtvcPayloadForCardOwnerVerification(otpObject.getVerificationCodeEntered(), otpObject.getPhoneGuid());
            LiveData<Resource<Void>> verifyOtpObservable = codeVerificationRepository.verifyOtp(otvcRequest);
            // The handler runs on each emission of the repository LiveData while the mediator is
            // observed. This source is not removed afterwards.
            destinationMutableLiveData.addSource(verifyOtpObservable, response -> {
                handleVerifyOtpResponse(response, otpObject.getPanGuid(), otpObject.isVerificationNeededForMobileLinkedWithCard());
            });
        }
    }

    /**
     * When ValidatorUtils returns null there is no failure, so any earlier error is cleared and
     * the method returns true. Otherwise the validator is posted for the view and the method
     * returns false.
     */
    private boolean validateCode(String verificationCodeEntered, List<Validation> validationList, Constraints constraints) {
        Validator validator = ValidatorUtils.validateField(verificationCodeEntered, validationList, constraints);
        if (validator != null) {
            uiErrorLiveData.setValue(validator);
            return false;
        } else {
            uiErrorLiveData.setValue(null);
            return true;
        }
    }

    /**
     * The third argument comes from isVerificationNeededForMobileLinkedWithCard. When it is true,
     * the card is marked verified in the repository, and outside the add-card flow a success
     * message is also queued.
     */
    private void handleVerifyOtpResponse(Resource<Void> verifyOtpResponse, String panGuid, boolean isMobileLinkedToMultipleCards) {
        showPrimaryButtonLoadingLiveData.setValue(false);

        // Success requires an empty body. A SUCCESS that carries data, or any status other than
        // SUCCESS and ERROR, only clears the loading state.
        if (verifyOtpResponse.status == Resource.Status.SUCCESS && verifyOtpResponse.data == null) { // Successful verifyOtp response has no content
            if (isMobileLinkedToMultipleCards) {
                codeVerificationRepository.updateCardVerificationStatus(panGuid, true);
                if (!isCalledFromAddCardFlow) {
                    MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(stringResourceProvider.getString(R.string.verify_card_verified_success), MessageDisplayUtil.MessageType.SUCCESS, true));
                }
            }

            // The card may be null, in which case isNfcPaymentEligible returns false and the
            // screen just navigates to VERIFY_OTVC_SUCCESS.
            PaymentInstrument paymentInstrument = codeVerificationRepository.getPaymentInstrument(panGuid);

            if (isNfcPaymentEligible(paymentInstrument)) {
                // Stored as fields because provisionCard and the later confirmation read them.
                // Passing true allows one re-enrollment retry.
                this.panGuid = panGuid;
                this.cvv = paymentInstrument.getCvv();
                provisionCard(true);
            } else {
                destinationMutableLiveData.setValue(VerifyCodeDestination.VERIFY_OTVC_SUCCESS);
            }
        } else if (verifyOtpResponse.status == Resource.Status.ERROR) {
            handleErrorInResponse(verifyOtpResponse.exception);
        }
    }

    /**
     * If shouldSendOTP is false nothing happens, and the secondary loading state is left
     * unchanged.
     */
    public void sendOTP(boolean shouldSendOTP, String phoneGuid, boolean showSentMessage) {
        if (shouldSendOTP) {
            showSecondaryButtonLoadingLiveData.setValue(true);
            OtvcRequest otvcRequest = OtvcRequest.getOtvcPayloadForSendOTP(phoneGuid);
            LiveData<Resource<Void>> resendOtpObservable = codeVerificationRepository.resendOtp(otvcRequest);
            destinationMutableLiveData.addSource(resendOtpObservable, response -> {
                handleResendOtpResponse(response, showSentMessage);
            });
        }
    }

    private void handleResendOtpResponse(Resource<Void> otvcResponse, boolean showSentMessage) {
        showSecondaryButtonLoadingLiveData.setValue(false);

        // Success again requires an empty body. SEND_OTVC_SUCCESS is emitted on every success, but
        // the code-sent message is shown only when showSentMessage is true.
        if (otvcResponse.status == Resource.Status.SUCCESS && otvcResponse.data == null) {  //Successful sendOtp Response has no content
            destinationMutableLiveData.setValue(VerifyCodeDestination.SEND_OTVC_SUCCESS);
            if (showSentMessage)
                gsmSuccessLiveData.setValue(stringResourceProvider.getString(R.string.cbp_verify_otp_code_sent));
        } else if (otvcResponse.status == Resource.Status.ERROR) {
            handleErrorInResponse(otvcResponse.exception);
        }
    }

    /**
     * Chooses PROMPT_LOGOUT when shouldLogout is true, and GO_BACK_TO_MAIN_SCREEN otherwise.
     */
    public void onBackPressed(boolean shouldLogout) {
        if (shouldLogout) {
            destinationMutableLiveData.setValue(VerifyCodeDestination.PROMPT_LOGOUT);
        } else {
            destinationMutableLiveData.setValue(VerifyCodeDestination.GO_BACK_TO_MAIN_SCREEN);
        }
    }

    /**
     * All three conditions must hold. The null check comes first, so the card's feature check is
     * never called on a null card.
     */
    private boolean isNfcPaymentEligible(PaymentInstrument paymentInstrument) {
        return paymentInstrument != null
                && FeaturesUtil.isAppEligibleForFeature(AppFeatures.NFC_PAYMENTS)
                && paymentInstrument.isCardFeatureSupported(AppFeatures.NFC_PAYMENTS);
    }

    public LiveData<Validator> observeForUIError() {
        return uiErrorLiveData;
    }

    public PaymentInstrument getCard(String panGuid) {
        return codeVerificationRepository.getPaymentInstrument(panGuid);
    }

    /**
     * The flag is true on the first attempt, from handleVerifyOtpResponse, and false on the retry
     * after re-enrollment. So an obsolete certificate leads to at most one re-enrollment per
     * chain.
     */
    private void provisionCard(boolean reEnrollDevicePersonaDataOnEnrollmentFailure) {
        showPrimaryButtonLoadingLiveData.setValue(true);
        provisionResponseLiveData = paymentRepository.provisionCard(panGuid, cvv);
        destinationMutableLiveData.addSource(provisionResponseLiveData, response -> handleProvisionCardResponse(response, reEnrollDevicePersonaDataOnEnrollmentFailure));
    }

    private void handleProvisionCardResponse(Resource<ProvisionCardPipsResponse> provisionCardPipsResponse, boolean reEnrollDevicePersonaDataOnEnrollmentFailure) {
        // The source is removed on its first delivered value, so this handler processes one
        // emission from the provision call.
        destinationMutableLiveData.removeSource(provisionResponseLiveData);

        // SUCCESS needs a body. ERROR may lead to re-enrollment, and any other status gets the
        // generic technical error.
        if (provisionCardPipsResponse.data != null && provisionCardPipsResponse.status == Resource.Status.SUCCESS) {
            this.provisionCardPipsResponse = provisionCardPipsResponse.data;
            String vProvisionTokenId = this.provisionCardPipsResponse.getProvisionedTokenResponse().getVProvisionedTokenID();

            Log.d(TAG, "success - vProvisionTokenId " + vProvisionTokenId + " \n panEnrollmentId - " + this.provisionCardPipsResponse.getVPanEnrollmentID());

            // A null or empty token id stops the chain with a technical error. Otherwise the
            // response is stored through the payment repository, and confirmation is sent only if
            // that storage reports success.
            if (!TextUtils.isEmpty(vProvisionTokenId)) {
                boolean isStoredSuccessfully = paymentRepository.storeProvisionedTokenInVts(this.provisionCardPipsResponse);
                if (isStoredSuccessfully) {
                    confirmProvisioning(this.provisionCardPipsResponse, reEnrollDevicePersonaDataOnEnrollmentFailure);
                } else {
                    CalLoggingManager.reportInvalidServerResponse("Failed to Store Provisioned Token Response", "POST /provisionedTokens");
                    showPrimaryButtonLoadingLiveData.postValue(false);
                    Log.e(TAG, "card provision check failed, storeProvisionedToken failed");
                    dialogErrorLiveData.postValue(resourceProvider.getString(R.string.technical_error_message));
                }
            } else {
                CalLoggingManager.reportInvalidServerResponse("Didn't receive vProvisionedTokenId", "POST /provisionedTokens");
                showPrimaryButtonLoadingLiveData.postValue(false);
                dialogErrorLiveData.postValue(resourceProvider.getString(R.string.technical_error_message));
                Log.e(TAG, "card provision check failed, vProvisionTokenId is empty");
            }
        } else if (provisionCardPipsResponse.status == Resource.Status.ERROR) {
            // Re-enrollment starts only on a first attempt whose error message equals
            // CERTIFICATE_OBSOLETED. Otherwise the error goes to the shared error handler.
            if (reEnrollDevicePersonaDataOnEnrollmentFailure && isCertificateObsoleted(provisionCardPipsResponse)) {
                Log.i(TAG, "Certificate Obsoleted. Try Re-enrolling device with new Device Perso once");
                LiveData<Resource<EncDevicePersoData>> resourceLiveData = paymentRepository.encDevicePersoData();
                // onEncDevicePersoDataLoaded calls provisionCard(false) when onboarding the device
                // data succeeds.
                destinationMutableLiveData.addSource(resourceLiveData, response -> onEncDevicePersoDataLoaded(response));
            } else {
                handleErrorInResponse(provisionCardPipsResponse.exception);
            }
        } else {
            showPrimaryButtonLoadingLiveData.postValue(false);
            Log.e(TAG, "card provision check failed");
            dialogErrorLiveData.postValue(resourceProvider.getString(R.string.technical_error_message));
        }
    }

    /**
     * The acknowledgement request is built by the repository from the token id. If it is null, the
     * flow ends with a technical error instead of confirming.
     */
    private void confirmProvisioning(ProvisionCardPipsResponse provisionCardPipsResponse, boolean reEnrollDevicePersonaDataOnEnrollmentFailure) {
        String vProvisionTokenId = provisionCardPipsResponse.getProvisionedTokenResponse().getVProvisionedTokenID();
        ProvisionAckRequest provisionAckRequest = paymentRepository.getProvisionAckRequest(vProvisionTokenId);

        if (provisionAckRequest != null) {
            Log.d(TAG, "> confirmProvisioning " + provisionAckRequest.getApi() + " status - " + provisionAckRequest.getProvisioningStatus());

            confirmProvisionResponseLiveData = paymentRepository.confirmTokenProvision(vProvisionTokenId, provisionAckRequest);
            destinationMutableLiveData.addSource(confirmProvisionResponseLiveData, response -> handleConfirmProvisionResponse(response, reEnrollDevicePersonaDataOnEnrollmentFailure));
        } else {
            showPrimaryButtonLoadingLiveData.postValue(false);
            dialogErrorLiveData.postValue(resourceProvider.getString(R.string.technical_error_message));
            Log.e(TAG, "card confirm provision check failed, provisionAckRequest is null");
        }
    }

    private void handleConfirmProvisionResponse(Resource<Void> response, boolean reEnrollDevicePersonaDataOnEnrollmentFailure) {
        // Like the provision handler, this removes its source on the first value so the
        // persistence below runs once per confirmation.
        destinationMutableLiveData.removeSource(confirmProvisionResponseLiveData);

        if (response.status == Resource.Status.SUCCESS) {
            Log.d(TAG, "success - ConfirmProvisionResponse " + response.status);
            ProvisionResponse provisioned = provisionCardPipsResponse.getProvisionedTokenResponse();
            // The pan guid, provisioning data and token mapping are recorded, and both background
            // jobs are scheduled, before any result is posted to the view.
            paymentRepository.storePanGuidForProvisionedCards(panGuid);
            paymentRepository.storeProvisioningData(panGuid, new ProvisionData(provisioned));
            paymentRepository.addProvisionedCard(panGuid, provisioned.getVProvisionedTokenID());

            paymentRepository.schedulePaymentTokenReplenishmentService();
            paymentRepository.scheduleTokenNotificationStatusJobService();

            // If step-up requests exist, each network model is converted to the SDK StepUpRequest
            // with ModelTransformer and posted under the token id. For example, two requests give
            // a map with one key and a two-element list. Otherwise only the token id is posted.
            if (provisioned.getStepUpRequest() != null && provisioned.getStepUpRequest().size() > 0) {
                Map<String, ArrayList<StepUpRequest>> vProvisionedTokenIds = new HashMap<>();
                ArrayList<com.pelvinex.android.network.services.cbp.vtsmodels.StepUpRequest> stepUpRequests = provisioned.getStepUpRequest();
                ArrayList<StepUpRequest> sdkstepUpRequests = new ArrayList<>();
                for (com.pelvinex.android.network.services.cbp.vtsmodels.StepUpRequest stepUpRequest : stepUpRequests) {
                    sdkstepUpRequests.add(ModelTransformer.transformModelWithGson(stepUpRequest, StepUpRequest.class));
                }
                vProvisionedTokenIds.put(provisioned.getVProvisionedTokenID(), sdkstepUpRequests);
                provisionStepUpLiveData.postValue(vProvisionedTokenIds);
            } else {
                provisionLiveData.postValue(provisioned.getVProvisionedTokenID());
            }
        } else if (response.status == Resource.Status.ERROR) {
            // The same single-retry rule as for the provision error applies. Here the device data
            // result goes to onEncDevicePersoDataReceived.
            if (reEnrollDevicePersonaDataOnEnrollmentFailure && isCertificateObsoleted(response)) {
                Log.i(TAG, "Certificate Obsoleted. Try Re-enrolling device with new Device Perso once");
                LiveData<Resource<EncDevicePersoData>> resourceLiveData = paymentRepository.encDevicePersoData();
                destinationMutableLiveData.addSource(resourceLiveData, this::onEncDevicePersoDataReceived);
            } else {
                // A confirmation failure clears the loading state and reports the invalid response
                // before the error is handed to the shared handler.
                showPrimaryButtonLoadingLiveData.postValue(false);
                CalLoggingManager.reportInvalidServerResponse("Failed to ConfirmProvisionResponse", "POST :: /confirmProvisioning");
                handleErrorInResponse(response.exception);
            }
        }
    }

    /**
     * Takes a raw Resource so it accepts both the provision and the confirm results. The chain of
     * null checks returns false when any error detail is missing instead of throwing. A match also
     * logs an analytics event, and because callers test the retry flag first in their &&, that
     * happens only on first attempts.
     */
    private boolean isCertificateObsoleted(Resource response) {

        boolean isCertificateObsoleted = response.status == Resource.Status.ERROR && response.exception != null
                && response.exception.getVmcpError() != null
                && response.exception.getVmcpError().getErrorMessage() != null
                && response.exception.getVmcpError().getErrorMessage().equals(ReasonCode.CERTIFICATE_OBSOLETED.value());

        if (isCertificateObsoleted) {
            IntegrationEventParams integrationEventParams = new IntegrationEventParams.Builder()
                    .screenName(ScreenName.DEFAULT_VALUE)
                    .flowName(FlowName.PAYMENTS)
                    .eventLabel(EventLabel.ENC_DEVICE_PERSO_CERTIFICATE_OBSOLETE)
                    .build();

            Analytics.log(new IntegrationEvent(EventName.DEVICE_PERSO, integrationEventParams));
        }
        return isCertificateObsoleted;
    }


    /**
     * Both callbacks forward to the same handler. One is used after a provision error and the
     * other after a confirmation error.
     */
    private void onEncDevicePersoDataLoaded(Resource<EncDevicePersoData> encDevicePersoDataResource) {
        onboardEncDevicePerso(encDevicePersoDataResource);
    }

    private void onEncDevicePersoDataReceived(Resource<EncDevicePersoData> encDevicePersoDataResource) {
        onboardEncDevicePerso(encDevicePersoDataResource);
    }

    /**
     * On SUCCESS the device data is passed to the payment repository. If that reports success, the
     * card is provisioned again with retry turned off, so a second obsolete certificate goes
     * straight to the error path. Every other status ends with a technical error.
     */
    private void onboardEncDevicePerso(Resource<EncDevicePersoData> encDevicePersoDataResource) {
        if (encDevicePersoDataResource.status == Resource.Status.SUCCESS) {
            Log.i(TAG, "Onboard EncDevicePerso to V5 Visa Digital SDK");
            boolean isDevicePersoPerformed = paymentRepository.onboardEncDevicePerso(encDevicePersoDataResource.data);
            if (isDevicePersoPerformed) {
                Log.i(TAG, "SUCCESS: Certificate Obsoleted. Re-enrolling device successful");
                provisionCard(false);
            } else {
                showPrimaryButtonLoadingLiveData.postValue(false);
                dialogErrorLiveData.postValue(resourceProvider.getString(R.string.technical_error_message));
                Log.e(TAG, "Exception while onboarding Device Perso to Visa Digital SDK");
                CalLoggingManager.reportInvalidServerResponse("Failed to onboardEncDevicePerso", "/dps/apps/{appId}/devices/encPersoData/v2");
            }
        } else {
            // The exception message is appended when there is one; otherwise the text ends at the
            // dash.
            String errMessage = encDevicePersoDataResource.exception != null ? "FAILURE: " + "Certificate Obsoleted. Re-enrolling device failed - " + encDevicePersoDataResource.exception.getMessage() : "FAILURE: Certificate Obsoleted. Re-enrolling device failed - ";
            showPrimaryButtonLoadingLiveData.postValue(false);
            dialogErrorLiveData.postValue(resourceProvider.getString(R.string.technical_error_message));
            Log.e(TAG, errMessage);
            CalLoggingManager.reportInvalidServerResponse("Certificate Obsoleted. CreateEncPerso before re-enrollment failed", "/dps/apps/{appId}/devices/encPersoData");
        }
    }

}
