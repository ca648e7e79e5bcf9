/*
 * Drives a forgot-username screen: a submit tap logs an analytics event and authenticates the
 * device, and the resulting access token is emitted once through a single-use event. The caller
 * then passes that token with an email or mobile number to request the username, and a successful
 * reply emits a Finish navigation. Each repository response is attached as a source of one
 * MediatorLiveData, so the callbacks run only while that mediator is observed, and each handler
 * removes its source on the first value. Loading and error state go through
 * showPrimaryButtonLoadingLiveData and dialogErrorLiveData from BaseViewModel, and initialize must
 * run before any submit because screenName is lateinit.
 */
package com.pelvinex.android.vdca.forgotUsername.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.common.utils.Validations
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.base.Finish
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.dms.repository.DMSRepository
import com.pelvinex.android.vdca.profile.repository.ProfileRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.R

import javax.inject.Inject

class ForgotUsernameViewModel  @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository,
    private val dmsRepository: DMSRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {
    private val TAG = ForgotUsernameViewModel::class.java.simpleName
    /**
     * Holds the latest lookup response so handleEmptyResponse can remove exactly that source; each
     * new lookup overwrites it.
     */
    private lateinit var emptyResponseLiveData: LiveData<Resource<Unit>>
    private lateinit var deviceAuthenticationResponseLiveData: LiveData<Resource<DeviceAuthenticationDetails>>
    /**
     * Serves only as a hub for repository sources; its own Unit value is never set in this class.
     */
    private val mediatorLiveData = MediatorLiveData<Unit>()
    private val navigationDestinationEvent = SingleLiveEvent<BaseNavigationDestination>()
    private val deviceAuthenticationEvent = SingleLiveEvent<String>()
    /**
     * Both ids are read once at construction and reused on every submit.
     */
    internal val deviceIdentifier: String = dmsRepository.getDMSDeviceId()
    internal val deviceKeyIdentifier: String = dmsRepository.getDMSDeviceKeyId()
    internal lateinit var screenName: ScreenName

    val observeMediator: MediatorLiveData<Unit> by lazy {
        mediatorLiveData
    }

    val observeNavigationDestination: SingleLiveEvent<BaseNavigationDestination> by lazy {
        navigationDestinationEvent
    }

    val observeDeviceAuthenticationEvent: SingleLiveEvent<String> by lazy {
        deviceAuthenticationEvent
    }

    /**
     * Must be called before onSubmitButtonClicked, or reading the lateinit screenName throws.
     */
    fun initialize(screenName: ScreenName) {
        this.screenName = screenName
    }

    fun onSubmitButtonClicked() {
        logSubmitButtonTap(screenName)
        requestDeviceAuthentication(
            deviceIdentifier, deviceKeyIdentifier
        )
    }

    private fun requestDeviceAuthentication(
        deviceIdentifier: String,
        deviceKeyIdentifier: String
    ) {
        // The flag stays true after a successful authentication, because only showTechnicalError
        // and handleEmptyResponse clear it, so the spinner carries on into the lookup.
        showPrimaryButtonLoadingLiveData.value = true
        deviceAuthenticationResponseLiveData = dmsRepository.authenticateDeviceWithDMS(
            deviceIdentifier,
            deviceKeyIdentifier
        )

        mediatorLiveData.addSource(
            deviceAuthenticationResponseLiveData,
            Observer<Resource<DeviceAuthenticationDetails>> {
                processDeviceAuthenticationResult(it)
            })
    }

    private fun processDeviceAuthenticationResult(resource: Resource<DeviceAuthenticationDetails>?) {
        // Removing the source first makes this a one-shot listener, so only the first value the
        // repository emits is handled.
        mediatorLiveData.removeSource(deviceAuthenticationResponseLiveData)
        // Only a non-null resource is handled; a null resource leaves the state as it is.
        resource?.run {
            when (resource.status) {
                // Response is successfully parsed
                Resource.Status.SUCCESS -> {
                    // Verify the Mac tag to confirm its the response from Auth AS

                    if (dmsRepository.validateDeviceLoginResponse(resource)) {
                        Log.d(TAG, "processAuthenticatedDeviceResult :: Mac Tag Verified ")
                        // The token, which may be null, goes to observers, who pass it to
                        // findUserNameByEmail or findUserNameByMobileNumber.
                        deviceAuthenticationEvent.value = resource.data?.accessToken
                    } else {
                        Log.v(TAG, "processAuthenticatedDeviceResult :: Failed to parse response")
                        showTechnicalError()
                    }
                }
                else -> {
                    Log.d(
                        TAG, "processAuthenticatedDeviceResult ::Device Authentication Failed:${resource.exception?.localizedMessage}"
                    )
                    // Error handling for non-success statuses is delegated to BaseViewModel.
                    handleErrorInResponse(resource.exception)
                }
            }
        }
    }

    fun isAppSmsfree(): Boolean {
        return userRepository.issuerConfig.isSmsfree
    }

    fun findUserNameByEmail(emailAddress: String, deviceAuthenticationToken: String) {
        // The try covers only building the request and attaching the source; a failed call
        // delivered later arrives as a non-success Resource in handleEmptyResponse.
        try {
            showPrimaryButtonLoadingLiveData.value = true
            emptyResponseLiveData =
                profileRepository.forgotUsernameByEmail(emailAddress, deviceAuthenticationToken)
            mediatorLiveData.addSource(emptyResponseLiveData) {
                handleEmptyResponse(it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "findUserNameByEmail :: Failed", e)
            showTechnicalError()
        }
    }

    /**
     * Same flow as findUserNameByEmail; the number is sent exactly as given, so any prefix must
     * already be applied.
     */
    fun findUserNameByMobileNumber(mobileNumber: String, deviceAuthenticationToken: String) {
        try {
            showPrimaryButtonLoadingLiveData.value = true
            emptyResponseLiveData =
                profileRepository.forgotUsernameByPhone(mobileNumber, deviceAuthenticationToken)
            mediatorLiveData.addSource(emptyResponseLiveData) {
                handleEmptyResponse(it)
            }
        } catch (e: Exception) {
            Log.e(TAG, "findUserNameByMobileNumber :: Failed", e)
            showTechnicalError()
        }
    }

    /**
     * A non-success status and a null resource both lead to the same technical error dialog.
     */
    private fun handleEmptyResponse(resource: Resource<Unit>?) {
        showPrimaryButtonLoadingLiveData.value = false
        mediatorLiveData.removeSource(emptyResponseLiveData);
        Log.v(TAG, "processEmptyResponse  :: ${resource}")
        // Finish if the response is success else show the technical error
        resource?.apply {
            when (status) {
                // Finish is sent through a SingleLiveEvent, so the navigation is delivered once to
                // the current observer.
                Resource.Status.SUCCESS -> navigationDestinationEvent.value = Finish()
                else -> showTechnicalError()
            }
        } ?: showTechnicalError()
    }

    /**
     * Clears the loading flag before showing the dialog, so the button is usable again after any
     * failure.
     */
    private fun showTechnicalError() {
        showPrimaryButtonLoadingLiveData.value = false
        dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)

    }

    fun isEmailAddress(input: String): Boolean {
        return Validations.isValidEmail(input)
    }

    /**
     * The prefix is added without checking the input, for example "5551234" becomes "0015551234".
     */
    fun addCountryCodeToMobileNumber(input: String): String {
        return "001".plus(input)
    }

    /**
     * The label is always CONTINUE; only the screen name passed in changes between events.
     */
    private fun logSubmitButtonTap(name: ScreenName) {
        val buttonTapParams = ButtonTapParams
            .Builder()
            .buttonLabel(ButtonLabel.CONTINUE)
            .screenName(name)
            .build()

        Analytics.log(ButtonTapEvent(buttonTapParams))
    }


}
