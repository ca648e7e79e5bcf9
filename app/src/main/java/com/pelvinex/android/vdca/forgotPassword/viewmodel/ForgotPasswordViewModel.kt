/*
 * Drives a forgot-password screen: it pre-fills the username field, notices when the user starts
 * typing over a masked username, and on continue runs a two-step request chain. The chain first
 * authenticates the device with DMS and verifies that response. It then requests an identity
 * promise with the returned access token and navigates to the identify-code step carrying the
 * scoped OAuth details. Both requests feed one MediatorLiveData, which only relays source values
 * while the view observes observeMediator. A loading flag is raised before each request and
 * cleared when its result arrives.
 */
package com.pelvinex.android.vdca.forgotPassword.viewmodel

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.core.error.ARMAPIErrorContextPrefix
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.base.IdentifyCode
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.dms.repository.DMSRepository
import com.pelvinex.android.vdca.profile.repository.ProfileRepository
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

class ForgotPasswordViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val dmsRepository: DMSRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    private val TAG = ForgotPasswordViewModel::class.java.simpleName
    /**
     * Set by beforeUsernameTextChanged when the field still holds the masked value, and cleared by
     * the first onTextChanged that sees non-empty text.
     */
    var isMasked = false
    lateinit var username: String

    /**
     * Read once at construction; onButtonClicked asks the repository again instead of using these
     * fields.
     */
    internal val deviceIdentifier = dmsRepository.getDMSDeviceId()

    internal val deviceKeyIdentifier = dmsRepository.getDMSDeviceKeyId()
    /**
     * Observe Live Data
     */

    private lateinit var deviceAuthenticationResponseLiveData: LiveData<Resource<DeviceAuthenticationDetails>>
    private lateinit var scopedOauthResponseLiveData: LiveData<Resource<OAuthDetails>>
    private val mediatorLiveData = MediatorLiveData<Unit>()

    /**
     * Observe mediator livedata
     */
    val observeMediator: MediatorLiveData<Unit> by lazy {
        mediatorLiveData
    }

    /**
     * Observe live data
     */
    private val navigationDestinationEvent = SingleLiveEvent<BaseNavigationDestination>()
    val observeNavigationDestination: SingleLiveEvent<BaseNavigationDestination> by lazy { navigationDestinationEvent }

    private val enterUsernameEvent = SingleLiveEvent<String>()
    val observeEnteredTextUpdate: SingleLiveEvent<String> by lazy { enterUsernameEvent }

    private val afterMaskedTextEnteredCharUpdateEvent = SingleLiveEvent<CharSequence>()
    val onEnteredCharacterUpdate: SingleLiveEvent<CharSequence> by lazy { afterMaskedTextEnteredCharUpdateEvent }

    private val updateUsernameEvent = SingleLiveEvent<Unit>()
    val onUpdateUsername: SingleLiveEvent<Unit> by lazy { updateUsernameEvent }

    /**
     * Non-null only while the field shows the masked value from initializeViews; set to null once
     * the user edits it.
     */
    var mMaskedUsername: String? = null

    /**
     * A masked username takes priority over the plain one; if both are null no text event is sent.
     */
    fun initializeViews(username: String?, maskedUserName: String?) {
        if (maskedUserName != null) {
            mMaskedUsername = maskedUserName
            enterUsernameEvent.value = maskedUserName
        } else if (username != null) {
            enterUsernameEvent.value = username
        }
    }

    /**
     * Checks user entered string if it is Masked user name.
     */
    fun beforeUsernameTextChanged(enteredUserName: String) {
        // Must run before onTextChanged for the same edit, so the masked state is known when the
        // change arrives.
        if (enteredUserName == mMaskedUsername) {
            isMasked = true
        }
    }

    /**
     * Updates only entered char after the text is changed
     */
    fun onTextChanged(charSequence: CharSequence?, start: Int) {
        // Only the first non-empty change after masking is handled here; afterwards the masked
        // value is dropped.
        if (isMasked && !TextUtils.isEmpty(charSequence.toString())) {
            isMasked = false
            afterMaskedTextEnteredCharUpdateEvent.value =
                if (start < charSequence.toString().length && charSequence.toString().length > mMaskedUsername.toString().length) {
                    charSequence.toString().subSequence(start, start + 1)
                } else {
                    ""
                }
            mMaskedUsername = null
        }
        // Runs for every change once no masked value is held, including the change that just
        // cleared it.
        if (mMaskedUsername == null) {
            updateUsernameEvent.call()
        }
    }

    /**
     * Handles button click
     */
    fun onButtonClicked(username: String) {
        // Must be stored before authentication starts, because the lateinit field is read when the
        // device result arrives.
        this.username = username
        authenticateDevice(
            dmsRepository.getDMSDeviceId(),
            dmsRepository.getDMSDeviceKeyId()
        )
    }

    /**
     * Show technical error message
     */
    private fun showTechnicalError() {
        dialogErrorLiveData.value =
            resourceProvider.getString(R.string.technical_error_message)
    }

    private fun authenticateDevice(deviceId: String, deviceKeyId: String) {
        showPrimaryButtonLoadingLiveData.value = true
        deviceAuthenticationResponseLiveData = dmsRepository.authenticateDeviceWithDMS(
            deviceId, deviceKeyId
        )
        // The response is delivered through the mediator, so handleDeviceAuthenticationResult runs
        // only while observeMediator has an active observer.
        mediatorLiveData.addSource(deviceAuthenticationResponseLiveData, Observer { response ->
            handleDeviceAuthenticationResult(response)
        })
    }

    private fun handleDeviceAuthenticationResult(resource: Resource<DeviceAuthenticationDetails>) {
        // The first emitted value is treated as the result; detaching the source stops later
        // emissions from re-entering this handler.
        mediatorLiveData.removeSource(deviceAuthenticationResponseLiveData)
        showPrimaryButtonLoadingLiveData.value = false
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            // Even a SUCCESS response is rejected unless the repository's MAC tag check passes,
            // and a failed check shows a generic technical error.
            val isMacTagVerificationSuccess = dmsRepository.validateDeviceLoginResponse(resource)
            if (!isMacTagVerificationSuccess) {
                Log.v(TAG, "processAuthenticatedDeviceResult :: Failed to parse response")
                showTechnicalError()
                return
            }
            Log.d(TAG, "processAuthenticatedDeviceResult :: Mac Tag Verified ")
            // username is always set by onButtonClicked before device authentication starts,
            // so this read happens after initialisation.
            requestIdentityPromise(username, resource.data.accessToken)
        } else {
            Log.d(
                TAG,
                "processAuthenticatedDeviceResult ::Device Authentication Failed:" + resource.exception?.localizedMessage
            )
            // The exception may be null here, for example when the status was SUCCESS but data was
            // null.
            handleErrorInResponse(resource.exception)
        }
    }

    private fun requestIdentityPromise(username: String, accessToken: String) {
        // Any exception thrown while starting the request is caught, the loading flag is reset,
        // and a technical error is shown instead of crashing.
        try {
            showPrimaryButtonLoadingLiveData.value = true
            scopedOauthResponseLiveData =
                profileRepository.identityPromise(username, accessToken)
            mediatorLiveData.addSource(scopedOauthResponseLiveData, Observer { response ->
                handleIdentityPromiseResult(response)
            })
        } catch (exception: Exception) {
            Log.e(TAG, "proofOfIdentityPromise :: Failed", exception)
            showPrimaryButtonLoadingLiveData.value = false
            showTechnicalError()
        }
    }

    private fun handleIdentityPromiseResult(resource: Resource<OAuthDetails>) {
        // Same single-shot pattern as the device step: the first value is handled and the source
        // is detached.
        mediatorLiveData.removeSource(scopedOauthResponseLiveData)
        showPrimaryButtonLoadingLiveData.value = false
        Log.v(TAG, "processScopedOauthResponse  :: " + resource)
        // The type check also excludes null data, so only a real OAuthDetails is passed on.
        if (resource.status == Resource.Status.SUCCESS && resource.data is OAuthDetails) {
            val data = resource.data
            val bundle = Bundle()
            // The identify-code destination receives the scoped OAuth details under this key.
            bundle.putSerializable("EXTRA_SCOPED_OAUTH_DETAILS", data)
            navigationDestinationEvent.value = IdentifyCode(bundle)
        } else {
            Log.e(
                TAG,
                "processScopedOauthResponse :: Failed to prove Promise:" + resource.exception?.localizedMessage
            )
            // The promise prefix tags the error so the base handling can tell it came from the
            // identity-promise step.
            handleErrorInResponseWithContextPrefix(
                resource.exception, ARMAPIErrorContextPrefix.promise.toString()
            )
        }
    }

    /**
     * Logs a continue-button tap for the given screen; it is independent of the request chain.
     */
    fun logAEForContinueButtonTapEvent(screenName: ScreenName) {
        val buttonTapParams = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.CONTINUE)
            .screenName(screenName)
            .build()
        Analytics.log(ButtonTapEvent(buttonTapParams))
    }

}
