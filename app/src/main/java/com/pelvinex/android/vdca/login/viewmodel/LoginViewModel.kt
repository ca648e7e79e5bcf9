/*
 * Drives the sign-in screen. It keeps the typed or remembered username, masking the remembered
 * one. It authenticates the device with DMS and then runs a password or refresh-token login. After
 * a fully authenticated login it loads user details, the app device binding and payment
 * instruments, then chooses where to navigate. Most network steps are repository LiveData added as
 * sources of the private mediatorLiveData, handled in a process* callback and then removed, so
 * they only run while observeMediator() has an active observer. Results reach the screen as
 * SingleLiveEvent or LiveData emissions, and initData must be called before start, onSignInClicked
 * or onStartHereClicked, which read the landing event and the lateinit screenName.
 */
package com.pelvinex.android.vdca.login.viewmodel

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.IntegrationEvent
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.UserDetailsEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.constants.UserFlow
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.analytics.event.params.UserDetailsParams
import com.pelvinex.android.common.analytics.eventbuilders.SettingsToggleEventsBuilder
import com.pelvinex.android.common.datastore.DeepLinkStateHandler
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrumentResponse
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.common.isUserFullyAuthenticated
import com.pelvinex.android.common.rest.model.enrollment.Vuser
import com.pelvinex.android.common.rest.model.logevents.LogEventRequest
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType
import com.pelvinex.android.common.rest.model.sso.SubjectType
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.core.VmcpApiException
import com.pelvinex.android.network.core.error.ARMAPIErrorContextPrefix
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.addEditCard.repository.GetPaymentInstrumentRepository
import com.pelvinex.android.vdca.base.AddCard
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.base.EnrollOptions
import com.pelvinex.android.vdca.base.MainMenu
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.dms.repository.DMSRepository
import com.pelvinex.android.vdca.login.repository.ILoginRepository
import com.pelvinex.android.vdca.sim.ISimRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vdca.userdetails.repository.UserDetailsRepository
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.rest.controller.BiometricManager
import com.pelvinex.android.vmcp.utils.LogEventHelper

import javax.inject.Inject

/**
 * simRepository is only read during construction to compute isFirstTimeSimUser, and the DMS device
 * and key ids are also read once there; the other repositories are kept for the login and
 * post-login calls.
 */
class LoginViewModel @Inject constructor(
    simRepository: ISimRepository,
    private val loginRepository: ILoginRepository,
    private var userRepository: UserRepository,
    private val userDetailsRepository: UserDetailsRepository,
    private val paymentInstrumentRepository: GetPaymentInstrumentRepository,
    private val cardControlsRepository: CardControlsRepository,
    private val paymentRepository: PaymentRepository,
    private val dmsRepository: DMSRepository,
    private val biometricsRepository: BiometricsRepository,
    private val resourceProvider: ResourceProvider,
) : BaseViewModel() {

    companion object {
        /**
         * Compared with the API error detail of a failed refresh-token login; on a match,
         * biometric enrollment is set to false before the usual error handling runs.
         */
        private const val REFRESH_TOKEN_EXPIRED_ERROR_CODE = "9412"
    }

    private val TAG = LoginViewModel::class.java.simpleName

    /**
     * Carries no data of its own and only hosts request sources; MediatorLiveData observes its
     * sources only while it has an active observer, so the screen must observe observeMediator()
     * for any process* callback to run.
     */
    private val mediatorLiveData = MediatorLiveData<Unit>()

    private val vUserLiveData = MutableLiveData<Vuser>()
    /**
     * Maps pan guid to provisioned token id and is filled by observeProvisionedTokens; a repeated
     * pan guid overwrites the earlier entry, and the map is not cleared between calls.
     */
    var tokensMap = HashMap<String, String>()

    private val scopedOauthDetailsLiveData = MutableLiveData<OAuthDetails>()

    private val showFingerPrintEvent = SingleLiveEvent<Boolean>()

    /**
     * Evaluated once at construction; while true, neither the automatic biometric prompt in start
     * nor the fingerprint icon in initializeViews is offered.
     */
    private val isFirstTimeSimUser = simRepository.isSimApp() && !simRepository.hasUserSignedInWithCWS()

    val rememberMeCheckboxEvent = SingleLiveEvent<Boolean>()

    /**
     * Single-shot events for the screen: the logout side effect chosen from the landing event, the
     * biometric prompt, the faster-access dialog and the trouble-signing-in dialog.
     */
    val logoutEventSideEffect = SingleLiveEvent<LogoutEventSideEffect>()
    val showBiometrics = SingleLiveEvent<Boolean>()
    val showFasterAccessInfoDialog = SingleLiveEvent<Boolean>()
    val showTroubleSignInDialog = SingleLiveEvent<Unit>()
    private val accessTokenLifeCycleEvent = SingleLiveEvent<Long>()
    private val navigationDestinationEvent = SingleLiveEvent<BaseNavigationDestination>()

    /**
     * Emitted by updateUserCredentials whenever the displayed username, its masked state or the
     * forced text update changes.
     */
    val userCredentialsModelEvent = SingleLiveEvent<UserCredentialModel>()

    /**
     * These lazy getters return the same instances as the private fields, so values set through
     * the private fields reach observers of these properties.
     */
    val observeShowFingerPrintEvent: SingleLiveEvent<Boolean> by lazy { showFingerPrintEvent }
    val observeAccessTokenLifeCycleEvent: SingleLiveEvent<Long> by lazy { accessTokenLifeCycleEvent }
    fun observeMediator(): MediatorLiveData<Unit> = mediatorLiveData
    val observeVUserLiveData: LiveData<Vuser> by lazy { vUserLiveData }
    val observeScopedOAuthDetailsLiveData: LiveData<OAuthDetails> by lazy { scopedOauthDetailsLiveData }
    val observeNavigationDestination: SingleLiveEvent<BaseNavigationDestination> by lazy { navigationDestinationEvent }

    private val deviceAuthenticationEvent = SingleLiveEvent<DeviceAuthenticationTokenEventData>()
    val observeDeviceAuthenticationEvent: SingleLiveEvent<DeviceAuthenticationTokenEventData> by lazy { deviceAuthenticationEvent }

    private val quickAccessNavigationEvent = SingleLiveEvent<Unit>()
    val observeQuickAccessNavigationEventEvent: SingleLiveEvent<Unit> by lazy { quickAccessNavigationEvent }

    /**
     * Each lateinit response holder keeps the LiveData of the latest request of its kind so that
     * its callback can remove exactly that source from the mediator; reading one before its
     * request starts throws UninitializedPropertyAccessException.
     */
    private lateinit var paymentInstrumentLiveData: LiveData<Resource<PaymentInstrumentResponse>>

    private lateinit var oAuthDetailsResponseLiveData: LiveData<Resource<OAuthDetails>>

    private lateinit var deviceAuthenticationResponseLiveData: LiveData<Resource<DeviceAuthenticationDetails>>

    private lateinit var encPersoLiveData: LiveData<Resource<Boolean>>
    private lateinit var vUserResponseLiveData: LiveData<Resource<Vuser>>
    private lateinit var tokenMediatorLiveData: MediatorLiveData<String>
    private lateinit var tokenDetailsMediatorLiveData: MediatorLiveData<String>
    private lateinit var appDeviceResponseLiveData: LiveData<Resource<Boolean>>

    /**
     * Stays false until start runs, and initializeViews reads it, so start has to run before
     * initializeViews for the fingerprint icon to be shown.
     */
    private var deviceSupportsBiometrics = false

    /**
     * Read once when the view model is created and reused for every device authentication made by
     * this instance.
     */
    internal val deviceIdentifier: String = dmsRepository.getDMSDeviceId()
    internal val deviceKeyIdentifier: String = dmsRepository.getDMSDeviceKeyId()

    /**
     * userName holds the real, unmasked name even while the field shows the masked form;
     * isUserNameMasked tells which form the view is showing.
     */
    var userName: String? = null
    private var rememberedUserName: String? = null
    private var maskedRememberedUserName: String? = null
    var password: String? = null
    var isUserNameMasked = false
    var rememberMe = false
    /**
     * Chooses which event processAuthenticatedDeviceResult emits; onSignInClicked sets it true and
     * onBiometricAuthSucceeded sets it false.
     */
    var isUserLoggingInWithPassword = false

    private lateinit var screenName: ScreenName
    private var landingEventType: SignInLandingEventType? = null

    /**
     * Must run before start and before any call that reads screenName, which is lateinit.
     */
    fun initData(landingEventType: SignInLandingEventType?, screenName: ScreenName) {
        this.landingEventType = landingEventType
        this.screenName = screenName
    }

    fun start() {
        // The automatic biometric prompt needs three things: not a first-time SIM user, no landing
        // event (null or NONE), and a user already enrolled in biometrics; any other landing event
        // is left to handleLandingEvent.
        if (!isFirstTimeSimUser) {
            if (landingEventType == null || landingEventType == SignInLandingEventType.NONE) {
                if (biometricsRepository.userBiometricStatus() == BiometricsRepository.UserBiometricStatus.ENROLLED) {
                    showBiometrics.postValue(true)
                }
            }
        }
        handleLandingEvent()
        deviceSupportsBiometrics = biometricsRepository.deviceSupportsBiometrics()
    }

    fun initializeViews() {
        // A stored value that is empty or equals the literal "UNDEFINED" counts as no remembered
        // name; saving "" when Remember Me is off makes the next launch take this path.
        val rememberedUserName = loginRepository.getRememberedUserName()
        val isValid = rememberedUserName.isNotEmpty() && !rememberedUserName.contentEquals("UNDEFINED")
        if (isValid) {
            this@LoginViewModel.rememberedUserName = rememberedUserName
            // The masked copy is kept so onUserNameChanged can recognise the masked text when it
            // comes back from the view.
            maskedRememberedUserName = this@LoginViewModel.rememberedUserName?.let { maskUserName(it) }
            userName = this@LoginViewModel.rememberedUserName
            isUserNameMasked = true
            rememberMe = true
            // Emits the masked name with forceUpdateUsernameText true, so the view replaces its
            // text.
            updateUserCredentials(true)
        }
        // Set with value rather than postValue, so initializeViews must be called on the main
        // thread.
        showFingerPrintEvent.value = deviceSupportsBiometrics && !isFirstTimeSimUser
        rememberMeCheckboxEvent.value = isValid
    }

    /**
     * Example: remembered "johnsmith" is masked to "jo******" (8 characters). Typing x at the end
     * gives "jo******x" with start 8, so userName becomes "x" and the field is rewritten with the
     * cursor at the end. Deleting a star leaves 7 characters, shorter than the mask, so userName
     * becomes "" and the field is cleared. Once unmasked, the text is copied as is without forcing
     * a text update.
     */
    fun onUserNameChanged(text: CharSequence?, start: Int) {
        val enteredUserName = text?.toString()?.trim() ?: ""
        val maskedRememberedUserName = maskedRememberedUserName?.trim() ?: ""
        val userName = userName?.trim()
        // Text equal to the current userName, such as the echo of a value this class emitted, is
        // ignored.
        if (enteredUserName != userName) {
            // The masked text coming back from the view is not user input and must not unmask the
            // name.
            if (isUserNameMasked && enteredUserName == maskedRememberedUserName) return
            var shouldMoveCursorToEnd = true
            var enteredLetter = ""
            if (isUserNameMasked) {
                // Typing over a masked remembered name starts a new name with the typed character.
                isUserNameMasked = false
                if (enteredUserName.length >= maskedRememberedUserName.length) {
                    // start is the position of the change; if it does not index a character in the
                    // new text, the whole text is kept and the cursor is not forced to the end.
                    if (start >= 0 && enteredUserName.length >= start + 1) {
                        enteredLetter = enteredUserName.substring(start, start + 1)
                    } else {
                        enteredLetter = enteredUserName
                        shouldMoveCursorToEnd = false
                    }
                }
            } else {
                enteredLetter = enteredUserName
                shouldMoveCursorToEnd = false
            }
            this.userName = enteredLetter
            updateUserCredentials(shouldMoveCursorToEnd)
        }
    }

    fun onPasswordChanged(text: CharSequence?) {
        password = text?.toString()
    }

    /**
     * Marks this as a password login so the DMS result builds LoginWithPassword, and records the
     * Remember Me choice to be applied after a fully authenticated login, before starting device
     * authentication.
     */
    fun onSignInClicked(isRememberMeClicked: Boolean) {
        isUserLoggingInWithPassword = true
        rememberMe = isRememberMeClicked
        logSignInButtonTap(screenName)
        authenticateDeviceWithDms(deviceIdentifier, deviceKeyIdentifier)
    }

    /**
     * Emits the quick-access event only when quick access is enabled; otherwise the tap only
     * writes a debug log.
     */
    fun onIssuerLogoClicked() {
        if (userRepository.isQuickAccessEnabled) {
            quickAccessNavigationEvent.value = Unit
        } else {
            Log.d(TAG, "Quick Access is not enabled")
        }
    }

    fun onStartHereClicked() {
        logAnalyticsForLinkTaps(screenName, LinkLabel.NEW_TO_THIS_APP)
        // Only logs the tap and sets the new-user flag on the DeepLinkStateHandler singleton; no
        // navigation event is emitted here.
        DeepLinkStateHandler.getInstance().isNewUser = true
    }

    fun saveRememberedUsername(name: String) {
        loginRepository.setRememberedUserName(name)
    }

    fun getRefreshToken(): String {
        return loginRepository.getRefreshToken()
    }

    /**
     * Returns null whenever the name is not masked or is blank, so callers get a value only while
     * the masked form is displayed.
     */
    fun getMaskedUserName(): String? {
        val name = userName
        if (isUserNameMasked && !name.isNullOrBlank()) {
            return maskUserName(name)
        }
        return null
    }

    fun isLocationsAvailable(): Boolean {
        return userRepository.isLocationsAvailable()
    }

    /**
     * Shows the primary button spinner and subscribes to the DMS call, whose result is handled in
     * processAuthenticatedDeviceResult; both password and biometric sign-in pass through here.
     */
    private fun authenticateDeviceWithDms(deviceId: String, deviceKeyId: String) {
        showPrimaryButtonLoadingLiveData.postValue(true)
        deviceAuthenticationResponseLiveData = dmsRepository.authenticateDeviceWithDMS(deviceId, deviceKeyId)
        mediatorLiveData.addSource(deviceAuthenticationResponseLiveData) { resource ->
            processAuthenticatedDeviceResult(resource)
        }
    }

    private fun processAuthenticatedDeviceResult(resource: Resource<DeviceAuthenticationDetails>?) {
        // Removing the source first means only the first value it emits is processed.
        mediatorLiveData.removeSource(deviceAuthenticationResponseLiveData)
        var error: VmcpApiException? = null
        // There are three outcomes. Success with data goes on to validation. Data with a
        // non-success status keeps the exception. No data at all hides the spinner and keeps the
        // exception. The last two both end in handleErrorInResponse.
        resource?.data?.let { response ->
            if (Resource.Status.SUCCESS == resource.status) {
                // A response that fails DMS validation is treated as a technical error even though
                // its status is SUCCESS.
                if (!dmsRepository.validateDeviceLoginResponse(resource)) {
                    Log.v(TAG, "processAuthenticatedDeviceResult :: Failed to parse response")
                    showTechnicalError()
                    return
                }
                Log.d(TAG, "processAuthenticatedDeviceResult :: Mac Tag Verified ")

                val token = response.accessToken
                val enteredUserName = userName ?: ""
                val enteredPassword = password ?: ""

                val isValidUserCredentialsInput = enteredUserName.isNotBlank()
                // Only the username is checked, and an empty password is still sent; the username
                // check applies only to password logins because the refresh-token event does not
                // carry it.
                if (token.isNullOrBlank() || (isUserLoggingInWithPassword && !isValidUserCredentialsInput)) {
                    showTechnicalError()
                    return
                }

                // The event carries the DMS access token plus either the typed credentials or the
                // stored refresh token, matching the parameters of loginUserWithPassword and
                // loginUserWithRefreshToken.
                deviceAuthenticationEvent.value = if (isUserLoggingInWithPassword) {
                    DeviceAuthenticationTokenEventData.LoginWithPassword(token, enteredUserName, enteredPassword)
                } else {
                    DeviceAuthenticationTokenEventData.LoginWithRefreshToken(loginRepository.getRefreshToken(), token)
                }
                return
            } else {
                Log.d(TAG, "processAuthenticatedDeviceResult ::Device Authentication Failed:${resource.exception?.localizedMessage}")
                error = resource.exception
            }
        } ?: run {
            showPrimaryButtonLoadingLiveData.value = false
            error = resource?.exception
        }
        handleErrorInResponse(error)
    }

    /**
     * Starts the username and password OAuth login with the DMS token, and an exception thrown by
     * the repository call shows the technical error instead of subscribing; the username is passed
     * on so it can be stored for the session and, with Remember Me, saved.
     */
    fun loginUserWithPassword(
        username: String,
        password: String,
        deviceAuthenticationToken: String,
    ) {
        try {
            oAuthDetailsResponseLiveData = loginRepository.loginUser(username, password, deviceAuthenticationToken)
            mediatorLiveData.addSource(oAuthDetailsResponseLiveData) { resource ->
                processOauthDetailsResponse(resource, username)
            }
        } catch (e: Exception) {
            Log.e(TAG, "login :: Failed", e)
            showTechnicalError()
        }
    }

    /**
     * Success needs both SUCCESS status and non-null data; the session is then marked as
     * password-authenticated rather than fingerprint, and the username is stored as both user name
     * and logged user before the token step.
     */
    private fun processOauthDetailsResponse(resource: Resource<OAuthDetails>?, username: String) {
        mediatorLiveData.removeSource(oAuthDetailsResponseLiveData)
        Log.v(TAG, "processOauthDetailsResponse :: OauthDetails response :: ${resource?.status}")
        resource?.let {
            val oAuthDetailsResponse = resource.data
            if (Resource.Status.SUCCESS == resource.status && oAuthDetailsResponse != null) {
                userRepository.getUserSessionData().isAuthenticatedWithFingerprint = false
                userRepository.getUserSessionData().isAuthenticatedWithPassword = true
                userRepository.getUserOwnedData().setUserName(username)
                userRepository.getUserOwnedData().setLoggedUser(username)
                userRepository.getUserSessionData().visitedOn = oAuthDetailsResponse.getVisitedOn()
                processOauthDetailsForAccessToken(oAuthDetailsResponse, username)
            } else {
                // A failed response carrying the X_CONTENT_META header shows the
                // trouble-signing-in dialog instead of the mapped API error.
                val contentMeta = resource.getHeaderValueFromResponse("X_CONTENT_META")
                if (TextUtils.isEmpty(contentMeta)) {
                    showPrimaryButtonLoadingLiveData.value = false
                    Log.d(TAG, "processOauthDetailsResponse :: Failed to get User Login API response:${resource.exception?.localizedMessage}")
                    handleErrorInResponseWithContextPrefix(
                        resource.exception, ARMAPIErrorContextPrefix.login.toString()
                    )
                } else {
                    showPrimaryButtonLoadingLiveData.value = false
                    showTroubleSignInDialog.call()
                }
            }
        } ?: run {
            // A null resource means no result at all and is shown as the technical error.
            Log.d(TAG, "processOauthDetailsResponse :: Failed")
            showTechnicalError()
        }
    }

    /**
     * Refresh-token login used after biometric authentication; it has the same exception handling
     * as the password login, and its result goes to processOauthDetailsResponseWithFingerprint.
     */
    fun loginUserWithRefreshToken(refreshToken: String, deviceAuthenticatedToken: String) {
        try {
            oAuthDetailsResponseLiveData = loginRepository.loginBiometricUserWithRefreshToken(
                refreshToken,
                deviceAuthenticatedToken
            )
            mediatorLiveData.addSource(oAuthDetailsResponseLiveData) { resource ->
                processOauthDetailsResponseWithFingerprint(resource)
            }
        } catch (e: Exception) {
            Log.e(TAG, "loginBiometricUserWithRefreshToken :: Failed", e)
            showTechnicalError()
        }
    }

    private fun processOauthDetailsResponseWithFingerprint(resource: Resource<OAuthDetails>?) {
        mediatorLiveData.removeSource(oAuthDetailsResponseLiveData)
        Log.v(TAG, "processOauthDetailsResponseWithFP :: OauthDetails response :: ${resource?.status}")
        resource?.let {
            val oAuthDetailsResponse = resource.data
            if (Resource.Status.SUCCESS == resource.status && oAuthDetailsResponse != null) {
                VmcpAppData.getInstance().userSessionData.isAuthenticatedWithFingerprint = true
                // The session username comes from the remembered name, else from the last logged
                // username; if both are empty the user name is not set, and an empty name is
                // passed on to the token step.
                var userNameToLogActivity = loginRepository.getRememberedUserName()
                if (userNameToLogActivity.isEmpty()) {
                    userNameToLogActivity = RememberedData.getLastLoggedUsername()
                }
                if (userNameToLogActivity.isNotEmpty()) {
                    VmcpAppData.getInstance().userOwnedData.setUserName(userNameToLogActivity)
                }
                AnalyticsEventsManager.sendFingerprintSignSuccessEvent(
                    ScreenName.SIGN_IN.name,
                    R.string.analytics_fingerprint_signin_success,
                )
                userRepository.getUserSessionData().visitedOn = oAuthDetailsResponse.getVisitedOn()
                processOauthDetailsForAccessToken(oAuthDetailsResponse, userNameToLogActivity)
                LogEventHelper.logLogins(LogEventRequest.EventType.LOGIN_BIO.value())
            } else {
                Log.d(TAG, "processOauthDetailsResponseWithFP :: Failed to get User Login API response:${resource.exception?.localizedMessage}")
                showPrimaryButtonLoadingLiveData.value = false
                // When the API error detail equals the stored code, biometric enrollment for the
                // user is set to false before the common error handling with the login context
                // prefix.
                val apiErrorCode = resource.exception?.getApiError()?.getErrorDetailsError()
                if (apiErrorCode == REFRESH_TOKEN_EXPIRED_ERROR_CODE) {
                    disableBiometricEnrollment()
                }
                handleErrorInResponseWithContextPrefix(
                    resource.exception, ARMAPIErrorContextPrefix.login.toString()
                )
            }
        } ?: run {
            Log.d(TAG, "processOauthDetailsResponseWithFP :: Failed")
            showTechnicalError()
        }
    }

    /**
     * Shared by both login paths. A user GUID that differs from the last session first wipes the
     * previous user's data, and also disables the default payment app when payments are supported.
     * Only fully authenticated details are cached and followed by analytics, the user-details
     * fetch and the remembered-name update. Other details are only emitted on
     * scopedOauthDetailsLiveData.
     */
    fun processOauthDetailsForAccessToken(oAuthDetails: OAuthDetails, username: String) {
        val newGuid = oAuthDetails.getUserGuid()

        if (!loginRepository.isSameUserReLoggingIn(newGuid)) {
            loginRepository.deletePreviouslyLoggedonUserData()
            if (FeaturesUtil.isPaymentsSupported()) {
                paymentRepository.disableDefaultPaymentApp()
            }
        }

        if (oAuthDetails.isUserFullyAuthenticated()) {
            cacheOauthDetails(oAuthDetails)
            // Emits the expiry value from the OAuth details for the screen to track the token
            // lifetime.
            accessTokenLifeCycleEvent.value = oAuthDetails.getExpiresIn()
            val userGuid = loginRepository.getUserGuid(oAuthDetails)
            loginRepository.setUserFlow(UserFlow.EXISTING)
            Analytics.log(UserDetailsEvent(UserDetailsParams.Builder(userGuid = userGuid).build()))
            // The Vuser result arrives later through processVUserDetailsResponse and is emitted on
            // vUserLiveData.
            getSecureUserDetails(loginRepository.getUserGuid(oAuthDetails))
            // Saving "" clears the remembered name, which initializeViews then treats as none; on
            // the refresh-token path rememberMe is whatever initializeViews or an earlier sign-in
            // tap left it.
            if (rememberMe) {
                saveRememberedUsername(username)
            } else {
                saveRememberedUsername("")
            }
        } else {
            scopedOauthDetailsLiveData.value = oAuthDetails
        }
    }

    fun cacheOauthDetails(oauthDetails: OAuthDetails) {
        loginRepository.cacheOauthDetails(oauthDetails)
    }

    /**
     * Does not wait for device registration or the app-device call; the post-login destination is
     * emitted straight away, and the DDT device id is used here, unlike the login path, which uses
     * the DMS id.
     */
    fun executePostLoginProcessForEnrollUser() {
        if (FeaturesUtil.isPaymentsSupported()) {
            val vtsDeviceId = paymentRepository.getVTSDeviceId()
            if (vtsDeviceId.isNullOrEmpty()) {
                // This registration call is not observed, so its result has no effect on
                // navigation.
                paymentRepository.registerDeviceForPersoData()
            }
        }
            loadAppDevice(loginRepository.getDdtDeviceId(), loginRepository.getGCMRegistrationId())
            navigateToPostLoginDestination()
        }

    /**
     * With payments supported, a missing VTS device id first enrolls the device for encrypted
     * perso data, and the rest continues in processEncPersoData. An existing id goes straight to
     * the app-device and payment-instrument calls, and the integration event label records which
     * branch ran. Without payments support the same two calls run directly.
     */
    fun executePostLoginProcessForLoginUser() {
        if (FeaturesUtil.isPaymentsSupported()) {
            val analyticsBuilder = IntegrationEventParams.Builder()
                .screenName(ScreenName.DEFAULT_VALUE)
                .flowName(FlowName.PAYMENTS)
            val vtsDeviceId = paymentRepository.getVTSDeviceId()
            if (vtsDeviceId.isNullOrEmpty()) {
                enrollEncPersoDevice()
                analyticsBuilder.eventLabel(EventLabel.ENC_DEVICE_PERSO_DEVICE_DOES_NOT_EXISTS)
            } else {
                loadAppDevice(dmsRepository.getDMSDeviceId(), loginRepository.getGCMRegistrationId())
                analyticsBuilder.eventLabel(EventLabel.ENC_DEVICE_PERSO_DEVICE_EXISTS)
                loadPaymentInstruments()
            }
            Analytics.log(IntegrationEvent(EventName.DEVICE_PERSO, analyticsBuilder.build()))
        } else {
            loadAppDevice(dmsRepository.getDMSDeviceId(), loginRepository.getGCMRegistrationId())
            loadPaymentInstruments()
        }
    }

    private fun navigateToMainMenu() {
        navigationDestinationEvent.value = MainMenu()
    }

    /**
     * Consumers who are not partner consumers see EnrollOptions when digital issuance is on and
     * card owner verification is off; every other case, including non-consumers, gets AddCard.
     */
    private fun navigateToPostLoginDestination() {
        if (RememberedData.isConsumer()) {
            val oAuthDetails = VmcpAppData.getInstance().userSessionData.getoAuthDetails()
            if (oAuthDetails.getSubject_type() != SubjectType.PARTNER_CONSUMER) {
                if (FeaturesUtil.isFeatureSupported(AppFeatures.DIGITAL_ISSUANCE) && !FeaturesUtil.isFeatureSupported(AppFeatures.CARD_OWNER_VERFICATION)) {
                    navigationDestinationEvent.value = EnrollOptions()
                } else {
                    navigationDestinationEvent.value = AddCard()
                }
                return
            }
        }
        navigationDestinationEvent.value = AddCard()
    }

    /**
     * Turns the spinner on while the encrypted perso enrollment runs; its result is handled in
     * processEncPersoData.
     */
    private fun enrollEncPersoDevice() {
        showPrimaryButtonLoadingLiveData.value = true
        encPersoLiveData = paymentRepository.enrollDeviceForEncPersoData()
        mediatorLiveData.addSource(encPersoLiveData) { resource ->
            processEncPersoData(resource)
        }
    }

    /**
     * Continues with the app-device and payment-instrument calls whatever the result, including a
     * null resource or a failure; the result is only logged.
     */
    private fun processEncPersoData(resource: Resource<Boolean>?) {
        mediatorLiveData.removeSource(encPersoLiveData)
        Log.d(TAG, "processEncPersoData :: Enc Perso Data :: ${resource?.data}")
        loadAppDevice(dmsRepository.getDMSDeviceId(), loginRepository.getGCMRegistrationId())
        loadPaymentInstruments()
    }

    /**
     * The returned Vuser is stored in the shared user-owned data and emitted on vUserLiveData; if
     * there is no data, the exception goes to handleErrorInResponse.
     */
    fun getSecureUserDetails(userGuid: String) {
        vUserResponseLiveData = userDetailsRepository.getSecureUserDetails(userGuid)
        mediatorLiveData.addSource(vUserResponseLiveData) { resource ->
            processVUserDetailsResponse(resource)
        }
    }

    private fun processVUserDetailsResponse(resource: Resource<Vuser>) {
        Log.d(TAG, "processVUserDetailsResponse :: Vuser Details Response :: ${resource.data}")
        mediatorLiveData.removeSource(vUserResponseLiveData)
        resource.data?.let { vUser ->
            Log.d(TAG, "processVUserDetailsResponse :: Vuser Before:: $vUser")
            VmcpAppData.getInstance().userOwnedData.setUser(vUser)
            Log.d(TAG, "processVUserDetailsResponse :: Vuser After:: ${VmcpAppData.getInstance().userOwnedData.getUser()}")
            vUserLiveData.value = vUser
        } ?: run {
            Log.d(TAG, "processVUserDetailsResponse :: Failed to get Vuser Details Response ::${resource.exception?.localizedMessage}")
            handleErrorInResponse(resource.exception)
        }
    }

    /**
     * The app-device result is only logged and its source removed; nothing later in this class
     * depends on it.
     */
    private fun loadAppDevice(deviceId: String, registerId: String) {
        appDeviceResponseLiveData = userDetailsRepository.getAppDevice(deviceId, registerId)
        mediatorLiveData.addSource(appDeviceResponseLiveData) { resource ->
            processAppDeviceResponse(resource)
        }
    }

    private fun processAppDeviceResponse(resource: Resource<Boolean>?) {
        Log.d(TAG, "processAppDeviceResponse :: App Device Bind exists? :: $resource")
        mediatorLiveData.removeSource(appDeviceResponseLiveData)
    }

    /**
     * Null emissions are skipped without removing the source, so the first non-null resource is
     * the one processed.
     */
    private fun loadPaymentInstruments() {
        paymentInstrumentLiveData = paymentInstrumentRepository.getPaymentInstruments()
        mediatorLiveData.addSource(paymentInstrumentLiveData) { resource ->
            resource?.let {
                processPaymentInstrumentResponse(resource)
            }
        }
    }

    /**
     * No data or no instruments goes to the post-login destination. With instruments, the cards
     * are stored, registered for biometrics and, when supported, their VCTC controls are
     * requested. Token fetching runs only when payments are supported, a VTS device id exists and
     * at least one instrument has a provisioned token; every other case goes to MainMenu.
     */
    private fun processPaymentInstrumentResponse(resource: Resource<PaymentInstrumentResponse>) {
        Log.d(TAG, "processPaymentInstrumentResponseResponse :: Payment Instrument Response Resource:: ${resource.data}")
        mediatorLiveData.removeSource(paymentInstrumentLiveData)
        resource.data?.let { response ->
            val instruments = response.getPaymentInstruments()
            if (!instruments.isNullOrEmpty()) {
                userRepository.getUserOwnedData().addCards(*instruments)
                BiometricManager.registerCardsForBiometric(instruments)
                if (FeaturesUtil.isFeatureSupported(AppFeatures.VCTC)) {
                    registerVctcControls(instruments)
                }
                if (FeaturesUtil.isPaymentsSupported()) {
                    if (!TextUtils.isEmpty(paymentRepository.getVTSDeviceId())) {
                        Log.d(TAG, "processPaymentInstrumentResponseResponse :: VTS device ID is available")
                        val provisionedInstruments = filterProvisionedInstruments(instruments)
                        if (!provisionedInstruments.isEmpty()) {
                            observeProvisionedTokens(provisionedInstruments)
                        } else {
                            navigateToMainMenu()
                        }
                    } else {
                        navigateToMainMenu()
                    }
                } else {
                    navigateToMainMenu()
                }
            } else {
                navigateToPostLoginDestination()
            }
        } ?: run {
            navigateToPostLoginDestination()
        }
    }

    /**
     * Keeps, in input order, the instruments whose pan guid has a provisioned token in the payment
     * repository.
     */
    private fun filterProvisionedInstruments(instruments: Array<PaymentInstrument>): ArrayList<PaymentInstrument> {
        val provisionedInstruments = ArrayList<PaymentInstrument>()
        for (instrument in instruments) {
            if (paymentRepository.isProvisionedTokenAvailableForPanguid(instrument.getPanGuid())) {
                provisionedInstruments.add(instrument)
            }
        }
        return provisionedInstruments
    }

    /**
     * observeForever ignores lifecycle, so the observer is removed by hand once the callback count
     * reaches the number of NFC-capable instruments. A null token id still counts towards completion but adds no map
     * entry. For example, with 3 instruments and one null id, two entries are passed on.
     */
    private fun observeProvisionedTokens(provisionedInstruments: ArrayList<PaymentInstrument>) {
        showPrimaryButtonLoadingLiveData.value = true
        // Only NFC-capable instruments are fetched and counted; for example, 3 provisioned
        // instruments of which 2 support NFC payments wait for 2 callbacks, and none at all goes
        // straight to MainMenu.
        val numberOfTokens = provisionedInstruments.count { FeaturesUtil.isCardFeatureSupported(it.getPanGuid(), AppFeatures.NFC_PAYMENTS) }
        if (numberOfTokens == 0) {
            navigateToMainMenu()
            return
        }
        var fetchedProvisionTokensCount = 0
        for (instrument in provisionedInstruments) {
            if (FeaturesUtil.isCardFeatureSupported(instrument.getPanGuid(), AppFeatures.NFC_PAYMENTS)) {
                // Each iteration replaces tokenMediatorLiveData, and observeForever keeps every
                // wrapper active so its repository source is observed.
                tokenMediatorLiveData = fetchProvisionTokenIdForPanGuid(instrument.getPanGuid())
                tokenMediatorLiveData.observeForever(object : Observer<String> {
                    override fun onChanged(t: String?) {
                        fetchedProvisionTokensCount++
                        t?.let {
                            tokensMap[instrument.getPanGuid()] = it
                        }
                        if (fetchedProvisionTokensCount == numberOfTokens) {
                            tokenMediatorLiveData.removeObserver(this)
                            // With no entries in tokensMap there are no token details to look up,
                            // so MainMenu is shown.
                            if (tokensMap.isNullOrEmpty()) {
                                navigateToMainMenu()
                            } else {
                                observeTokenDetails(tokensMap)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Waits for one callback per map entry, counted whether or not details came back, then emits
     * MainMenu; the detail values themselves are not used here.
     */
    private fun observeTokenDetails(tokens: HashMap<String, String>) {
        val numberOfTokens = tokens.entries.size
        var fetchedTokenDetailsCount = 0
        for (token in tokens) {
            tokenDetailsMediatorLiveData = fetchProvisionDetailsForTokenId(token.key, token.value)
            tokenDetailsMediatorLiveData.observeForever(object : Observer<String> {
                override fun onChanged(t: String?) {
                    fetchedTokenDetailsCount++
                    if (fetchedTokenDetailsCount == numberOfTokens) {
                        tokenMediatorLiveData.removeObserver(this)
                        navigateToMainMenu()
                    }
                }
            })
        }
    }

    /**
     * Wraps the repository's Resource stream and forwards only its data, which can be null; the
     * wrapper observes the repository source only while it has an active observer, which
     * observeForever provides.
     */
    private fun fetchProvisionTokenIdForPanGuid(panGuid: String): MediatorLiveData<String> {
        val getTokenLiveData = MediatorLiveData<String>()
        getTokenLiveData.addSource(paymentRepository.getProvisionedTokenIDForPanGuid(panGuid)) { tokenIdResource ->
            getTokenLiveData.value = tokenIdResource.data
        }

        return getTokenLiveData
    }

    /**
     * Same wrapping as fetchProvisionTokenIdForPanGuid, applied to the provision details of one
     * token id.
     */
    private fun fetchProvisionDetailsForTokenId(panGuid: String, vProvisionTokenId: String): MediatorLiveData<String> {
        val getTokenDetailsLiveData = MediatorLiveData<String>()
        getTokenDetailsLiveData.addSource(paymentRepository.getProvisionDetailsForVProvisionTokenId(panGuid, vProvisionTokenId)) { details ->
            getTokenDetailsLiveData.value = details.data
        }

        return getTokenDetailsLiveData
    }

    /**
     * Requests granular transaction controls for each VCTC-capable card; the returned values are
     * not observed here.
     */
    private fun registerVctcControls(instruments: Array<PaymentInstrument>) {
        instruments
            .filter { instrument -> FeaturesUtil.isCardFeatureSupported(instrument.getPanGuid(), AppFeatures.VCTC) }
            .forEach { instrument -> cardControlsRepository.getGranularCardTransactionControls(instrument.getPanGuid()) }
    }

    private fun disableBiometricEnrollment() {
        biometricsRepository.setBiometricEnrolledForUser(false)
    }

    /**
     * Used for failures with no API error to map: hides the spinner and shows the generic
     * technical error message.
     */
    private fun showTechnicalError() {
        showPrimaryButtonLoadingLiveData.value = false
        dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
    }

    private fun logSignInButtonTap(screenName: ScreenName) {
        Analytics.log(
            ButtonTapEvent(
                ButtonTapParams.Builder()
                    .buttonLabel(ButtonLabel.SIGN_IN)
                    .screenName(screenName)
                    .build(),
            ),
        )
    }

    fun logAnalyticsForLinkTaps(screenName: ScreenName, linkLabel: LinkLabel) {
        Analytics.log(
            LinkTapEvent(
                LinkTapParams.Builder()
                    .linkLabel(linkLabel)
                    .screenName(screenName)
                    .build(),
            ),
        )
    }

    /**
     * Reports the Remember Me toggle on the sign-in screen with the label the caller passes.
     */
    fun logAnalyticsForRememberMe(settingLabel: String) {
        AnalyticsEventsManager.sendSettingsToggleEvent(
            ScreenName.SIGN_IN.value,
            SettingsToggleEventsBuilder.UserSettings.REMEMBER_ME.getValue(),
            settingLabel,
        )
    }

    private fun logBiometricsButtonTap(screenName: ScreenName) {
        Analytics.log(
            ButtonTapEvent(
                ButtonTapParams.Builder()
                    .buttonLabel(ButtonLabel.BIOMETRICS)
                    .screenName(screenName)
                    .build(),
            ),
        )
    }

    /**
     * Logs the same label and screen as logBiometricsButtonTap(ScreenName.SIGN_IN); this one is
     * used when the user is not enrolled.
     */
    private fun logSignInScreenBiometricsTap() {
        Analytics.log(
            ButtonTapEvent(
                ButtonTapParams.Builder()
                    .screenName(ScreenName.SIGN_IN)
                    .buttonLabel(ButtonLabel.BIOMETRICS)
                    .build(),
            ),
        )
    }

    fun setAccessibilityFocus(view: View) {
        // The delay value 1_500 is passed to LayoutUtils as is.
        LayoutUtils.setFocusOnViewWithDelay(view, 1_500)
    }

    /**
     * Enrolled users get the biometric prompt; others get the faster-access info dialog, whose
     * buttons are handled by the two onFasterAccess methods.
     */
    fun onFingerPrintIconClicked() {
        if (biometricsRepository.userBiometricStatus() == BiometricsRepository.UserBiometricStatus.ENROLLED) {
            showBiometrics.value = true
        } else {
            logSignInScreenBiometricsTap()
            showFasterAccessInfoDialog.value = true
        }
    }

    /**
     * Marks the session as fingerprint-authenticated and records the interaction time, then clears
     * isUserLoggingInWithPassword so the DMS result is sent as LoginWithRefreshToken.
     */
    fun onBiometricAuthSucceeded() {
        VmcpAppData.getInstance().userSessionData.isAuthenticatedWithFingerprint = true
        VmcpAppData.getInstance().tokenLifecycleHandler.setTimeLastUserInteraction(System.currentTimeMillis())
        Log.v(TAG, "onLoginWithBiometricSuccess")
        logBiometricsButtonTap(ScreenName.SIGN_IN)
        isUserLoggingInWithPassword = false
        authenticateDeviceWithDms(deviceIdentifier, deviceKeyIdentifier)
    }

    /**
     * Yes and No set the two biometric flags to opposite values, and both log a link tap on the
     * biometrics-not-enabled modal.
     */
    fun onFasterAccessPositiveButtonClicked() {
        biometricsRepository.setBiometricAccessRequested(true)
        biometricsRepository.setOptedOutOfFasterAccess(false)
        Analytics.log(
            LinkTapEvent(
                LinkTapParams.Builder()
                    .linkLabel(LinkLabel.YES)
                    .screenName(ScreenName.SIGN_IN)
                    .subScreenName(ModalName.SIGN_IN_BIOMETRICS_NOT_ENABLED)
                    .build(),
            ),
        )
    }

    fun onFasterAccessNegativeButtonClicked() {
        biometricsRepository.setBiometricAccessRequested(false)
        biometricsRepository.setOptedOutOfFasterAccess(true)
        Analytics.log(
            LinkTapEvent(
                LinkTapParams.Builder()
                    .linkLabel(LinkLabel.NO)
                    .screenName(ScreenName.SIGN_IN)
                    .subScreenName(ModalName.SIGN_IN_BIOMETRICS_NOT_ENABLED)
                    .build(),
            ),
        )
    }

    /**
     * usernameMatchesRememberedUserName compares the unmasked userName with the remembered name,
     * ignoring case; when both are null it is true, and when only one is null it is false.
     */
    private fun updateUserCredentials(moveCursorToEnd: Boolean) {
        val name = if (isUserNameMasked) {
            maskUserName(userName ?: "")
        } else {
            userName ?: ""
        }
        userCredentialsModelEvent.value = UserCredentialModel(
            username = name,
            isUsernameMasked = isUserNameMasked,
            usernameMatchesRememberedUserName = this.userName.equals(rememberedUserName, true),
            forceUpdateUsernameText = moveCursorToEnd
        )
    }

    // Keeps about the first 30% of the name (at most three characters) and appends a fixed mask.
    private fun maskUserName(userName: String): String {
        // Example: 8 characters give 24 / 10 = 2, so "johnsmit" becomes "jo******"; 12 characters
        // give 3, which lies outside 0..2 and is set to 3; names shorter than 4 characters keep
        // nothing and show only the mask.
        var indexNumber: Int = (userName.length * 3) / 10
        if (indexNumber !in 0..2) {
            indexNumber = 3
        }
        return userName.subSequence(0, indexNumber).toString() + "******"
    }

    /**
     * NONE and null emit nothing, and unlisted types also emit nothing. Only the foreground
     * timeout asks for biometric sign-in after its dialog; the OAuth failure dialogs do not.
     */
    private fun handleLandingEvent() {
        if (landingEventType == SignInLandingEventType.NONE) return
        // The elvis return handles null here, since NONE has already returned above.
        val sideEffect = when (landingEventType ?: return) {
            SignInLandingEventType.USER_LOGOUT -> LogoutEventSideEffect.GsmMessage(
                message = resourceProvider.getString(R.string.si_info_signout),
                messageType = MessageDisplayUtil.MessageType.SUCCESS
            )
            SignInLandingEventType.SESSION_TIME_OUT_FOREGROUND -> {
                LogoutEventSideEffect.SessionTimeoutDialog(
                    message = resourceProvider.getString(R.string.common_timeout_error),
                    isBiometricAuthNeeded = true
                )
            }
            // A background timeout skips the dialog and asks for biometric authentication
            // directly.
            SignInLandingEventType.SESSION_TIME_OUT_BACKGROUND -> LogoutEventSideEffect.InitiateBiometricAuth
            SignInLandingEventType.PROFILE_DELETED -> LogoutEventSideEffect.GsmMessage(
                message = resourceProvider.getString(R.string.settings_profile_deleted),
                messageType = MessageDisplayUtil.MessageType.SUCCESS
            )
            SignInLandingEventType.PASSWORD_RESET -> LogoutEventSideEffect.GsmMessage(
                message = resourceProvider.getString(R.string.forgot_password_reset),
                messageType = MessageDisplayUtil.MessageType.SUCCESS
            )
            SignInLandingEventType.PAYMENT_ADDITIONAL_AUTH_REQUIRED -> LogoutEventSideEffect.GsmMessage(
                message = resourceProvider.getString(R.string.cbp_info_additional_auth),
                messageType = MessageDisplayUtil.MessageType.CRITICAL
            )
            SignInLandingEventType.TOKEN_RENEWAL_OAUTH_FAILED -> LogoutEventSideEffect.SessionTimeoutDialog(
                message = resourceProvider.getString(R.string.error_token_renewal_failure),
                isBiometricAuthNeeded = false
            )
            SignInLandingEventType.SIGN_IN_OAUTH_FAILED -> LogoutEventSideEffect.SessionTimeoutDialog(
                message = resourceProvider.getString(R.string.error_sign_in_oauth_failed),
                isBiometricAuthNeeded = false
            )
            SignInLandingEventType.QUICK_ACCESS_OAUTH_FAILED -> LogoutEventSideEffect.SessionTimeoutDialog(
                message = resourceProvider.getString(R.string.error_quick_access_oauth_failed),
                isBiometricAuthNeeded = false
            )
            SignInLandingEventType.USER_LOCKOUT -> LogoutEventSideEffect.GsmMessage(
                message = resourceProvider.getString(R.string.error_user_account_locked_temporarily),
                messageType = MessageDisplayUtil.MessageType.CRITICAL
            )
            SignInLandingEventType.SIGN_IN_WITH_PASSWORD -> LogoutEventSideEffect.GsmMessage(
                message = resourceProvider.getString(R.string.fpa_gsm_enter_username_password),
                messageType = MessageDisplayUtil.MessageType.CRITICAL
            )
            // Account hold denial asks the screen to close the activity instead of showing a
            // message.
            SignInLandingEventType.USER_ACCOUNT_HOLD_DENY -> {
                Log.d(TAG, "App will be terminated.")
                LogoutEventSideEffect.CloseActivity
            }
            else -> null
        }
        // Emitted with value, so handleLandingEvent, and start, which calls it, must run on the
        // main thread.
        sideEffect?.let { logoutEventSideEffect.value = it }
    }
}
