/*
 * Turns BiometricPrompt callbacks and dialog button taps into one-shot UI events and analytics
 * logs for a given screen. initData must run before any method that logs, because screenName is
 * lateinit and reading it earlier throws. Results go out through biometricResultLiveEvent: true on
 * success, and false on failure, cancel or decline. showEnableForDeviceLiveEvent and
 * showEnableForAppLiveEvent ask the view to open the matching dialog. A successful authentication
 * also marks the user enrolled through the repository.
 */
package com.pelvinex.android.vdca.utils.biometrics

import androidx.biometric.BiometricPrompt
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.ModalLoadEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

class BiometricsViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider,
    private var biometricsRepository: BiometricsRepository
) : BaseViewModel() {
    private val TAG = BiometricsViewModel::class.java.simpleName
    private lateinit var screenName: ScreenName
    /**
     * Values are sent with postValue, so the handlers may be called off the main thread, and
     * observers receive them on the main thread.
     */
    val biometricResultLiveEvent = SingleLiveEvent<Boolean>()
    val showEnableForDeviceLiveEvent = SingleLiveEvent<Boolean>()
    val showEnableForAppLiveEvent = SingleLiveEvent<Boolean>()

    fun initData(screenName: ScreenName) {
        this.screenName = screenName
    }

    /**
     * Maps biometric API error codes to meaningful errors
     */
    fun onBiometricAuthError(errorCode: Int, errString: CharSequence) {
        // Hardware-unavailable and no-biometrics both ask the view to show the enable-on-device
        // dialog, but only no-biometrics logs a modal load. Lockout shows a message through
        // gsmErrorLiveData and posts no result. Every other code posts false.
        when (errorCode) {
            BiometricPrompt.ERROR_HW_UNAVAILABLE -> {
                showEnableForDeviceLiveEvent.postValue(true)
            }
            BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                logModalLoadEvent(EventLabel.NO_BIOMETRICS_ENABLED)
                showEnableForDeviceLiveEvent.postValue(true)
            }
            BiometricPrompt.ERROR_LOCKOUT -> {
                Log.v(TAG, "onBiometricAttemptsMaxedOut")
                gsmErrorLiveData.postValue(resourceProvider.getString(R.string.fpa_gsm_enter_username_password))
            }
            else -> {
                // return default failure
                biometricResultLiveEvent.postValue(false)
            }
        }
    }

    fun onShowBiometricsPrompt() {
        Log.v(TAG, "onShowBiometricsPrompt")
        logModalLoadEvent(EventLabel.SIGN_IN_BIOMETRICS_CONFIRM)
    }

    fun onBiometricAuthFailed() {
        Log.v(TAG, "onBiometricAuthFailed")
        biometricResultLiveEvent.postValue(false)
    }

    fun onBiometricAuthSucceeded(result: BiometricPrompt.AuthenticationResult) {
        Log.v(TAG, "onBiometricAuthSucceeded")
        logButtonTapEvent(ButtonLabel.TOUCH_SENSOR)

        // Marks the last logged on user enrolled before posting true, which also rewrites the
        // remembered usernames and sends the backend touch confirmation.
        biometricsRepository.setBiometricEnrolledForUser(true)
        biometricResultLiveEvent.postValue(true)
    }

    fun goToDeviceBiometricSettingsClicked() {
        logLinkTapEvent(LinkLabel.GO_TO_SETTINGS)
    }

    /**
     * Declining to open device settings ends the flow as a failed result.
     */
    fun goToDeviceBiometricSettingsDenied() {
        biometricResultLiveEvent.postValue(false)
        logButtonTapEvent(ButtonLabel.CANCEL)
    }

    fun enableDeviceBiometricsPromptShown() {
        logModalLoadEvent(EventLabel.NO_BIOMETRICS_ENABLED)
    }

    fun enableForAppBiometricsPromptShown() {
        logModalLoadEvent(EventLabel.USE_BIOMETRICS)
    }

    fun onEnableForAppDialogPositiveButtonClicked() {
        logLinkTapEvent(LinkLabel.Yes)
        // Choosing yes does not enroll here; it only asks the view to go on through
        // showEnableForAppLiveEvent.
        showEnableForAppLiveEvent.postValue(true)
    }

    fun onEnableForAppDialogNegativeButtonClicked(isDontAskAgainChecked: Boolean) {
        logLinkTapEvent(LinkLabel.NO)

        // The checkbox value is written directly, so leaving it unchecked stores false and clears
        // any earlier opt-out for the last logged on user.
        biometricsRepository.setUserOptedOutOfBiometricAuth(isDontAskAgainChecked)
        biometricResultLiveEvent.postValue(false)
    }

    private fun logModalLoadEvent(eventLabel: EventLabel) {
        val modalLoadParams = ModalLoadParams.Builder().screenName(screenName).eventLabel(eventLabel).build()
        Analytics.log(ModalLoadEvent(modalLoadParams))
    }

    private fun logLinkTapEvent(linkLabel: LinkLabel) {
        // Link taps are tagged with the sub-screen BIOMETRICS, whereas button taps below use
        // SIGN_IN_BIOMETRICS_CONFIRM.
        val linkTapParams = LinkTapParams.Builder().screenName(screenName).subScreenName(ModalName.BIOMETRICS).linkLabel(linkLabel).build()
        Analytics.log(LinkTapEvent(linkTapParams))
    }

    private fun logButtonTapEvent(buttonLabel: ButtonLabel) {
        val buttonTapParams = ButtonTapParams.Builder().screenName(screenName).subScreenName(ModalName.SIGN_IN_BIOMETRICS_CONFIRM).buttonLabel(buttonLabel).build()
        Analytics.log(ButtonTapEvent(buttonTapParams))
    }
}
