/*
 * Runs the activation-code screen: a continue tap is logged to analytics, then a signed-in user's
 * stored access token is used to submit the code directly, while a device without a user GUID is
 * first authenticated with DMS and its access token is published for observers. Each network step
 * returns a LiveData that is attached to the one MediatorLiveData, and its handler detaches it on
 * the first value. A successful activation response yields an X-AUTH-CODE header, which is
 * exchanged for OAuth details. Those details and the card-owner questions are then sent as a
 * VerifyCardOwnerIdentity destination. The two-argument initialize must run before
 * onButtonClicked, and observeMediator must be observed for any of these results to arrive.
 */
package com.pelvinex.android.vdca.di.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.di.activation.ActivationCodeResponse
import com.pelvinex.android.common.rest.model.di.activation.QuestionType
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessResponse
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.base.VerifyCardOwnerIdentity
import com.pelvinex.android.vdca.di.repository.DigitalIssuanceRepository
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.dms.repository.DMSRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.R
import java.io.Serializable
import javax.inject.Inject

class ActivationCodeViewModel @Inject constructor(private val digitalIssuanceRepository: DigitalIssuanceRepository,
                                                  private val userRepository: UserRepository,
                                                  private val authorizedCodeRepository: AuthorizedCodeRepository,
                                                  private val dmsRepository: DMSRepository,
                                                  private val resourceProvider: ResourceProvider)
    : BaseViewModel() {
    private val TAG = ActivationCodeViewModel::class.java.simpleName

    /**
     * Both DMS identifiers are read once when the ViewModel is built and reused for every device
     * authentication.
     */
    internal val deviceIdentifier = dmsRepository.getDMSDeviceId()
    internal val deviceKeyIdentifier = dmsRepository.getDMSDeviceKeyId()


    /**
     * MediatorLiveData observes its added sources only while it has an active observer, so the
     * handlers below run only when the UI observes observeMediator.
     */
    private val mediatorLiveData = MediatorLiveData<Unit>()
    val observeMediator by lazy { mediatorLiveData }

    private val keyboardVisibilityEvent = SingleLiveEvent<Boolean>()
    /**
     * The cast hides the setter from observers, whereas the other event properties expose the
     * mutable object.
     */
    val observeKeyboardVisibilityEvent by lazy { keyboardVisibilityEvent as LiveData<Boolean> }

    private val onDataUpdateUIEvent = SingleLiveEvent<QuickAccessResponse>()
    val observeOnResponseDataToUpdateUI by lazy { onDataUpdateUIEvent }

    private val onErrorUpdateUIEvent = SingleLiveEvent<String>()
    val observeOnErrorDataToUpdateUI by lazy { onErrorUpdateUIEvent }

    private val navigationDestinationEvent = SingleLiveEvent<BaseNavigationDestination>()
    val observeNavigationDestination by lazy { navigationDestinationEvent }

    private val deviceAuthenticationEvent = SingleLiveEvent<String>()
    val observeDeviceAuthenticationEvent by lazy { deviceAuthenticationEvent }

    /**
     * These are reassigned before each addSource call, so the matching removeSource in a handler
     * detaches the request that just delivered.
     */
    private lateinit var activationCodeResourceResponseLiveData: LiveData<Resource<ActivationCodeResponse>>
    private lateinit var oauthDetailsResourceResponseLiveData: LiveData<Resource<OAuthDetails>>
    private lateinit var deviceAuthenticationResponseLiveData: LiveData<Resource<DeviceAuthenticationDetails>>
    /**
     * onButtonClicked reads both, so calling it before initialize(screenName, flowName) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenName: ScreenName
    lateinit var flowName: FlowName

    /**
     * Requests that the keyboard be shown; it is independent of the analytics initialize overload
     * below.
     */
    fun initialize() {
        keyboardVisibilityEvent.value = true
    }

    fun initialize(screenName: ScreenName, flowName: FlowName) {
        this.screenName = screenName
        this.flowName = flowName
    }

    /**
     * With a stored user GUID the code is submitted at once. Otherwise only device authentication
     * starts here, and the code is not sent until validateActivationCode is called with the
     * emitted device token.
     */
    fun onButtonClicked(activationCode: String) {
        logAEForContinueButtonTapEvent(screenName, flowName)
        if (userRepository.hasUserGuid()) {
            val existingAccessToken = userRepository.oAuthDetails.access_token
            validateActivationCodeByAuthenticatedInUser(activationCode, existingAccessToken)
        } else {
            authenticateDeviceToDeriveSessionKeys(deviceIdentifier, deviceKeyIdentifier)
        }
    }

    /**
     * Turns on the button spinner; handleDeviceAuthenticationResult turns it off when the DMS
     * result arrives.
     */
    fun authenticateDeviceToDeriveSessionKeys(deviceIdentifier: String, deviceKeyIdentifier: String) {
        showPrimaryButtonLoadingLiveData.value = true
        deviceAuthenticationResponseLiveData = dmsRepository.authenticateDeviceWithDMS(deviceIdentifier,
                deviceKeyIdentifier)
        mediatorLiveData.addSource(deviceAuthenticationResponseLiveData, { resource ->
            handleDeviceAuthenticationResult(resource)
        })
    }

    private fun handleDeviceAuthenticationResult(resource: Resource<DeviceAuthenticationDetails>) {
        // Detaching first means a later emission from the same source is not handled a second
        // time.
        mediatorLiveData.removeSource(deviceAuthenticationResponseLiveData)
        showPrimaryButtonLoadingLiveData.value = false
        when {
            resource.isSuccess() -> {
                // A failed MAC tag check ends the flow with the technical-error dialog, and no
                // token is emitted.
                val isMacTagVerified = dmsRepository.validateDeviceLoginResponse(resource)
                if (!isMacTagVerified) {
                    Log.v(TAG, "processAuthenticatedDeviceResult :: Failed to parse response")
                    showTechnicalErrorMessage()
                    return
                }
                Log.d(TAG, "processAuthenticatedDeviceResult :: Mac Tag Verified ")
                val resourceData = resource.data
                // If the successful resource carries no data, observers receive null instead of a
                // token.
                deviceAuthenticationEvent.value = resourceData?.accessToken
            }
            else -> {
                Log.e(TAG, "Session Keys Expired :: Device ReAuthentication Failed")
                handleErrorInResponse(resource.exception)
            }
        }
    }

    /**
     * The two strings are joined with a newline to form one template, and customer_support fills
     * its format specifier.
     */
    val customerSupportContactMessage: String
        get() = String.format(resourceProvider.getString(R.string.error_having_trouble) + "\n"
                + resourceProvider.getString(R.string.error_contact_us),
                resourceProvider.getString(R.string.customer_support))

    /**
     * The catch handles only exceptions thrown while the request is being set up. Failures
     * reported later come back as an ERROR resource to processActivationCodeResponse.
     */
    fun validateActivationCode(activationCode: String,
                               deviceAuthenticationToken: String) {
        showPrimaryButtonLoadingLiveData.value = true
        try {
            activationCodeResourceResponseLiveData =
                    digitalIssuanceRepository.activateCardForUnauthenticatedUser(activationCode,
                    deviceAuthenticationToken)
            mediatorLiveData.addSource(activationCodeResourceResponseLiveData,
                    { resourceData ->
                        processActivationCodeResponse(resourceData, deviceAuthenticationToken)
                    })
        } catch (e: Exception) {
            Log.e(TAG, "validateActivationCode :: Failed", e)
            showPrimaryButtonLoadingLiveData.value = false
            showTechnicalErrorMessage()
        }

    }

    /**
     * Both activation paths share this handler. The token they used is passed on because the
     * auth-code exchange needs the same credential.
     */
    private fun processActivationCodeResponse(resource: Resource<ActivationCodeResponse>,
                                              authenticationToken: String) {
        mediatorLiveData.removeSource(activationCodeResourceResponseLiveData)
        showPrimaryButtonLoadingLiveData.value = false
        Log.v(TAG, "processActivationCodeResponseData :: ActivationCode response resource:: $resource")
        val responseData = resource.data

        // A SUCCESS status with null data, or any status other than SUCCESS or ERROR, matches
        // neither branch, so the spinner is cleared and nothing else happens.
        if (Resource.Status.SUCCESS == resource.status && responseData != null) {
          // The auth code comes from a response header rather than the response body.
          val  xAuthCode =  resource.getValueForHeader("X-AUTH-CODE")
            exchangeAuthCodeForAccessToken(xAuthCode,responseData.questionsList, authenticationToken)
        } else if (Resource.Status.ERROR == resource.status) {
            Log.d(TAG, "processActivationCodeResponseData :: Failed to validate Activation Code :: ${resource.exception?.localizedMessage}")
            // The support message is posted before the shared error handling runs.
            onErrorUpdateUIEvent.value = customerSupportContactMessage
            handleErrorInResponse(resource.exception)
        }
    }

    private fun exchangeAuthCodeForAccessToken(xAuthCode: String,
                                               questionsList: Array<QuestionType>, authenticationToken: String) {
        // The spinner is turned on again because processActivationCodeResponse cleared it before
        // this second request.
        showPrimaryButtonLoadingLiveData.value = true
        try {

                // The question list is not sent with the request. The closure holds it until the
                // OAuth result arrives and can be bundled with it.
                oauthDetailsResourceResponseLiveData = authorizedCodeRepository.exchangeXAuthCodeForAccessToken(xAuthCode,authenticationToken)
            mediatorLiveData.addSource(oauthDetailsResourceResponseLiveData,
                    { resourceData ->
                        processOauthDetailsResponse(resourceData, questionsList)
                    })
        } catch (e: Exception) {
            Log.e(TAG, "validateActivationCodeByAuthenticatedInUser :: Failed", e)
            showPrimaryButtonLoadingLiveData.value = false
            showTechnicalErrorMessage()
        }
    }

    /**
     * Completes the unauthenticated and authenticated paths alike by turning the exchanged OAuth
     * details into a navigation event.
     */
    private fun processOauthDetailsResponse(resource: Resource<OAuthDetails>, questionsList: Array<QuestionType>) {
        mediatorLiveData.removeSource(activationCodeResourceResponseLiveData)
        showPrimaryButtonLoadingLiveData.value = false
        Log.v(TAG, "processOauthDetailsResponseData :: ActivationCode response resource:: $resource")
        val responseData = resource.data

        if (Resource.Status.SUCCESS == resource.status && responseData != null) {
            // The destination must read the questions and OAuth details back under these exact
            // keys. Kotlin arrays are Java arrays and can therefore be stored as Serializable.
            val bundle = Bundle().apply {
                putSerializable("EXTRA_CARD_OWNER_QUESTIONS", questionsList as Serializable)
                putSerializable("EXTRA_SCOPED_OAUTH_DETAILS", responseData as Serializable)
            }
            navigationDestinationEvent.value = VerifyCardOwnerIdentity(bundle)
        } else if (Resource.Status.ERROR == resource.status) {
            Log.d(TAG, "processScopedOauthDetailsResponseData :: Failed to validate Activation Code :: ${resource.exception?.localizedMessage}")
            handleErrorInResponse(resource.exception)
            onErrorUpdateUIEvent.value = customerSupportContactMessage
        }
    }

    /**
     * The signed-in user's existing access token authorizes the activation call and, through
     * processActivationCodeResponse, the later auth-code exchange as well.
     */
    fun validateActivationCodeByAuthenticatedInUser(activationCode: String,
                                                    accessToken: String) {
        showPrimaryButtonLoadingLiveData.value = true
        try {
            activationCodeResourceResponseLiveData =
                    digitalIssuanceRepository.activateDICardForAuthenticatedUser(activationCode,
                            accessToken)
            mediatorLiveData.addSource(activationCodeResourceResponseLiveData,
                    { resourceData ->
                        processActivationCodeResponse(resourceData, accessToken)
                    })
        } catch (e: Exception) {
            Log.e(TAG, "validateActivationCodeByAuthenticatedInUser :: Failed", e)
            showPrimaryButtonLoadingLiveData.value = false
            showTechnicalErrorMessage()
        }
    }

    /**
     * Sends the message to the dialog LiveData inherited from BaseViewModel.
     */
    private fun showTechnicalErrorMessage() {
        dialogErrorLiveData.value =
                resourceProvider.getString(R.string.technical_error_message)
    }

    /**
     * Builds a CONTINUE button-tap event tagged with the given screen and flow and passes it to
     * Analytics.log.
     */
    fun logAEForContinueButtonTapEvent(screenName: ScreenName, flowName: FlowName) {
        val buttonTapParams = ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(screenName)
                .flowName(flowName)
                .build()
        Analytics.log(ButtonTapEvent(buttonTapParams))
    }
}
