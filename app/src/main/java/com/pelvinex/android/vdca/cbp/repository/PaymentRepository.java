package com.pelvinex.android.vdca.cbp.repository;

import android.content.ComponentName;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessPaymentInstrument;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.services.cbp.models.GetTermsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.EncDevicePersoData;
import com.pelvinex.android.network.services.cbp.vtsmodels.EnrollDeviceRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.GetProvisionDetailsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.IDVRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.IDVResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.OTPRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionAckRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardPipsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.TokenStatusCheckPipsResponse;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;
import com.pelvinex.android.vdca.cbp.model.ProvisionData;
import com.pelvinex.android.vdca.success.respository.UserRepository;
import com.pelvinex.android.vmcp.rest.controller.CalLoggingManager;
import com.pelvinex.android.vmcp.services.HcePaymentApduService;
import com.pelvinex.android.vmcp.utils.PayInStoreUtils;
import com.pelvinex.android.vmcp.utils.PaymentTokenSchedulingUtil;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class PaymentRepository extends BaseRepository {

    private static final String TAG = PaymentRepository.class.getSimpleName();

    /**
     * String keys used to store data in the normal shared preferences. The provision data and verification keys are
     * appended with the PayInstrumentGuid.
     */
    private static final String SHARED_PREFS_KEY_OTP_EXPIRATION_TIMESTAMP = "SHARED_PREFS_KEY_OTP_EXPIRATION_TIMESTAMP";
    private static final String SHARED_PREFS_KEY_PROVISION_DATA = "SHARED_PREFS_KEY_PROVISION_DATA";
    private static final String SHARED_PREFS_KEY_SELECTED_STEPUP_VALUE = "SHARED_PREFS_KEY_SELECTED_STEPUP_VALUE";
    private static final String SHARED_PREFS_CARD_VERIFIED = "SHARED_PREFS_CARD_VERIFIED";

    private String ddtDeviceId;

    /**
     * Field injection happens after the constructor runs, so userRepository must not be used
     * inside the constructor.
     */
    @Inject
    UserRepository userRepository;

    private Context context;

    /**
     * Constructor used by Dagger's constructor injection.
     *
     * @param networkManager           network manager object for backend http calls
     * @param apiParams                api params object
     * @param iSessionKeyManager session key manager
     */
    @Inject
    PaymentRepository(INetworkManager networkManager, APIParams apiParams, ISessionKeyManager iSessionKeyManager) {

        super(networkManager, apiParams, iSessionKeyManager);
        // This is captured once at construction from the VmcpAppData singleton. Several methods
        // below read user data through userRepository instead.
        userOwnedData = VmcpAppData.getInstance().getUserOwnedData();

        context = CommonModuleManager.getContext();
        // The DDT device id is read once here, so every request from this instance uses the value
        // present at construction.
        ddtDeviceId = RememberedData.getDdtDeviceId();
    }

    // ------------------------------------------------------------------------------------------
    // Concrete Pair types so that the JSON deserializer knows the generic parameter types
    // of the stored pairs.
    // ------------------------------------------------------------------------------------------
    class VerificationPair extends Pair<String, String> {
        protected VerificationPair() {
            super(null, null);
        }
    }

    /**
     * The pair's types are fixed here so the deserializer can rebuild a ProvisionData second
     * element instead of a generic map.
     */
    class ProvisionDataPair extends Pair<String, ProvisionData> {
        protected ProvisionDataPair() {
            super(null, null);
        }
    }

    /**
     * Provisions the card referred by the panGuid.
     *
     * Returns a LiveData Resource object that contains a Status and a Data and an exception object.
     *
     * @param panGuid The GUID of the card
     * @param cardData The card data sent in the provision request
     */
    public LiveData<Resource<ProvisionCardPipsResponse>> provisionCard(String panGuid, String cardData) {
        return getNetworkManager().getCbpCardProvisionService()
               .provisionCard(ddtDeviceId, panGuid, new ProvisionCardRequest(cardData));
    }


    public LiveData<Resource<GetProvisionDetailsResponse>> getProvisionedTokenIDByPanGuid(String panGuid) {
        return getNetworkManager().getCbpCardProvisionService().getProvisionedTokenIDByPanGuid(ddtDeviceId, panGuid);
    }

    public LiveData<Resource<ProvisionResponse>> getProvisionTokenDetailsByTokenId(String vProvisionTokenId) {
        return getNetworkManager().getCbpCardProvisionService().getProvisionTokenDetailsByTokenId(ddtDeviceId, vProvisionTokenId);
    }

    public LiveData<Resource<Void>> confirmTokenProvision(String vProvisionedTokenId, ProvisionAckRequest ackRequest) {
        return getNetworkManager().getCbpCardProvisionService().confirmTokenProvision(ddtDeviceId, vProvisionedTokenId, ackRequest);
    }

    /**
     * Both panGuids are checked in a single status request.
     */
    public LiveData<Resource<TokenStatusCheckPipsResponse>> checkTokenStatusByPanGuids(String panGuidOne, String panGuidTwo) {
        return getNetworkManager().getCbpCardProvisionService().getTokenStatusCheck(ddtDeviceId, panGuidOne, panGuidTwo);
    }

    /**
     * Checks to see if the HCE payment service is the current default payment service.
     * @return boolean that informs if this service is set to be the default.
     */
    public boolean isDefaultPaymentService() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // Devices without NFC hardware have no adapter, so they can never be the default payment
        // service.
        if (nfcAdapter == null) {
            return false;
        }
        CardEmulation cardEmulation = CardEmulation.getInstance(nfcAdapter);
        // The component is built from the HCE service class, so the check applies to this app's
        // payment service only.
        ComponentName componentName = new ComponentName(context,HcePaymentApduService.class.getCanonicalName());
        return cardEmulation.isDefaultServiceForCategory(componentName, CardEmulation.CATEGORY_PAYMENT);
    }

    /**
     *
     * @param panGuid The GUID of the card to store
     * @param vProvisionTokenId The generated vProvisionTokenId
     */
    public void addProvisionedCard(final String panGuid, final String vProvisionTokenId) {
        // This writes into the map held by userRepository's user data, not into the userOwnedData
        // field captured in the constructor.
        userRepository.getUserOwnedData().addProvisionTokenToMap(panGuid, vProvisionTokenId);
    }

    /**
     * Returns a list of all provisioned cards
     */
    public List<PaymentInstrument> getProvisionedCards() {
        return userOwnedData.getAllProvisionedCards();
    }

    /**
     * Return the number of provisioned and active cards.
     * @return the number of provisioned and active cards.
     */
    public int getProvisionedCardCount() {
        int count = 0;
        List<PaymentInstrument> provisionedCards = getProvisionedCards();
        for (PaymentInstrument card: provisionedCards) {
            String panGuid = card.getPanGuid();
            String vProvisionedTokenId = userRepository.getUserOwnedData().getProvisionedTokenFromMap(panGuid);
            // Only cards whose mapped token the VTS SDK reports as active are counted. A card with
            // no mapped token is passed to the SDK as a null id.
            if (isTokenActiveForVProvisionedTokenId(vProvisionedTokenId)) {
                count++;
            }
        }
        return count;
    }
    /**
     * Store a GUID to the KeyStore so we can recover it during Lock Screen states.
     * @param panGuid The GUID of the card to store
     */
    public void storePanGuidForProvisionedCards(String panGuid) {
        // The panGuid is encrypted under its own alias, so its presence can later be
        // checked in the KeyStore by the panGuid alone.
        String panGuidEncryptedKey = CommonModuleManager.getKeyStoreHelper().encryptString(context, panGuid, panGuid);
        Log.d(TAG, "Storing PAN in KeyStore: "
                + " panGuid = [" + panGuid + "]"
                + " panGuidEncryptedKey = [" + panGuidEncryptedKey + "]");
    }

    /**
     * Stores the panGuid for a default AlwaysOn Card and selects its token for payment in the VTS SDK.
     *
     * @param alwaysOnPanGuid: panGuID of the card which has been selected by the user as to the AlwaysOn Payment Card
     */
    public void setDefaultProvisionedCard(String alwaysOnPanGuid) {
        // All three conditions must hold: a non-empty panGuid, stored provision data, and a
        // non-empty token id in it. Each call to getProvisionData reads the preferences again.
        if (!TextUtils.isEmpty(alwaysOnPanGuid) && getProvisionData(alwaysOnPanGuid) != null
                        && !TextUtils.isEmpty(getProvisionData(alwaysOnPanGuid).getProvisionedTokenID())) {
            String vProvisionTokenId = getProvisionData(alwaysOnPanGuid).getProvisionedTokenID();
            // The token id is encrypted under the card's panGuid alias. An empty result stores
            // nothing and logs nothing.
            String vProvisionTokenIdEncrypted = CommonModuleManager.getKeyStoreHelper().encryptString(context, alwaysOnPanGuid, vProvisionTokenId);

            if(!TextUtils.isEmpty(vProvisionTokenIdEncrypted)) {

                // stores the encrypted vProvisionTokenId of the card which is set as alwaysOn or default payment card
                RememberedData.setVProvisionTokenKeyForAlwaysOnCard(alwaysOnPanGuid, vProvisionTokenIdEncrypted);

                if (VtsSdkManager.getInstance(context).selectCardForPayment(vProvisionTokenId)) {
                    PaymentInstrument rec = userOwnedData.getCard(alwaysOnPanGuid);
                    if (rec != null) {
                        RememberedData.setCardArtUrlForAlwaysOnCard(Utility.getCardArtUrl(rec.getCardArtFileName()));
                    }
                    RememberedData.setDefaultAlwaysOnCard(alwaysOnPanGuid);
                    Log.d(TAG, "Generated Encrypted Key - [" + vProvisionTokenIdEncrypted
                            + "] for alwaysOnPanGuid - " + alwaysOnPanGuid);
                } else {
                    Log.e(TAG, "VTS set selected card for payment failed");
                }
            }
        } else {
            Log.e(TAG, "setDefaultProvisionedCard failed, missing data");
        }
    }

    /**
     * Start the Provisioned Token Replenishment scheduler.
     */
    public void schedulePaymentTokenReplenishmentService() {
        // The scheduler is started only when it is not already running, so repeated calls do not
        // schedule the job twice.
        if(!PaymentTokenSchedulingUtil.isTokenReplenishmentSchedulerOn(context)) {
            scheduleTokenReplenishment(context);
        }
    }

    /**
     * Start the Provisioned Token Notification Status scheduler.
     */
    public void scheduleTokenNotificationStatusJobService() {
        // The scheduler is started only when it is not already running, so repeated calls do not
        // schedule the job twice.
        if(!PaymentTokenSchedulingUtil.isTokenNotificationStatusSchedulerOn(context)) {
            scheduleTokenNotificationJob(context);
        }
    }

    /**
     * Sends the ProvisionData associated with the GUID, to storage.
     *
     * @param guid          PayInstrumentGuid to attach to the provisioning data
     * @param provisionData Provisioning Data used to generate a mobile payment.
     */
    public void storeProvisioningData(String guid, ProvisionData provisionData) {
        // The guid is stored both in the key and as the pair's first element, because
        // getProvisionData checks that the two match.
        CommonModuleManager.getNormalSharedPreferences().putObjectAsJson(SHARED_PREFS_KEY_PROVISION_DATA + guid, new Pair<>(guid, provisionData));
    }

    /**
     * Get the current provisioning data for a given guid.
     *
     * @param guid PayInstrumentGuid to search for
     * @return The Provisioning data or null, if nothing was found
     */
    public ProvisionData getProvisionData(String guid) {

        ProvisionDataPair savedPair = CommonModuleManager.getNormalSharedPreferences().getObjectFromJson(SHARED_PREFS_KEY_PROVISION_DATA + guid, ProvisionDataPair.class);
        // The key already contains the guid. The guid stored inside the pair is checked again, so
        // a pair saved under this key for a different guid yields null.
        if ( (savedPair != null) && (Objects.equals(savedPair.first, guid)) ) {
            return savedPair.second;
        }
        return null;
    }

    /**
     * Store the guid to indicate this record has been verified prior to creating the mobile payment.
     *
     * @param guid PayInstruction Guid
     */
    public void setUserVerified(String guid) {

        CommonModuleManager.getNormalSharedPreferences().putObjectAsJson(
                SHARED_PREFS_CARD_VERIFIED + guid, new Pair<>(guid, Boolean.TRUE));
    }

    /**
     * Get a value indicating if the current user is verified or not.
     *
     * @param guid PayInstruction Guid
     * @return boolean indicating if the current user is verified or not
     */
    public boolean isUserVerified(String guid) {

        // Only the stored first element is compared with guid. The Boolean that setUserVerified
        // stores as the second element is never read, so the pair's second type does not matter
        // here.
        VerificationPair savedPair = CommonModuleManager.getNormalSharedPreferences().getObjectFromJson(
                SHARED_PREFS_CARD_VERIFIED + guid, VerificationPair.class);
        return (savedPair != null) && (Objects.equals(savedPair.first, guid));
    }

    /**
     * Looks up the stored provision data to detect if the step-up flag is set. If provision data is null, it will also return false.
     * A value of false indicates that a step-up is NOT required on this card.  Otherwise, a value of true indicates a step-up is required
     * of this card.
     *
     * @param guid PayInstrumentGuid to search for
     * @return The step-up flag value
     */
    public boolean isStepUpRequired(String guid) {
        // A card with no stored provision data reports that no step-up is required. The
        // preferences are read twice when data exists.
        if (getProvisionData(guid) != null) {
            return getProvisionData(guid).isStepUpRequired();
        }
        return false;
    }

    /**
     * Get the stored expiration time of the otp code from the shared preferences.  Default is -1.
     *
     * @return The timestamp for the expiration of the OTP
     */
    public long getActivationCodeExpiration() {
        // -1 means no expiration has been stored. This single key is shared by all cards and
        // carries no guid suffix.
        return CommonModuleManager.getNormalSharedPreferences().getLong(SHARED_PREFS_KEY_OTP_EXPIRATION_TIMESTAMP, -1);
    }

    /**
     * Store an expiration time for the OTP code in shared preferences.
     *
     * @param timestamp Timestamp to store into the SharedPreferences
     */
    public void storeActivationCodeExpiration(long timestamp) {
        CommonModuleManager.getNormalSharedPreferences().putLong(SHARED_PREFS_KEY_OTP_EXPIRATION_TIMESTAMP, timestamp);
    }

    /**
     * Retrieves the user selected stepup contact value from the storage
     *
     * @return The selected value
     */
    public String getSelectedStepUpContact() {
        // The selected contact is kept under one key for all cards, so a new selection replaces
        // the previous one.
        return CommonModuleManager.getNormalSharedPreferences().getString(SHARED_PREFS_KEY_SELECTED_STEPUP_VALUE);
    }

    /**
     * Stores the user selected stepup contact value to the storage
     *
     * @param selectedStepUpValue Value to store
     */
    public void storeSelectedStepUpContact(String selectedStepUpValue) {
        CommonModuleManager.getNormalSharedPreferences().putString(SHARED_PREFS_KEY_SELECTED_STEPUP_VALUE, selectedStepUpValue);
    }

    /**
     * Do DDT enroll-device and return the response as LiveData.
     *
     * @return LiveData Resource EncDevicePersoData object
     */
    public LiveData<Resource<EncDevicePersoData>> encDevicePersoData(){
        // The SDK security context is encrypted into the payload before it is sent. This method
        // only returns the response and does not onboard it.
        EnrollDeviceRequest encResponse = new EnrollDeviceRequest(VtsSdkManager.getInstance(context).getVtsSecurityContext());

        return getNetworkManager().getCbpCardProvisionService().encDevicePersoData(
                ddtDeviceId, encryptObjectIntoPayload(encResponse));
    }

    /**
     * Do DDT enroll-device, onboard the response with the VTS SDK and return the result as LiveData.
     * @return LiveData boolean
     */
    public LiveData<Resource<Boolean>> enrollDeviceForEncPersoData(){
        EnrollDeviceRequest encResponse = new EnrollDeviceRequest(VtsSdkManager.getInstance(context).getVtsSecurityContext());

        // The returned LiveData is built with Transformations.map, so nothing runs until a caller
        // observes it. Every failure is reported as Resource.success(FALSE), so callers must read
        // the Boolean, not the status, to learn the outcome.
        return Transformations.map(getNetworkManager().getCbpCardProvisionService().encDevicePersoData(
                ddtDeviceId, encryptObjectIntoPayload(encResponse)), encDevicePersoData ->
        {
            //Call To VTS SDK Comes from here.
            if((encDevicePersoData.status == Resource.Status.SUCCESS) && (encDevicePersoData.data != null)) {
                if(onboardEncDevicePerso(encDevicePersoData.data)) {
                    Log.d(TAG,"storeEncPersoData :: Successfully updated Device certs with VTS SDK ::"+encDevicePersoData.data);
                    // The VTS device id is saved to the session only after the SDK accepts the
                    // perso data.
                    userRepository.getUserSessionData().setVtsDeviceId(encDevicePersoData.data.getDeviceId());
                    return Resource.success(Boolean.TRUE);
                }
                else {
                    Log.e(TAG,"storeEncPersoData :: Failed to onBoardDevicePerso, so Payments won't work :: ");
                    CalLoggingManager.reportInvalidServerResponse("Failed to store EncPersoData in VTS SDK, so payments won't work",
                            "POST /dps/apps/{appId}/devices/encPersoData/v2");
                    return Resource.success(Boolean.FALSE);
                }
            } else {
                Log.e(TAG,"storeEncPersoData :: Failed to onBoardDevicePerso, so Payments won't work :: ");
                CalLoggingManager.reportInvalidServerResponse("Failed to get EncPersoData response, so payments won't work",
                        "POST /dps/apps/{appId}/devices/encPersoData/v2");
            }
            // Reached only from the branch where the response is not SUCCESS or has no data.
            return Resource.success(Boolean.FALSE);
        });
    }

    /**
     * Do DDT enroll-device and update the enrollment status with VTS SDK
     */
    public void registerDeviceForPersoData() {

        EnrollDeviceRequest encResponse = new EnrollDeviceRequest(VtsSdkManager.getInstance(context).getVtsSecurityContext());

        LiveData<Resource<EncDevicePersoData>> encDataResource = Transformations.map(getNetworkManager().getCbpCardProvisionService().encDevicePersoData(
                ddtDeviceId, encryptObjectIntoPayload(encResponse)), encDevicePersoData ->
        {
            //Call To VTS SDK Comes from here.

            if((encDevicePersoData.status == Resource.Status.SUCCESS) && (encDevicePersoData.data != null)) {
                // The cards are refreshed only after onboarding succeeds, because the token
                // lookups that follow depend on the onboarded device.
                if(onboardEncDevicePerso(encDevicePersoData.data)) {
                    Log.d(TAG,"processEncPersoDataResponse :: Successfully updated Device certs with VTS SDK ::" + encDevicePersoData.data);
                    userRepository.getUserSessionData().setVtsDeviceId(encDevicePersoData.data.getDeviceId());
                    Collection<PaymentInstrument> paymentInstruments = userRepository.getUserOwnedData().getCards();
                    // A null or empty card collection is reported as a failure, even though
                    // onboarding itself succeeded.
                    if(paymentInstruments != null && paymentInstruments.size() > 0) {
                        // The collection is copied into an array because
                        // getProvisionedTokenIDsForPanGuids takes an array.
                        PaymentInstrument[] cardsList = paymentInstruments.toArray(new PaymentInstrument[0]);
                        getProvisionedTokenIDsForPanGuids(cardsList);
                    } else {
                        Log.e(TAG, "processEncPersoDataResponse :: No Payment Instruments available to support Payments ");
                        CalLoggingManager.reportInvalidServerResponse("Failed to store EncPersoData, so payments won't work",
                                "POST /dps/apps/{appId}/devices/encPersoData/v2");
                    }
                } else {
                    Log.e(TAG,"processEncPersoDataResponse :: Failed to onBoardDevicePerso, so Payments won't work :: ");
                    CalLoggingManager.reportInvalidServerResponse("Failed to store EncPersoData in VTS SDK, so payments won't work",
                            "POST /dps/apps/{appId}/devices/encPersoData/v2");
                }
            } else {
                Log.e(TAG,"processEncPersoDataResponse :: Failed to onBoardDevicePerso, so Payments won't work :: ");
                CalLoggingManager.reportInvalidServerResponse("Failed to get EncPersoData response, so payments won't work",
                        "POST /dps/apps/{appId}/devices/encPersoData/v2");
            }
            // The mapped value is never read; the mapping exists only for its side effects, so it
            // returns null.
            return null;
        });
        // Observes only once so the mapping runs, then removes the observer.
        LiveData<Resource<EncDevicePersoData>> mockCleanup = encDataResource;
        // Transformations.map is lazy, so the mapping above, with its SDK onboarding and card
        // refresh, runs only while this observer is attached. Removing the observer in the first
        // onChanged means only the first emitted Resource is processed, whatever its status.
        mockCleanup.observeForever(new Observer<Resource<EncDevicePersoData>>() {
            @Override
            public void onChanged(Resource<EncDevicePersoData> encDevicePersoDataResource) {
                mockCleanup.removeObserver(this);
                Log.d(TAG,"registerDeviceForPersoData :: Removing the EncPerso LiveData Observer");
            }
        });
    }

    private Resource applyProvisionResponse(String panGuid, Resource<GetProvisionDetailsResponse> provisionDetailsResponse) {

        return storeVProvisionToken(provisionDetailsResponse, panGuid);
    }

    /**
     * Gets a Provision Token ID for Pan Guid
     *
     * @param panGuid  Pan Guid of Card to retrieve VProvisionTokenID
     *
     * @return vProvisionTokenID
     */
    public LiveData<Resource<String>> getProvisionedTokenIDForPanGuid(String panGuid) {

        // Every emission is mapped, so failures reach observers as error(null) rather than as the
        // raw response.
        return Transformations.map(getProvisionedTokenIDByPanGuid(panGuid), providedToken ->
        {
            return applyProvisionResponse(panGuid, providedToken);
        });
    }

    /*
    Parses Response from Gateway Services into vProvisionTokenId and stores it for the panGuid.
     */
    private Resource<String> storeVProvisionToken(Resource<GetProvisionDetailsResponse> getProvisionDetailsResponse, String panGuid) {
        // Both failure paths return error(null), so callers cannot tell a failed call from a
        // missing token id.
        if ((getProvisionDetailsResponse.status == Resource.Status.SUCCESS) && (getProvisionDetailsResponse.data != null)) {
            GetProvisionDetailsResponse getProvisionDetailsResponseData = getProvisionDetailsResponse.data;

            if (!TextUtils.isEmpty(getProvisionDetailsResponseData.getVProvisionedTokenId())) {
                userRepository.getUserOwnedData().addProvisionTokenToMap(panGuid, getProvisionDetailsResponseData.getVProvisionedTokenId());
                Log.d(TAG, "storeVProvisionToken :: PanGuid ::" + panGuid + " VProvisionTokenId ::" + getProvisionDetailsResponseData.getVProvisionedTokenId());
                return Resource.success(getProvisionDetailsResponseData.getVProvisionedTokenId());
            }
            else {
                Log.e(TAG,"storeVProvisionToken :: Failed to get VProvisionTokenId for PanGuid");
            }
        }
        else {
            Log.e(TAG,"storeVProvisionToken :: Failed to get API response for PanGuid");
        }
        return Resource.error(null);
    }

    private Resource resolveVProvisionedTokenId(String panGuid, Resource<ProvisionResponse> provisionTokenResponse) {

        return storeProvisionResponse(provisionTokenResponse, panGuid);
    }

    public LiveData<Resource<String>> getProvisionDetailsForVProvisionTokenId(String panGuid, String vProvisionedTokenID) {

        // Each emission is stored through storeProvisionResponse, which may also start the token
        // schedulers.
        return Transformations.map(getProvisionTokenDetailsByTokenId(vProvisionedTokenID), getProvisionDetails ->
        {
            return resolveVProvisionedTokenId(panGuid, getProvisionDetails);
        });
    }

    private Resource<String> storeProvisionResponse(Resource<ProvisionResponse> provisionTokenResponse, String panGuid) {

        // A non-SUCCESS status and an empty token id both end in error(null), and the response's
        // own exception is dropped.
        if ((provisionTokenResponse.status == Resource.Status.SUCCESS) && (provisionTokenResponse.data != null)) {
            ProvisionResponse data = provisionTokenResponse.data;

            if (!TextUtils.isEmpty(data.getVProvisionedTokenID())) {
                String tokenId = data.getVProvisionedTokenID();
                ProvisionResponse provisionResponse = provisionTokenResponse.data;
                Log.d(TAG,"storeProvisionResponse :: Successfully updated ProvisionResponse Details for VProvision Token ID::"+provisionResponse);
                // Each scheduler is started only when it is not already on, so repeated responses
                // do not schedule the jobs twice.
                if (!PaymentTokenSchedulingUtil.isTokenReplenishmentSchedulerOn(CommonModuleManager.getContext())) {
                    Log.d(TAG,"storeProvisionResponse :: Scheduling Token Replenishment Jobs.");
                    PaymentTokenSchedulingUtil.scheduleTokenReplenishJob(CommonModuleManager.getContext());
                }
                if (!PaymentTokenSchedulingUtil.isTokenNotificationStatusSchedulerOn(CommonModuleManager.getContext())) {
                    Log.d(TAG,"storeProvisionResponse :: Scheduling Token Notification Status Jobs.");
                    PaymentTokenSchedulingUtil.scheduleTokenNotificationJob(CommonModuleManager.getContext());
                }
                // The token goes into the map only when both the SDK update and the active check
                // pass. The method still returns success(tokenId) when either of them fails.
                if(updateProvisionResponseForToken(provisionResponse, tokenId)) {
                    if(isTokenActiveForVProvisionedTokenId(tokenId)) {
                        userRepository.getUserOwnedData().addProvisionTokenToMap(panGuid, tokenId);
                    }
                }
                return Resource.success(tokenId);
            } else {
                Log.e(TAG, "storeProvisionResponse :: Failed to get Provision Response for PanGuid ::"+ panGuid);
            }
        }
        return Resource.error(null);
    }

    public void getProvisionedTokenIDsForPanGuids(final PaymentInstrument[] paymentInstruments) {

        for(PaymentInstrument instrument : paymentInstruments) {
            // Cards without the NFC payments feature are skipped with no log.
            if(FeaturesUtil.isCardFeatureSupported(instrument.getPanGuid(), AppFeatures.NFC_PAYMENTS)) {
                // A card counts as provisioned on this device only if its panGuid alias exists in
                // the KeyStore, as written by storePanGuidForProvisionedCards.
                if(isProvisionedTokenAvailableForPanguid(instrument.getPanGuid())) {
                    final LiveData<Resource<GetProvisionDetailsResponse>> liveData = getProvisionedTokenIDByPanGuid(instrument.getPanGuid());
                    // A separate one-shot observer is attached for each eligible card, so one
                    // network request is made per card. Each observer removes itself after its
                    // first emission, even when that emission is not SUCCESS.
                    liveData.observeForever(new Observer<Resource<GetProvisionDetailsResponse>>() {
                        @Override
                        public void onChanged(Resource<GetProvisionDetailsResponse> getProvisionDetailsResponse) {
                            if ((getProvisionDetailsResponse.status == Resource.Status.SUCCESS) && (getProvisionDetailsResponse.data != null)) {
                                addProvisionedCard(instrument.getPanGuid(), getProvisionDetailsResponse.data.getVProvisionedTokenId());
                                Log.d(TAG, "getProvisionedTokenIDsForPanGuids :: Successfully got VProvisionTokenID ::"+ getProvisionDetailsResponse.data.getVProvisionedTokenId() +
                                              "for the PanGuid ::" + instrument.getPanGuid());
                                getProvisionedTokenResponseByVProvisionTokenID(instrument.getPanGuid(), getProvisionDetailsResponse.data.getVProvisionedTokenId());
                            }
                            // Removal runs on every path, so a non-SUCCESS first emission ends the
                            // lookup for this card with nothing stored.
                            liveData.removeObserver(this);
                        }
                    });
                } else {
                    Log.d(TAG,"getProvisionedTokenIDsForPanGuids :: No Provisioned Token available in device for panGuid ::"+instrument.getPanGuid());
                }
            }
        }
    }

    public void getProvisionedTokenResponseByVProvisionTokenID(final String panGuid, final String vProvisionTokenId) {
        // Each call starts a new details request with its own one-shot observer.
        final LiveData<Resource<ProvisionResponse>> liveDataDetails = getProvisionTokenDetailsByTokenId(vProvisionTokenId);

        // Observes only the first result, then removes the observer.
        liveDataDetails.observeForever(new Observer<Resource<ProvisionResponse>>() {
            @Override
            public void onChanged(Resource<ProvisionResponse> provisionTokenResponse) {
                if( (provisionTokenResponse.status == Resource.Status.SUCCESS) && (provisionTokenResponse.data != null) ) {
                    ProvisionResponse data = provisionTokenResponse.data;
                    ProvisionResponse provisionResponse = data;
                    Log.d(TAG,"getProvisionedTokenResponseByVProvisionTokenID :: Successfully updated ProvisionResponse Details for VProvision Token ID::"+provisionResponse);
                    // The same guarded scheduling as in storeProvisionResponse: each job is
                    // started only if its scheduler is off.
                    if (!PaymentTokenSchedulingUtil.isTokenReplenishmentSchedulerOn(CommonModuleManager.getContext())) {
                        Log.d(TAG,"Scheduling Token Replenishment Jobs.");
                        PaymentTokenSchedulingUtil.scheduleTokenReplenishJob(CommonModuleManager.getContext());
                    }
                    if (!PaymentTokenSchedulingUtil.isTokenNotificationStatusSchedulerOn(CommonModuleManager.getContext())) {
                        Log.d(TAG,"Scheduling Token Notification Status Jobs.");
                        PaymentTokenSchedulingUtil.scheduleTokenNotificationJob(CommonModuleManager.getContext());
                    }
                    // As in storeProvisionResponse, the token is mapped only when the SDK update
                    // and the active check both pass. Otherwise the observer is removed with
                    // nothing stored.
                    if(updateProvisionResponseForToken(provisionResponse, vProvisionTokenId)) {
                        if(isTokenActiveForVProvisionedTokenId(vProvisionTokenId)) {
                            userRepository.getUserOwnedData().addProvisionTokenToMap(panGuid, vProvisionTokenId);
                        }
                    }
                }
                liveDataDetails.removeObserver(this);
            }
        });
    }

    /**
     * Get a ProvisionAckRequest object.
     * Returns a ProvisionAckRequest object.
     *
     * @param vProvisionedTokenId The vProvisioned Token Id
     */
    public ProvisionAckRequest getProvisionAckRequest(String vProvisionedTokenId) {
        return VtsSdkManager.getInstance(context).generateProvisionAcknowledgementRequest(vProvisionedTokenId);
    }

    /**
     * Stores the provisioned token returned from the Provision Card API in the VTS SDK.
     * Returns a boolean to indicate the operation value; always true in offline mode.
     *
     * @param provisionCardPipsResponse provisioned token data from the Provision Card Service.
     */
    public boolean storeProvisionedTokenInVts(ProvisionCardPipsResponse provisionCardPipsResponse) {
        // In offline mode the SDK is never called and the token is reported as stored.
        if (Utility.isOfflineMode()) {
            return true;
        }
        return VtsSdkManager.getInstance(context).storeProvisionedToken(provisionCardPipsResponse);
    }

    /**
     * Onboards the enc_data returned from the Enc Perso Data API with the VTS SDK.
     * Returns a boolean to indicate the operation value.
     *
     * @param encDevicePersoData enc_data from the Enc Perso Data Service.
     */
    public boolean onboardEncDevicePerso(EncDevicePersoData encDevicePersoData) {
        return VtsSdkManager.getInstance(context).onboardEncDevicePerso(encDevicePersoData);
    }

    /**
     * Get the SMS Terms as Live Data for the given locale.
     *
     * @param locale locale of the terms
     * @return Resource containing the terms or error.
     */
    public LiveData<Resource<GetTermsResponse>> getSMSTerms(String locale) {
        return getNetworkManager().getStepUpServices().getSmsTerms(locale);
    }

    /**
     * Sends an OTP Request. Returns the response as livedata.
     *
     * @param billingGuid billing id of the token
     * @param idvRequest  ID&V request
     * @return IDVReponse: LiveData<Resource<IDVResponse>> containing ID&V Token or error
     */
    public LiveData<Resource<IDVResponse>> requestOtp(String billingGuid, IDVRequest idvRequest) {
        return getNetworkManager().getStepUpServices().requestOtp(billingGuid, idvRequest);
    }

    /**
     * Validate OTP Code against remote service.
     *
     * @param billingGuid billing id of the token
     * @param otpRequest  requestId and otpCode
     * @return LiveData Resource containing a status.
     */
    public LiveData<Resource<Void>> validateOtpCode(String billingGuid, OTPRequest otpRequest) {
        return getNetworkManager().getStepUpServices().validateOtp(billingGuid, otpRequest);
    }

    /**
     * Returns true if the vprovision token ID is available for the card referred by the panGuid.
     */
    public boolean isTokenAvailableForCard(String panGuid) {
        return userOwnedData.isVProvisionTokenIDAvailableForCard(panGuid);
    }

    /**
     * Returns the vprovision token ID stored for the Payment Instrument referred by the panGuid.
     */
    public String getVTokenAvailableForCard(String panGuid) {
        return userOwnedData.getProvisionedTokenFromMap(panGuid);
    }

    /**
     * Returns true if the SDK is ready for In-Store pay.
     */
    public boolean readyForPayInStore() {
        return PayInStoreUtils.isReadyForPayInStore(CommonModuleManager.getContext());
    }

    /**
     * Returns true if the token for the given vProvisionTokenId is active.
     */
    public boolean readyForPayInStore(String vProvisionTokenId) {
        return isTokenActiveForVProvisionedTokenId(vProvisionTokenId);
    }

    /**
     * returns if NFC is enabled or not.
     */
    public boolean checkIfNfcIsEnabled() {
        return PayInStoreUtils.checkIfNfcEnabled(CommonModuleManager.getContext());
    }

    /**
     * Schedule replenishment service.
     */
    private void scheduleTokenReplenishment(Context context) {
        Log.v(TAG, "scheduleTokenReplenishment JobService::");
        PaymentTokenSchedulingUtil.scheduleTokenReplenishJob(context);
    }

    /**
     * Schedule TokenNotificationStatus JobService.
     */
    private void scheduleTokenNotificationJob(Context context) {
        Log.v(TAG, "scheduleTokenNotificationJob JobService::");
        PaymentTokenSchedulingUtil.scheduleTokenNotificationJob(context);
    }

    /**
     * Returns the VTS Device Id, fetching it from the VTS SDK when it is not yet in the session.
     */
    public String getVTSDeviceId() {
        // The id is cached in the session on first use. If the SDK also returns an empty id, the
        // next call asks the SDK again.
        if(!TextUtils.isEmpty(userRepository.getUserSessionData().getVtsDeviceId())) {
            return userRepository.getUserSessionData().getVtsDeviceId();
        } else {
            // The SDK is queried only when the session holds no id.
            userRepository.getUserSessionData().setVtsDeviceId(VtsSdkManager.getInstance(context).getVtsDeviceId());
        }
        return userRepository.getUserSessionData().getVtsDeviceId();
    }

    /**
     * disable Default payment
     */
    public void disableDefaultPaymentApp() {
        PayInStoreUtils.disableDefaultPayment();
    }

    /**
     * Updates the token status in the VTS SDK with the provision response.
     */
    public Boolean updateProvisionResponseForToken(ProvisionResponse provisionResponse, String vProvisionTokenId) {
       return VtsSdkManager.getInstance(context).updateTokenStatus(provisionResponse, vProvisionTokenId);
    }

    /**
     * The method is invoked after successful ID&V and will set the vprovision token status as active.
     *
     * @param vProvisionedTokenID
     */
    public Boolean activateProvisionedToken(String vProvisionedTokenID) {
        return VtsSdkManager.getInstance(context).activateTokenAfterStepUp(vProvisionedTokenID);
    }

    public boolean isThisServiceSetAsDefaultPaymentService() {
        return PayInStoreUtils.isCurrentServiceSetAsDefaultPaymentService(CommonModuleManager.getContext());
    }

    /**
     * Returns the panGuids of the given instruments that are present in the KeyStore.
     */
    public LinkedList<String> isAnyPaymentInstrumentProvisioned(List<QuickAccessPaymentInstrument> paymentGuids) {
        LinkedList<String> list = new LinkedList<>();
        for (QuickAccessPaymentInstrument paymentGuid: paymentGuids) {
            String panGuid = paymentGuid.getPanGuid();
            if (CommonModuleManager.getKeyStoreHelper().containsKey(panGuid)) {
                Log.d(TAG,"Adding previously provisioned payment GUID:" + panGuid);
                // addFirst reverses the order, so inputs A, B, C that are all in the KeyStore give
                // [C, B, A]. Instruments whose alias is absent are left out, and an empty input
                // gives an empty list.
                list.addFirst(panGuid);
            }
        }
        return list;
    }

    /**
     * Returns true if the SDK is ready for In-Store pay.
     */
    public boolean isReadyForPayInStore() {
        return PayInStoreUtils.isReadyForPayInStore(CommonModuleManager.getContext());
    }

    public boolean isProvisionedTokenAvailableForPanguid(String panGuid) {
        return CommonModuleManager.getKeyStoreHelper().containsKey(panGuid);
    }

    public boolean isTokenActiveForVProvisionedTokenId(String vProvisionTokenId) {
        return VtsSdkManager.getInstance(context).isTokenActiveForVProvisionedTokenId(vProvisionTokenId);
    }

    /**
     * Asks the VTS SDK whether the token is active.
     * @param panGuid The panGuid associated with the provisioned token
     * @return true if the token is active; otherwise false
     */
    public boolean isTokenActive(String panGuid) {
        return VtsSdkManager.getInstance(context).isTokenActive(panGuid);
    }

    /**
     * Returns true if more than a day has passed since the tokenReplenishment scheduler was started.
     */
    public boolean isTokenReplenishmentScheduled(){
        long startedOn = RememberedData.getPaymentTokenReplenishmentSchedulerStartedOn();
        // The job period, 86,400,000 ms or one day. For example, a start time 90,000,000 ms ago
        // gives true and one 3,600,000 ms ago gives false.
        return ((System.currentTimeMillis() - startedOn) > PaymentTokenSchedulingUtil.TWENTY_FOUR_HOURS_IN_MILLISECONDS);
    }

    /**
     * Returns true if more than a day has passed since the tokenNotification Status scheduler was started.
     */
    public boolean isTokenNotificationStatusScheduled(){
        long startedOn = RememberedData.getPaymentTokenNotificationStatusSchedulerStartedOn();
        // Same one-day threshold of 86,400,000 ms as the replenishment check.
        return ((System.currentTimeMillis() - startedOn) > PaymentTokenSchedulingUtil.TWENTY_FOUR_HOURS_IN_MILLISECONDS);
    }

    /**
     Gets a Provision Token ID
     @param panGuid  Pan Guid of Card to retrieve VProvisionTokenID

     @return vProvisionTokenID
     */
    public LiveData<Resource<String>> getVProvisionTokenIdByPanGuid(String panGuid) {
        return Transformations.map(getNetworkManager().getCbpCardProvisionService().getProvisionedTokenIDByPanGuid(
                ddtDeviceId, panGuid), getProvisionDetailsResponse -> processProvisionResponse(getProvisionDetailsResponse));
    }

    /*
    Returns provision tokenID from response.
     */
    private Resource<String> processProvisionResponse(Resource<GetProvisionDetailsResponse> getProvisionResponse) {

        // A non-SUCCESS response is reported and returns its own exception. A SUCCESS response
        // with an empty token id falls through to error(null) with no report.
        if ((getProvisionResponse.status == Resource.Status.SUCCESS) && (getProvisionResponse.data != null)) {
            GetProvisionDetailsResponse data = getProvisionResponse.data;

            String vprovisionTokenId = data.getVProvisionedTokenId();
            if (!TextUtils.isEmpty(vprovisionTokenId)) {
                Log.e(TAG, "processProvisionResponse :: Successfully got vprovisiontokenid ::" + vprovisionTokenId);
                return Resource.success(vprovisionTokenId);
            }
        } else {
            Log.e(TAG, "processProvisionResponse :: Failed to get Provision Response for Panguid, so Payments won't work :: ");
            CalLoggingManager.reportInvalidServerResponse("Failed to get Provision response, for panguid so payments won't work",
                    "GET /dps/apps/{appId}/paymentInstruments/{panId}/provisionDetails");
            return Resource.error(getProvisionResponse.exception);
        }
        return Resource.error(null);
    }

}
