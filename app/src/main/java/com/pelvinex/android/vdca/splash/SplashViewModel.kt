/*
 * Drives the splash screen's startup work: it profiles the device, makes sure the device is
 * enrolled with DMS, and then picks the next screen. The screen observes the LiveData getters and
 * calls the public methods in order. Enrollment either completes at once from stored ids, or runs
 * through a repository LiveData that is attached to dmsMediatorLiveData and handled by
 * processDeviceEnrollResponse. Every failure path ends in showGenericError. For a sim app,
 * splashSetupCompleted runs a coroutine chain of device auth, refresh-token login and registration
 * lookup before it emits a destination.
 */
package com.pelvinex.android.vdca.splash

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvinex.android.common.CommonModuleManager
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
import com.pelvinex.android.common.analytics.AppTimingsManager
import com.pelvinex.android.common.analytics.eventbuilders.AppTimingsBuilder
import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.rest.model.dms.DeviceEnrollResponse
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.network.utils.Resource.Status.SUCCESS
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.dms.repository.IDMSRepository
import com.pelvinex.android.vdca.login.repository.ILoginRepository
import com.pelvinex.android.vdca.sim.ISimRepository
import com.pelvinex.android.vdca.sim.model.SimUserType
import com.pelvinex.android.vdca.sim.welcome.SIMWelcomeFragment
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.deviceprofile.DeviceProfiler
import dagger.Lazy
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
internal class SplashViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatcherProvider,
    private val dmsRepository: IDMSRepository,
    private val simRepository: ISimRepository,
    private val loginRepositoryProvider: Lazy<ILoginRepository>,
    private val userRepository: UserRepository,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Assigned only in enrollDevice. It is read in processDeviceEnrollResponse, which runs only
     * from the source callback registered right after the assignment, so it is always initialised
     * by then.
     */
    private lateinit var deviceEnrollResponseLiveData: LiveData<Resource<DeviceEnrollResponse>>

    internal val TAG: String = SplashViewModel::class.java.simpleName

    /**
     * As a MediatorLiveData, it only forwards source values while it has an active observer. The
     * enrollment result is therefore handled only while the screen observes onDMSMediatorLiveData.
     */
    private val dmsMediatorLiveData = MediatorLiveData<Unit>()
    /**
     * A plain MutableLiveData keeps the last error message and delivers it again to any new
     * observer.
     */
    private val errorStateLiveData = MutableLiveData<String>()
    private val deviceProfileLiveData = SingleLiveEvent<Boolean>()
    private val deviceEnrollLiveData = SingleLiveEvent<Boolean>()
    private val appFeatureDetailsLiveData = SingleLiveEvent<Boolean>()
    private val bindAppAndDeviceLiveData = SingleLiveEvent<Boolean>()
    private val navLiveData = SingleLiveEvent<NavigationDestination>()

    /**
     * Installed only on the sim navigation coroutine. Anything thrown there, including the
     * NullPointerException from the !! checks in getDeviceAuthToken, is logged and shown as the
     * generic error.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "Unexpected exception occurred", throwable)
        showGenericError()
    }

    /**
     * Login repository is resolved lazily on first use
     */
    private val loginRepository: ILoginRepository by lazy { loginRepositoryProvider.get() }

    /**
     * Section for LiveData declarations
     */

    fun onDMSMediatorLiveData(): MediatorLiveData<Unit> {
        return dmsMediatorLiveData
    }

    fun onDMSErrorLiveData(): LiveData<String> {
        return errorStateLiveData
    }

    fun onDeviceProfileCompleted(): LiveData<Boolean> {
        return deviceProfileLiveData
    }

    fun onDMSDeviceEnrolled(): LiveData<Boolean> {
        return deviceEnrollLiveData
    }

    fun navigationEvent(): LiveData<NavigationDestination> {
        return navLiveData
    }

    fun getDMSDeviceID(): String? {
        return dmsRepository.getDMSDeviceId()
    }

    private fun getDMSDeviceKeyID(): String? {
        return dmsRepository.getDMSDeviceKeyId()
    }

    /**
     * The elapsed time is the milliseconds between startTimestamp and the end of profiling, so a
     * start of 1000 and an end of 1450 reports 450. The session id is stored on the user session
     * data before true is emitted, so observers can read it as soon as they are notified.
     */
    fun profileDevice() {
        viewModelScope.launch {
            val timestamp = Date()
            val startTimestamp = System.currentTimeMillis()
            val dfpSessionId = DeviceProfiler().computeTHMProfileID(CommonModuleManager.getContext())
            userRepository.getUserSessionData().dfpSessionId = dfpSessionId
            Log.v(TAG, "Device Profile completed with DFP " + "Session ID:: " + userRepository.getUserSessionData().dfpSessionId)
            AnalyticsEventsManager.sendAppTimingEvent(AppTimingsBuilder.TimingType.API, "THM Profile API", System.currentTimeMillis() - startTimestamp, timestamp)
            deviceProfileLiveData.value = true
        }
    }

    /**
     * Section for DMS Device Enrolment
     */
    fun initiateDMSSession() {
        Log.v(TAG, "initiateDMSSession")

        // If DMS Device ID and DMS Device Key ID already exist, continue to get App Features API
        // Otherwise, enroll the device
        if (!TextUtils.isEmpty(getDMSDeviceID()) && !TextUtils.isEmpty(getDMSDeviceKeyID())) {
            // Should continue to call Get App Features API
            deviceEnrollLiveData.value = true
            Log.v(TAG, "DMS Device ID  and DMS Device Key ID available, Continue to get app features")
        } else {
            // TextUtils.isEmpty treats null as empty, so a null or "" value for either id leads
            // here.
            enrollDevice()
        }
    }

    /*
        Determine if sim or consumer flow
    */
    fun splashSetupCompleted() {
        // Reported before any branch runs, so the launch counts as a success even though the sim
        // path can still fail later.
        AppTimingsManager.getInstance().endAndReport(AppTimingsBuilder.TimingType.APP_LAUNCH, "Success")

        if (simRepository.isSimApp()) {
            navigateForSimUser()
            return
        }

        // A blank last logged on user means no user has signed in before
        val lastLoggedOnUser = RememberedData.getLastLoggedOnUser()
        val isEmptyUsername = lastLoggedOnUser.isBlank()

        // The checks run in this order: a sim app goes to the async flow, a non-consumer goes to
        // partner landing whatever the stored user name, and a consumer goes to Welcome when the
        // name is blank and to ConsumerLogin otherwise. Because isBlank is used, a name of "  "
        // counts as no user.
        if (RememberedData.isConsumer().not()) {
            navLiveData.value = NavigationDestination.PartnerLandingActivity
            return
        }

        if (isEmptyUsername) {
            navLiveData.value = NavigationDestination.WelcomeActivity
        } else {
            navLiveData.value = NavigationDestination.ConsumerLogin
        }
    }

    /**
     * Runs the flow for sim user to determine which screen to navigate to next
     */
    private fun navigateForSimUser() {
        // Runs on the main dispatcher, so the navLiveData.value writes below happen on the main
        // thread as setValue requires.
        viewModelScope.launch(dispatchers.main() + exceptionHandler) {
            val userType = simRepository.getUserType()

            when (userType) {
                SimUserType.EXISTING_MOBILE_USER -> {
                    val accessToken = getScopedAccessToken()
                    if (accessToken == null) {
                        showGenericError()
                        return@launch
                    }

                    val registrationStatus = simRepository.getRegistrationStatus(accessToken)

                    if (registrationStatus == null) {
                        showGenericError()
                        return@launch
                    }
                    // Exactly one card on file picks EXISTING_WEB_USER when registered and
                    // MIGRATE_USERNAME when not. Any other count, such as 0 or 2, picks REGISTER.
                    if (registrationStatus.numberCardsOnFile == 1) {
                        if (registrationStatus.isRegistered) {
                            navLiveData.value = NavigationDestination.SimWelcomeScreen(SIMWelcomeFragment.WelcomeType.EXISTING_WEB_USER)
                        } else {
                            navLiveData.value = NavigationDestination.SimWelcomeScreen(SIMWelcomeFragment.WelcomeType.MIGRATE_USERNAME)
                        }
                    } else {
                        navLiveData.value = NavigationDestination.SimWelcomeScreen(SIMWelcomeFragment.WelcomeType.REGISTER)
                    }
                }
                SimUserType.NEW_MOBILE_USER, SimUserType.RETURNING_SIM_MOBILE_USER -> navLiveData.value = NavigationDestination.SimSignInActivity
                else -> {
                    // Nothing to do
                }
            }
        }
    }

    private fun enrollDevice() {
        try {
            // Only exceptions thrown while the request LiveData is built or attached are caught
            // here. Later failures arrive as Resource values in processDeviceEnrollResponse.
            deviceEnrollResponseLiveData = dmsRepository.enrollDeviceWithDMS()
            dmsMediatorLiveData.addSource(deviceEnrollResponseLiveData) { processDeviceEnrollResponse(it) }
        } catch (exception: Exception) {
            Log.e(TAG, "enrollDevice :: Failed", exception)
            showGenericError()
        }
    }

    /**
     * Call both device auth and oauth api to retrieve access token to perform sim flow
     * Returns an access token to perform calls with if successful.
     */
    private suspend fun getScopedAccessToken(): String? {
        // Needs all three steps in turn: a device token from the stored DMS ids, the stored
        // refresh token, and an OAuth login using both. Any step that fails yields null.
        val deviceAccessToken = getDeviceAuthToken(getDMSDeviceID(), getDMSDeviceKeyID()) ?: return null

        val refreshToken = loginRepository.getRefreshToken()
        val response = loginRepository.loginUserWithRefreshTokenAsync(refreshToken, deviceAccessToken)

        val oauthDetails = response.data

        // Both a SUCCESS status and non-null data are required. Any other mix is logged with the
        // response's exception and yields null.
        if (response.status == SUCCESS && oauthDetails != null) {
            return oauthDetails.getAccess_token()
        } else {
            Log.e(TAG, "getScopedAccessToken :: Failed", response.exception)
        }

        return null
    }

    /**
     * Calls device auth API to retrieve deviceAccessToken to be used with oauth/authenticate api
     */
    private suspend fun getDeviceAuthToken(deviceIdentifier: String?, deviceKeyIdentifier: String?): String? {
        // The !! operators throw when either stored id is null. From navigateForSimUser, that
        // exception reaches exceptionHandler instead of returning null.
        val result = dmsRepository.authenticateDeviceWithDMSAsync(deviceIdentifier!!, deviceKeyIdentifier!!)

        val deviceAuthResponse = result.data

        if (result.status == SUCCESS && deviceAuthResponse != null) {
            // The whole Resource is passed for validation. The token is returned only when it
            // passes; the log calls this a MAC tag check.
            val validateDeviceAuthResponse = dmsRepository.validateDeviceLoginResponse(result)

            if (validateDeviceAuthResponse) {
                Log.d(TAG, "getDeviceAuthToken :: Mac Tag Verified")
                return deviceAuthResponse.accessToken
            }
            // MAC Verification failed
            Log.v(TAG, "getDeviceAuthToken :: Failed to parse response")
        } else {
            Log.e(TAG, "getDeviceAuthToken DeviceEnrollResponse :: Failed")
        }

        return null
    }

    private fun processDeviceEnrollResponse(deviceEnrollResourceResponse: Resource<DeviceEnrollResponse>?) {
        // The source is detached on its first emission, so only the first value delivered decides
        // the enrollment outcome.
        dmsMediatorLiveData.removeSource(deviceEnrollResponseLiveData)
        if (deviceEnrollResourceResponse != null) {
            val deviceEnrollResponse = deviceEnrollResourceResponse.data
            // There are three outcomes. A null resource, or a non-success status or null data,
            // each show the error. A success with data is validated, and only a valid response
            // emits true.
            if (Resource.Status.SUCCESS == deviceEnrollResourceResponse.status && deviceEnrollResponse != null) {
                val isValid = dmsRepository.validateDeviceEnrollResponse(deviceEnrollResponse)

                // Should continue to call Get App Features API
                if (isValid) {
                    deviceEnrollLiveData.value = true
                } else {
                    // Show error
                    Log.e(TAG, "processDeviceEnrollResponse :: Device Id or Device Key Identifier is null")
                    showGenericError()
                }
                return
            }
            Log.e(TAG, "processDeviceEnrollResponse :: Failed")
            showGenericError()
            return
        }
        Log.v(TAG, "processDeviceEnrollResponse :: Failed")
        showGenericError()
    }

    internal fun showGenericError() {
        // postValue lets this run from any thread. The message reaches observers later on the main
        // thread, and if several posts happen before that dispatch, only the last is kept.
        errorStateLiveData.postValue(resourceProvider.getString(R.string.technical_error_message))
    }

    /**
     * Section for App Features Details
     */
    fun onAppFeatureDetailsCompleted(): LiveData<Boolean> {
        return appFeatureDetailsLiveData
    }

    /**
     * Section for binding the app with the device
     */
    fun onBindAppWithDevice(): LiveData<Boolean> {
        return bindAppAndDeviceLiveData
    }

    fun notifyThatAppDeviceCompleted() {
        // Relays a completion signalled by the screen, so observers of onBindAppWithDevice are
        // notified.
        bindAppAndDeviceLiveData.value = true
    }

    fun notifyFeatureDetailsCompleted() {
        // Relays a completion signalled by the screen to observers of
        // onAppFeatureDetailsCompleted.
        appFeatureDetailsLiveData.value = true
    }

    /**
     * Only SimWelcomeScreen carries data, the welcome variant chosen from registration status. The
     * other destinations are singleton objects.
     */
    sealed class NavigationDestination {
        object ConsumerLogin : NavigationDestination()
        object PartnerLandingActivity : NavigationDestination()
        object WelcomeActivity : NavigationDestination()
        data class SimWelcomeScreen(val welcomeType: SIMWelcomeFragment.WelcomeType) : NavigationDestination()
        object SimSignInActivity : NavigationDestination()
    }

}
