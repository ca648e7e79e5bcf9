/*
 * Runs the quick-access screen's startup as a chain of backend calls: it authenticates the device
 * with DMS, exchanges the stored refresh token for an access token, fetches the payment
 * instruments, and, if payments are supported and a provisioned card exists, checks the user's PIN
 * passcode and the token statuses. Each step takes a LiveData from a repository and adds it to one
 * shared MediatorLiveData. The step's processor removes that source before acting, and on success
 * it starts the next step. MediatorLiveData only observes its sources while it is active, so the
 * UI must observe observeMediator after calling initialize() or nothing proceeds. Results reach
 * the UI through the instrument-list LiveData, single-shot events for progress, errors, NFC,
 * default payment service and passcode settings, and the inherited dialogErrorLiveData.
 */
package com.pelvinex.android.vdca.quickaccess.viewmodel

import androidx.collection.SimpleArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessPaymentInstrument
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessResponse
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.services.cbp.vtsmodels.TokenInfo
import com.pelvinex.android.network.services.cbp.vtsmodels.TokenStatusCheckPipsResponse
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.cbp.repository.PasscodeRepository
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.dms.repository.DMSRepository
import com.pelvinex.android.vdca.quickaccess.repository.QuickAccessRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.utils.Util
import java.util.LinkedList
import javax.inject.Inject

/**
 * All data access goes through the injected repositories and resourceProvider. Errors are turned
 * into localized strings here instead of being passed up as exceptions.
 */
class QuickAccessViewModel @Inject constructor(private val quickAccessRepository: QuickAccessRepository, private val dmsRepository: DMSRepository,
                                               private val passcodeRepository: PasscodeRepository, private val userRepository: UserRepository,
                                               private val paymentRepository: PaymentRepository, private val resourceProvider: ResourceProvider) :
    BaseViewModel() {

    /**
     * These hold the source currently attached to the mediator, so that its processor can remove
     * that exact instance. Each is assigned just before addSource, so a processor never reads one
     * before its fetch method has run.
     */
    private lateinit var deviceAuthenticationResponseLiveData: LiveData<Resource<DeviceAuthenticationDetails>>
    private lateinit var oauthDetailsResourceResponseLiveData: LiveData<Resource<OAuthDetails>>
    private lateinit var quickAccessResourceResponseLiveData: LiveData<Resource<QuickAccessResponse>>
    private lateinit var passcodeResourceResponseLiveData: LiveData<Resource<Unit>>
    private lateinit var tokenStatusResourceResponseLiveData: LiveData<Resource<TokenStatusCheckPipsResponse>>

    private val TAG: String  = QuickAccessViewModel::class.java.simpleName

    /**
     * Both IDs are read once, when the view model is constructed. Every later call to initialize()
     * reuses them.
     */
    internal val deviceIdentifier: String = dmsRepository.getDMSDeviceId()
    internal val deviceKeyIdentifier: String = dmsRepository.getDMSDeviceKeyId()

    /**
     * No value is ever set on this mediator here. It exists only so that an active observer keeps
     * the chained repository sources subscribed.
     */
    private val mediatorLiveData: MediatorLiveData<Unit> by lazy { MediatorLiveData<Unit>() }
    val observeMediator: MediatorLiveData<Unit> get() = mediatorLiveData

    /**
     * The Boolean is false on the first emission, when the list is shown unchecked. It is true
     * only after a token-status check finds at least one active token.
     */
    private val recyclerViewDataEvent: MutableLiveData<Pair<List<QuickAccessPaymentInstrument>, Boolean>> by lazy { MutableLiveData<Pair<List<QuickAccessPaymentInstrument>, Boolean>>() }
    val observeDataForRecyclerView: LiveData<Pair<List<QuickAccessPaymentInstrument>, Boolean>> get() = recyclerViewDataEvent

    /**
     * Set to true at the start of each request. It is set back to false only on the failure paths
     * that explicitly do so, not when the chain succeeds.
     */
    private val screenBlockingProgressEvent: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent<Boolean>() }
    val observeScreenBlockingProgress get() = screenBlockingProgressEvent

    /**
     * Carries inline error text. Technical and "card not added" failures use the base class's
     * dialog LiveData instead.
     */
    private val onErrorUpdateUIEvent: SingleLiveEvent<String> by lazy { SingleLiveEvent<String>() }
    val observeOnErrorDataToUpdateUI get() = onErrorUpdateUIEvent

    /**
     * The next three events carry no data and are fired only by payInStoreIconClicked.
     */
    private val promptEnableNFCSettingsEvent: SingleLiveEvent<Unit> by lazy { SingleLiveEvent<Unit>() }
    val observeToPromptEnableNFCSettings get() = promptEnableNFCSettingsEvent

    private val setAsDefaultPaymentServiceEvent: SingleLiveEvent<Unit> by lazy { SingleLiveEvent<Unit>() }
    val observeToSetDefaultPaymentService get() = setAsDefaultPaymentServiceEvent

    private val passcodeSettingsEvent: SingleLiveEvent<Unit> by lazy { SingleLiveEvent<Unit>() }
    val observePasscodeSettingsService get() = passcodeSettingsEvent

    /**
     * Starts the whole chain. Each call adds a fresh authentication source and restarts from the
     * first step.
     */
    fun initialize() {
        authenticateDevice(deviceIdentifier, deviceKeyIdentifier)
    }

    /**
     * Authenticates the device with DMS
     */
    private fun authenticateDevice(deviceId: String, deviceKeyId: String) {
        screenBlockingProgressEvent.value = true
        deviceAuthenticationResponseLiveData = dmsRepository.authenticateDeviceWithDMS(deviceId, deviceKeyId)
        // The observer is added to the shared mediator, so the response is delivered only while
        // the mediator has an active observer.
        mediatorLiveData.addSource(deviceAuthenticationResponseLiveData, Observer { resource ->
            processDeviceAuthenticationResult(resource)
        })
    }

    /**
     * Processes Authentication resource response and proceeds to fetch an access token
     */
    private fun processDeviceAuthenticationResult(resource: Resource<DeviceAuthenticationDetails>?) {
        // The source is removed on its first emission, so only one value from each request is ever
        // processed.
        mediatorLiveData.removeSource(deviceAuthenticationResponseLiveData)
        // A null resource produces no event at all.
        if (resource != null) {
            if (Resource.Status.SUCCESS == resource.status) {
                // The DMS response must pass the repository's validation and carry data. Otherwise
                // a technical-error dialog is shown, and the progress flag stays as it was.
                if (dmsRepository.validateDeviceLoginResponse(resource) && resource.data != null) {
                    Log.d(TAG, "processAuthenticatedDeviceResult :: Device authenticated and Mac Tag Verified ")
                    val deviceAuthenticationDetails: DeviceAuthenticationDetails? = resource.data
                    val refreshToken: String = userRepository.refreshToken

                    // If the access token is missing, the method returns quietly. No next step and
                    // no error event follow.
                    if (deviceAuthenticationDetails != null && deviceAuthenticationDetails.accessToken != null) {

                        val deviceAccessToken: String = deviceAuthenticationDetails.accessToken

                        fetchAccessTokenFromRefreshToken(refreshToken, deviceAccessToken)
                    }
                    return
                } else {
                    Log.v(TAG, "processAuthenticatedDeviceResult :: Failed to parse response")
                    showTechnicalErrorMessage()
                }
            } else {
                // Only a non-SUCCESS status clears the progress flag here. The error itself is
                // handed to the base class's handler.
                screenBlockingProgressEvent.value = false
                Log.d(TAG, "processAuthenticatedDeviceResult ::Device Authentication Failed:" + resource.exception?.localizedMessage)
                handleErrorInResponse(resource?.exception)
            }
        }
    }
    /**
     * Calls the API to fetch an Access Token using the Refresh Token
     */
    private fun fetchAccessTokenFromRefreshToken(refreshToken: String, accessToken: String) {
        // A synchronous exception from the repository call or from addSource is caught and shown
        // as a technical-error dialog. The chain ends there.
        try {
            oauthDetailsResourceResponseLiveData =
                quickAccessRepository.getAccessTokenUsingRefreshToken(refreshToken, accessToken)
            mediatorLiveData.addSource(oauthDetailsResourceResponseLiveData, Observer { resource ->
                processOauthDetailsResponse(resource)
            })
        } catch (e: Exception) {
            Log.e(TAG, "getQuickAccessPI :: Failed", e)
            showTechnicalErrorMessage()
        }

    }
    /**
     * Processes Oauth resource response and proceed for Quick Access API call
     * @param resource : Oauth response data
     */
    private fun processOauthDetailsResponse(resource: Resource<OAuthDetails>?) {
        mediatorLiveData.removeSource(oauthDetailsResourceResponseLiveData)
        Log.v(TAG, "processOauthDetailsResponseData :: OauthDetails response resource:: $resource")
        // A null resource and a resource with null data are both treated as technical errors,
        // whatever their status.
        if (resource?.data == null) {
            Log.d(TAG, "processOauthDetailsResponseData :: Failed")
            showTechnicalErrorMessage()
        } else {
            val oauthDetails = resource.data
            if (Resource.Status.SUCCESS == resource.status && oauthDetails != null) {
                // The session is updated with the new OAuth details before the token is used for
                // the quick-access request.
                userRepository.updateOauthDetailsInUserSession(oauthDetails)
                val tokenValue: String = oauthDetails.access_token
                fetchQuickAccessPaymentInstruments(tokenValue)

            } else if (Resource.Status.ERROR == resource.status) {
                Log.d(TAG, "processOauthDetailsResponseData :: Failed to get Access Token ::" + resource.exception?.localizedMessage)
                onErrorUpdateUIEvent.value = resourceProvider.getString(R.string.technical_error_message)
            }
        }
    }
    /**
     * Calls the API to fetch Quick Access Data
     */
    private fun fetchQuickAccessPaymentInstruments(accessToken: String) {
        screenBlockingProgressEvent.value = true
        try {
            // The access token is captured in the observer so later steps can reuse it for the
            // token-status call.
            quickAccessResourceResponseLiveData = quickAccessRepository.getQuickAccessPaymentInstrument(accessToken)
            mediatorLiveData.addSource(quickAccessResourceResponseLiveData, Observer {
                resource -> processQuickAccessResponse(resource, accessToken) }
            )
        }catch (e: Exception) {
            Log.e(TAG, "getQuickAccessPI :: Failed", e)
            showTechnicalErrorMessage()
        }
    }
    /**
     * Processes Quick Access Response Data received from backend
     * @param resource : Quick Access response Data
     */
    private fun processQuickAccessResponse(resource: Resource<QuickAccessResponse>?, accessToken: String) {
        mediatorLiveData.removeSource(quickAccessResourceResponseLiveData)
        Log.v(TAG, "processQuickAccessResponseData :: QuickAccess response resource:: $resource")

        if (resource != null) {
            val response = resource.data
            // Any non-SUCCESS status or missing body stops the chain. Only ERROR produces a
            // message (cards info not available); other statuses return silently.
            if (Resource.Status.SUCCESS != resource.status || response == null) {
                if (Resource.Status.ERROR == resource.status) {
                    Log.d(
                        TAG,
                        "processQuickAccessResponseData :: Failed to get Quick Access Response ::"
                                + resource.exception?.localizedMessage
                    )
                    onErrorUpdateUIEvent.value =
                        resourceProvider.getString(R.string.cards_info_not_available)
                }
                return
            }
            val instruments: List<QuickAccessPaymentInstrument> = response.paymentInstruments

            // Card not added
            if (instruments.isEmpty()) {
                showCardNotAddedError()
                return
            }

            // The list is published at once with the flag false, before any token checks, so the
            // cards appear even if a later step fails.
            recyclerViewDataEvent.value = Pair(response.paymentInstruments, false)

            val instrumentList: List<QuickAccessPaymentInstrument> = response.paymentInstruments
            if (FeaturesUtil.isPaymentsSupported()) {
                val listOfPanGuid = paymentRepository.isAnyPaymentInstrumentProvisioned(response.paymentInstruments) //fetch valid instruments if any

                // a provisioned token is found, pay in store is ready and the user is not locked out
                if (listOfPanGuid != null
                    && listOfPanGuid.isNotEmpty()
                    && paymentRepository.isReadyForPayInStore()
                    && !userRepository.isUserLockedOutOnPasscodeAttempts())
                {
                    checkPasscodeForUser(instrumentList, accessToken)
                }
            }
        } else {
            Log.d(TAG, "processQuickAccessResponseData :: Failed")
            showTechnicalErrorMessage()
            return
        }
    }

    /**
     * Checks whether the user has a PIN passcode set
     */
    private fun checkPasscodeForUser(instruments: List<QuickAccessPaymentInstrument>, accessToken: String) {
        screenBlockingProgressEvent.value = true
        try {
            // The passcode type is fixed to "PIN".
            passcodeResourceResponseLiveData = passcodeRepository.checkIfUserHasPasscode("PIN")
            mediatorLiveData.addSource(passcodeResourceResponseLiveData, Observer {
                resource -> processPasscodeResponse(resource, instruments, accessToken) }
            )
        } catch (e: Exception) {
            Log.e(TAG, "getPasscodeForUser :: Failed", e)
            // On an exception only the progress flag is cleared. No error message is shown, and
            // the list stays as first published.
            screenBlockingProgressEvent.value = false
        }

    }

    /**
     * Processes the passcode response and checks the token statuses of the provisioned cards
     * @param passcodeResponse : passcode response
     * @param instruments : Payment Instruments list
     * @param accessToken : Oauth Access token
     */
    private fun processPasscodeResponse(
        passcodeResponse: Resource<Unit>?,
        instruments: List<QuickAccessPaymentInstrument>,
        accessToken: String
    ) {
        mediatorLiveData.removeSource(passcodeResourceResponseLiveData)
        Log.v(TAG, "processPasscodeResponseData :: Passcode response resource:: $passcodeResponse")
        if (passcodeResponse != null) {
            val passcodeRes = passcodeResponse.data
            // A SUCCESS whose data is null is handled like a failure and returns. Only ERROR
            // clears the progress flag; other statuses leave it set.
            if (Resource.Status.SUCCESS != passcodeResponse.status || passcodeRes == null) {
                if (Resource.Status.ERROR == passcodeResponse.status) {
                    Log.d(
                        TAG,
                        "processPasscodeResponseData :: Failed to get Passcode for User :: "
                                + passcodeResponse.exception?.localizedMessage
                    )
                    screenBlockingProgressEvent.value = false
                }
                return
            } else {
                //save to local storage
                RememberedData.setPasscodeEnabledForUser(RememberedData.getLastLoggedOnUser(), true)
                // The provisioned GUID list is computed again from the same instruments rather
                // than carried over from the quick-access step.
                val listOfPanGuid = paymentRepository.isAnyPaymentInstrumentProvisioned(instruments) //fetch valid instruments if any
                checkTokenStatusForPanGuids(instruments, listOfPanGuid, accessToken)
            }
        } else {
            Log.d(TAG, "processPasscodeResponseData :: Failed")
            screenBlockingProgressEvent.value = false
            return
        }
    }

    /**
     * Fetches the token statuses for the given PAN GUIDs
     */
    private fun checkTokenStatusForPanGuids(instruments: List<QuickAccessPaymentInstrument>, listOfPanGuid: LinkedList<String>?, accessToken: String) {
        screenBlockingProgressEvent.value = true
        try {
            // The GUIDs are joined into the single comma-separated string the token-status request
            // takes. The original list is kept for matching the response.
            val panGuidsWithCommaSeparated: String? = Util.getCommaSeparatedStringFromList(listOfPanGuid)
            Log.v(TAG, "checkTokenStatusFor $panGuidsWithCommaSeparated")
            tokenStatusResourceResponseLiveData =
                paymentRepository.checkTokenStatusByPanGuids(
                    panGuidsWithCommaSeparated,
                    accessToken
                )
            mediatorLiveData.addSource(tokenStatusResourceResponseLiveData, Observer { resource ->
                processTokenStatusResponse(resource, instruments, listOfPanGuid)
            })
        } catch (e: Exception) {
            Log.e(TAG, "checkTokenStatusFor :: Failed", e)
            screenBlockingProgressEvent.value = false
        }
    }

    /**
     * Processes Quick Access Response token statuses
     * @param tokenStatusResponse : TokenStatusCheckPipsResponse
     * @param instruments : Payment Instruments list
     * @param listOfPanGuid : LinkedList<String>
     */
    private fun processTokenStatusResponse(
        tokenStatusResponse: Resource<TokenStatusCheckPipsResponse>?,
        instruments: List<QuickAccessPaymentInstrument>,
        listOfPanGuid: LinkedList<String>?
    ) {
        // Latches to true once any instrument's token is found active.
        var activeTokenFound = false
        mediatorLiveData.removeSource(tokenStatusResourceResponseLiveData)
        Log.v(TAG, "processTokenStatusResponseData :: Token Status response resource:: $tokenStatusResponse")
        if (tokenStatusResponse != null) {
            val tokenStatusCheckResponse: TokenStatusCheckPipsResponse? = tokenStatusResponse.data
            // Any non-SUCCESS status returns before the response is inspected. Only ERROR clears
            // the progress flag.
            if (Resource.Status.SUCCESS != tokenStatusResponse.status) {
                if (Resource.Status.ERROR == tokenStatusResponse.status) {
                    Log.d(
                        TAG,
                        "processTokenStatusResponseData :: Failed to get Token status ::"
                                + tokenStatusResponse.exception?.localizedMessage
                    )
                    screenBlockingProgressEvent.value = false
                }
                return
            }
            // The map stays null when there is no GUID list, and then no instrument is updated.
            var tokenActiveByPanGuid: SimpleArrayMap<String, Boolean>? = null
            if (listOfPanGuid != null) {
                tokenActiveByPanGuid = SimpleArrayMap(listOfPanGuid.size)
            }
            if (listOfPanGuid != null) {
                // For each GUID, every response detail is scanned and matched case-insensitively,
                // so a later matching detail overwrites an earlier one. For example, GUIDs [A, B]
                // and details [a with status X] give the map {A: isTokenActive(X)}, with B absent.
                // Details without a token response or token info are skipped.
                for (panGuid in listOfPanGuid) {
                    if (tokenStatusCheckResponse?.paymentInstrumentDetails != null) {
                        for (paymentInstrumentDetails in tokenStatusCheckResponse.paymentInstrumentDetails) {
                            if (paymentInstrumentDetails != null && panGuid.equals(paymentInstrumentDetails.panGUID, ignoreCase = true)) {
                                if (paymentInstrumentDetails.vtsGetTokenStatusResponse != null) {
                                    val tokenInfo: TokenInfo? = paymentInstrumentDetails.vtsGetTokenStatusResponse.tokenInfo
                                    if (tokenInfo != null) {
                                        val tokenStatus: String? = tokenInfo.tokenStatus
                                        Log.d(
                                            TAG,
                                            "Token Status for PAN GUID [$panGuid] is $tokenStatus"
                                        )
                                        if (tokenActiveByPanGuid != null) {
                                            tokenActiveByPanGuid.put(panGuid, paymentRepository.isTokenActive(tokenStatus))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Log.v(
                TAG,
                "processTokenStatusResponseData :: Panguid and their status :: $tokenActiveByPanGuid"
            )
            // An empty map means no GUID matched, so nothing is mutated or emitted.
            if (tokenActiveByPanGuid != null && !tokenActiveByPanGuid.isEmpty) {
                for (instrument in instruments) {
                    val panGuidKey: String? = instrument.panGuid
                    if (tokenActiveByPanGuid.containsKey(panGuidKey)) {
                        val activeToken: Boolean? = tokenActiveByPanGuid[panGuidKey]
                        if (activeToken != null) {
                            instrument.isAvailableForPayments = activeToken
                            if (!activeTokenFound) {
                                activeTokenFound = activeToken
                            }
                        }
                    }
                    Log.d(
                        TAG,
                        "Any available provisioned token: $activeTokenFound"
                    )
                }
                // The list is emitted again only when some token is active. If every token is
                // inactive, the flags change but nothing is re-emitted.
                if (activeTokenFound) {
                    Log.v(TAG, "Refreshing Recycler view to show PayInStore Icon")
                    recyclerViewDataEvent.value = Pair(instruments, activeTokenFound)
                }
            }
        } else {
            Log.d(TAG, "processTokenStatusResponseData :: Failed")
            screenBlockingProgressEvent.value = false
            return
        }
    }


    private fun showTechnicalErrorMessage() {
        // dialogErrorLiveData comes from BaseViewModel. This and the next helper only differ in
        // the string resource they show.
        dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
    }

    private fun showCardNotAddedError() {
        dialogErrorLiveData.value = resourceProvider.getString(R.string.quick_access_card_not_added)
    }

    /**
     * Log LinkTap AE
     */
    fun logAEForLinkTaps(screenName: ScreenName, linkLabel: LinkLabel) {
        // Builds the link-tap analytics event from the screen and label given by the caller, and
        // logs it right away.
        val linkTapParams: LinkTapParams = LinkTapParams.Builder()
                .linkLabel(linkLabel)
            .screenName(screenName)
                .build()
        Analytics.log(LinkTapEvent(linkTapParams))
    }

    /**
     * When user clicks on the pay in store icon,
     * check following pre-dependencies and proceed for payment
     */
    fun payInStoreIconClicked() {
        //check if NFC is enabled -> if no, prompt user to enable the same from settings menu
        if (!paymentRepository.checkIfNfcIsEnabled()) {
            Log.d(TAG, "Prompt to enable NFC Settings")
            promptEnableNFCSettingsEvent.value = Unit
            return
        }
        // This branch does not return. For example, with NFC on and the app not the default
        // payment service, both this event and the passcode-settings event fire in the same call.
        if (!paymentRepository.isThisServiceSetAsDefaultPaymentService()) {
            // check if service has been set as default payment service -> if no ask user to set app as default payment app
            Log.d(TAG, "Requested Android OS to make current app as the default payment app")
            setAsDefaultPaymentServiceEvent.value = Unit

        }
        // Fires on every call that gets past the NFC check, whether or not the app is the default
        // payment service.
        passcodeSettingsEvent.value = Unit

    }


}
