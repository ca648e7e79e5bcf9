/*
 * Drives the provisioning of one stored payment instrument into a token and reports each outcome
 * to the screen through LiveData. initData must run before startUp, which either asks the view to
 * focus the CVV field or hides the layout and starts provisioning at once. Each repository step
 * returns LiveData that is attached to the shared mediator; its handler detaches it and starts the
 * next step: provision, store the token, confirm, then persist data and schedule background jobs.
 * If provision or confirm fails with the certificate-obsoleted reason, device personalisation data
 * is fetched and onboarded, and provisioning restarts with that check switched off. Failure paths
 * clear the loading flag and either post the technical error text or pass the exception to
 * handleErrorInResponse.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.IntegrationEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.EventName;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.services.cbp.vtsmodels.EncDevicePersoData;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionAckRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardPipsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseViewModel;
import com.pelvinex.android.vdca.cbp.model.ProvisionData;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;
import com.pelvinex.android.vdca.cbp.view.CardProvisionFragment;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.rest.controller.CalLoggingManager;
import com.pelvinex.android.vmcp.rest.errorhandler.ReasonCode;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The fields marked with Inject are filled by member injection after the empty constructor
 * returns, so the constructor must not use paymentRepository or resourceProvider.
 */
public class CardProvisionViewModel extends BaseViewModel {

    private static final String TAG = CardProvisionFragment.class.getSimpleName();

    /**
     * Performs every provisioning, storage, confirmation and scheduling call made by this class.
     */
    @Inject
    @Singleton
    PaymentRepository paymentRepository;
    @Inject
    ResourceProvider resourceProvider;

    /**
     * Set to true when a provision request starts and to false on success or on a failure path
     * that calls hideLoading.
     */
    private MutableLiveData<Boolean> isLoadingLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> cvvRequestFocusLiveData = new MutableLiveData<>();
    private MutableLiveData<String> cardDetailsTextLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> showHideKeyboardLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> hideLayoutLiveData = new MutableLiveData<>();
    /**
     * Emits nothing itself; it exists so the repository LiveData added as sources get observed.
     * MediatorLiveData only observes its sources while it has an active observer, so the view must
     * observe observeMediator or none of the result handlers run.
     */
    private MediatorLiveData<Void> mediator = new MediatorLiveData<>();
    /**
     * Receives the payment instrument id once provisioning is confirmed; the view treats that
     * value as the signal to navigate.
     */
    private MediatorLiveData<String> navigationGuidLiveData = new MediatorLiveData<>();
    /**
     * Kept so handleProvisionResource can remove exactly the instance that was added; it is
     * replaced on each request, including the retry.
     */
    private LiveData<Resource<ProvisionCardPipsResponse>> provisionResponseLiveData;
    private LiveData<Resource<Void>> confirmProvisionResponseLiveData;

    /**
     * Chooses the startUp path: true waits for the user to enter a CVV, false provisions
     * immediately.
     */
    private boolean cvvOnly;
    /**
     * Saved on provision success because handleConfirmResource reads it later to store the token
     * data.
     */
    private ProvisionCardPipsResponse provisionCardPipsResponse;
    /**
     * Reset to an empty string by initData, so the immediate path in startUp sends an empty CVV.
     */
    private String cvv;
    private String paymentInstrumentId;
    private FlowName flowName;
    private PaymentInstrument paymentInstrument;

    @Inject
    CardProvisionViewModel() {
    }

    /**
     * Must be called before startUp and verifyCvv, since both depend on the id, the instrument and
     * the flow name stored here.
     */
    public void initData(final String paymentInstrumentId, boolean cvvOnly) {
        this.paymentInstrumentId = paymentInstrumentId;
        this.cvvOnly = cvvOnly;
        // The lookup may return null; startUp handles that by showing no card text.
        paymentInstrument = paymentRepository.getPaymentInstrument(paymentInstrumentId);
        // The flow name is read once here and reused for the button-tap analytics in verifyCvv.
        flowName = VmcpAppData.getInstance().getUserSessionData().getCurrentFlowName();
        cvv = "";
    }

    public void startUp() {
        if (cvvOnly) {
            cvvRequestFocusLiveData.setValue(Boolean.TRUE);
            // A null instrument yields an empty string, and empty text leaves
            // cardDetailsTextLiveData unset.
            final String cardNumber = paymentInstrument != null ? paymentInstrument.getCardDetailSmallText() : "";
            if (!TextUtils.isEmpty(cardNumber)) {
                cardDetailsTextLiveData.setValue(cardNumber);
            }
        } else {
            //set fragment not visible
            hideLayoutLiveData.setValue(Boolean.TRUE);
            // Passing true permits one certificate-obsoleted recovery for this request.
            requestProvision(true);
        }
    }

    /**
     * Called to observe the loading state of this View Model.
     *
     * @return A live data with {@code true} while a provisioning request is in progress else {@code false}.
     */
    public LiveData<Boolean> observeLoadingState() {
        return isLoadingLiveData;
    }

    public MediatorLiveData<Void> observeMediator() {
        return mediator;
    }

    public LiveData<String> observeNavigateGuid() {
        return navigationGuidLiveData;
    }

    public LiveData<Boolean> observeCvvRequestFocus() {
        return cvvRequestFocusLiveData;
    }

    public LiveData<String> observeCardDetailsText() {
        return cardDetailsTextLiveData;
    }

    public LiveData<Boolean> observeShowHideKeyboard() {
        return showHideKeyboardLiveData;
    }

    public LiveData<Boolean> observeHideLayout() {
        return hideLayoutLiveData;
    }

    /**
     * Stores the latest entered text; the next provision request sends it unchanged.
     */
    public void onCvvChanged(final String cvv) {
        this.cvv = cvv;
    }

    /**
     * Logs the Continue tap, asks the view to hide the keyboard, then provisions with one recovery
     * permitted.
     */
    public void verifyCvv() {
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(ScreenName.CBP_VERIFY_CVV)
                .flowName(flowName)
                .build();

        Analytics.log(new ButtonTapEvent(params));

        showHideKeyboardLiveData.setValue(Boolean.FALSE);
        requestProvision(true);
    }

    /**
     * The flag is captured in the lambda so the result handler knows whether recovery is still
     * allowed. For example, the first call passes true; after re-onboarding, handleEncDevicePerso
     * calls this with false, so a second certificate-obsoleted error goes to handleErrorInResponse
     * instead of starting another re-enrolment.
     */
    private void requestProvision(boolean isCertificateObsoletedCheckNeeded) {
        final IntegrationEventParams requestProvisionParams = new IntegrationEventParams.Builder()
                .screenName(ScreenName.DEFAULT_VALUE)
                .flowName(FlowName.PAYMENTS)
                .eventLabel(EventLabel.PROVISION_REQUEST)
                .build();
        final IntegrationEvent provisionEvent =
                new IntegrationEvent(EventName.PROVISION, requestProvisionParams);
        Analytics.log(provisionEvent);

        // Loading is raised before the request so the view shows progress while the result is
        // pending.
        isLoadingLiveData.setValue(Boolean.TRUE);
        provisionResponseLiveData = paymentRepository.provisionCard(paymentInstrumentId, cvv);
        mediator.addSource(provisionResponseLiveData, resource -> onProvisionResult(isCertificateObsoletedCheckNeeded, resource));
    }

    private void onProvisionResult(boolean isCertificateObsoletedCheckNeeded, Resource<ProvisionCardPipsResponse> resource) {
        handleProvisionResource(resource, isCertificateObsoletedCheckNeeded);
    }

    private void handleProvisionResource(Resource<ProvisionCardPipsResponse> resource, boolean isCertificateObsoletedCheckNeeded) {
        // Detaching first means any later emission from the same LiveData no longer reaches this
        // handler.
        mediator.removeSource(provisionResponseLiveData);
        // Success counts only when data is present; SUCCESS with null data falls to the final else
        // and shows a technical error.
        if (resource.data != null && resource.status == Resource.Status.SUCCESS) {
            provisionCardPipsResponse = resource.data;
            final String vProvisionedTokenID = provisionCardPipsResponse.getProvisionedTokenResponse().getVProvisionedTokenID();
            Log.d(TAG, "success - vProvisionTokenId " + vProvisionedTokenID + " \n panEnrollmentId - " + provisionCardPipsResponse.getVPanEnrollmentID());
            // An empty token id is reported as an invalid server response rather than stored or
            // confirmed.
            if (!TextUtils.isEmpty(vProvisionedTokenID)) {
                // The token must be stored locally before confirmation; a false result ends the
                // flow with a technical error.
                final boolean storeResult = paymentRepository.storeProvisionedTokenInVts(provisionCardPipsResponse);
                if (storeResult) {
                    confirmProvisioning(provisionCardPipsResponse, isCertificateObsoletedCheckNeeded);
                } else {
                    CalLoggingManager.reportInvalidServerResponse("Failed to Store Provisioned Token Response",
                            "POST /provisionedTokens");
                    hideLoading();
                    Log.e(TAG, "card provision check failed, storeProvisionedToken failed");
                    showTechnicalError();
                }
            } else {
                CalLoggingManager.reportInvalidServerResponse("Didn't receive vProvisionedTokenId", "POST /provisionedTokens");
                hideLoading();
                showTechnicalError();
                Log.e(TAG, "card provision check failed, vProvisionTokenId is empty");
            }
        } else if (resource.status == Resource.Status.ERROR) {
            // The flag is tested first, so isCertificateObsoleted and its analytics event run only
            // while recovery is still allowed.
            if (isCertificateObsoletedCheckNeeded && isCertificateObsoleted(resource)) {
                Log.i(TAG, "Certificate Obsoleted. Try Re-enrolling device with new Device Perso once");
                final LiveData<Resource<EncDevicePersoData>> resourceLiveData = paymentRepository.encDevicePersoData();
                // The fetched personalisation data is handled by handleEncDevicePerso, which
                // restarts provisioning on success.
                mediator.addSource(resourceLiveData, this::onEncDevicePersoFetched);
            } else {
                hideLoading();
                handleErrorInResponse(resource.exception);
            }
        } else {
            hideLoading();
            Log.e(TAG, "card provision check failed");
            showTechnicalError();
        }
    }

    /**
     * Builds the acknowledgement for the new token id from the repository; a null request ends the
     * flow with a technical error. The recovery flag is passed on so a confirm error can also
     * trigger re-enrolment.
     */
    private void confirmProvisioning(ProvisionCardPipsResponse provisionCardPipsResponse, boolean isCertificateObsoletedCheckNeeded) {
        final ProvisionResponse provisionResponse = provisionCardPipsResponse.getProvisionedTokenResponse();
        final String vProvisionedTokenId = provisionResponse.getVProvisionedTokenID();
        final ProvisionAckRequest provisionAckRequest = paymentRepository.getProvisionAckRequest(vProvisionedTokenId);
        if (provisionAckRequest != null) {
            Log.d(TAG, "> confirmProvisioning " + provisionAckRequest.getApi() + " status - " + provisionAckRequest.getProvisioningStatus());
            confirmProvisionResponseLiveData = paymentRepository.confirmTokenProvision(vProvisionedTokenId, provisionAckRequest);
            mediator.addSource(confirmProvisionResponseLiveData, resource -> onConfirmResult(isCertificateObsoletedCheckNeeded, resource));

        } else {
            hideLoading();
            showTechnicalError();
            Log.e(TAG, "card confirm provision check failed, provisionAckRequest is null");
        }
    }

    private void onConfirmResult(boolean isCertificateObsoletedCheckNeeded, Resource<Void> resource) {
        handleConfirmResource(resource, isCertificateObsoletedCheckNeeded);
    }

    /**
     * On success the token data are saved and jobs scheduled in order: PAN guid, provisioning
     * data, provisioned card entry, replenishment job, notification-status job, and only then the
     * navigation signal.
     */
    private void handleConfirmResource(Resource<Void> resource, boolean isCertificateObsoletedCheckNeeded) {
        mediator.removeSource(confirmProvisionResponseLiveData);
        if (resource.status == Resource.Status.SUCCESS) {
            Log.d(TAG, "success - ConfirmProvisionResponse " + resource.status);
            // Reads the response saved by handleProvisionResource, since the confirm result
            // carries no data.
            final ProvisionResponse provisionResponse = provisionCardPipsResponse.getProvisionedTokenResponse();
            paymentRepository.storePanGuidForProvisionedCards(paymentInstrumentId);
            final ProvisionData provisionData = new ProvisionData(provisionResponse);
            paymentRepository.storeProvisioningData(paymentInstrumentId, provisionData);
            paymentRepository.addProvisionedCard(paymentInstrumentId, provisionResponse.getVProvisionedTokenID());
            paymentRepository.schedulePaymentTokenReplenishmentService();
            paymentRepository.scheduleTokenNotificationStatusJobService();
            notifyProvisionSuccess("Visa Card provisioned");
        } else if (resource.status == Resource.Status.ERROR) {
            // Recovery here restarts from requestProvision(false), so a new token is provisioned
            // and confirmed rather than re-confirming this one.
            if (isCertificateObsoletedCheckNeeded && isCertificateObsoleted(resource)) {
                Log.i(TAG, "Certificate Obsoleted. Try Re-enrolling device with new Device Perso once");
                final LiveData<Resource<EncDevicePersoData>> certificateObsoletedResourceLiveData = paymentRepository.encDevicePersoData();
                mediator.addSource(certificateObsoletedResourceLiveData, this::onEncDevicePersoLoaded);
            } else {
                hideLoading();
                CalLoggingManager.reportInvalidServerResponse("Failed to ConfirmProvisionResponse",
                        "POST :: /confirmProvisioning");
                handleErrorInResponse(resource.exception);
            }
        }
    }

    /**
     * Returns true only when the status is ERROR and the exception, its error object and its
     * message are all non-null and the message equals the CERTIFICATE_OBSOLETED reason code value.
     * Logging the analytics event is a side effect of a true result.
     */
    private boolean isCertificateObsoleted(Resource resource) {
        final boolean isCertificateObsoleted = resource.status == Resource.Status.ERROR && resource.exception != null &&
                resource.exception.getVmcpError() != null
                && resource.exception.getVmcpError().getErrorMessage() != null
                && resource.exception.getVmcpError().getErrorMessage().equals(ReasonCode.CERTIFICATE_OBSOLETED.value());
        if (isCertificateObsoleted) {
            final IntegrationEventParams integrationEventCertObsoleteParams = new IntegrationEventParams.Builder()
                    .screenName(ScreenName.DEFAULT_VALUE)
                    .flowName(FlowName.PAYMENTS)
                    .eventLabel(EventLabel.ENC_DEVICE_PERSO_CERTIFICATE_OBSOLETE)
                    .build();
            final IntegrationEvent integrationEventCertObsolete =
                    new IntegrationEvent(EventName.DEVICE_PERSO, integrationEventCertObsoleteParams);
            Analytics.log(integrationEventCertObsolete);
        }
        return isCertificateObsoleted;
    }

    /**
     * Entry point for the confirm-failure path; it shares its handling with
     * onEncDevicePersoFetched.
     */
    private void onEncDevicePersoLoaded(Resource<EncDevicePersoData> resource) {
        handleEncDevicePerso(resource);
    }

    /**
     * Entry point for the provision-failure path.
     */
    private void onEncDevicePersoFetched(Resource<EncDevicePersoData> resource) {
        handleEncDevicePerso(resource);
    }

    /**
     * On SUCCESS the data are onboarded and provisioning is retried with recovery switched off;
     * any other status is treated as a failed re-enrolment.
     */
    private void handleEncDevicePerso(Resource<EncDevicePersoData> resource) {
        if (resource.status == Resource.Status.SUCCESS) {
            Log.i(TAG, "Onboard EncDevicePerso to V5 Visa Digital SDK");
            final boolean onboardEncDevicePspResult = paymentRepository.onboardEncDevicePerso(resource.data);
            // A false onboarding result stops the flow with a technical error instead of retrying.
            if (onboardEncDevicePspResult) {
                Log.i(TAG, "SUCCESS: Certificate Obsoleted. Re-enrolling device successful");
                requestProvision(false);
            } else {
                hideLoading();
                showTechnicalError();
                Log.e(TAG, "Exception while onboarding Device Perso to Visa Digital SDK");
                CalLoggingManager.reportInvalidServerResponse("Failed to onboardEncDevicePerso",
                        "/dps/apps/{appId}" + "/devices/encPersoData/v2");
            }
        } else {
            final String additionalReportingInfo = "/dps/apps/{appId}" + "/devices/encPersoData";
            String certObsoletedFailMsg = "FAILURE: Certificate Obsoleted. Re-enrolling device failed - ";
            // The exception message is appended only when one is present, so the log line still
            // reads sensibly without it.
            if (resource.exception != null) {
                certObsoletedFailMsg = certObsoletedFailMsg + resource.exception.getMessage();
            }
            hideLoading();
            showTechnicalError();
            Log.e(TAG, certObsoletedFailMsg);
            CalLoggingManager.reportInvalidServerResponse("Certificate Obsoleted. CreateEncPerso before re-enrollment failed",
                    additionalReportingInfo);
        }
    }

    /**
     * The navigation id is published before loading is cleared.
     */
    private void notifyProvisionSuccess(String message) {
        Log.d(TAG, message);
        navigationGuidLiveData.setValue(paymentInstrumentId);
        isLoadingLiveData.setValue(Boolean.FALSE);
    }

    private void hideLoading() {
        isLoadingLiveData.setValue(Boolean.FALSE);
    }

    private void showTechnicalError() {
        // dialogErrorLiveData is inherited from BaseViewModel; the text comes from
        // resourceProvider, so injection must have completed.
        dialogErrorLiveData.setValue(resourceProvider.getString(R.string.technical_error_message));
    }

}
