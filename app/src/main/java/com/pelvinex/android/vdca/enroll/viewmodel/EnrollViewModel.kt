/*
 * Runs an enrollment screen in a fixed order: load the terms and conditions, authenticate the
 * device to get an access token, enroll the user with that token, then exchange the X-AUTH-CODE
 * response header for OAuth details. Each network call returns a LiveData of Resource. That
 * LiveData is added to one shared MediatorLiveData, handled on its first emission and then
 * removed. Results reach the screen through private LiveData and SingleLiveEvent fields and
 * through the inherited dialogErrorLiveData and showPrimaryButtonLoadingLiveData. A
 * MediatorLiveData only forwards from its sources while it is observed, so the screen must observe
 * observeMediator() or none of the handlers here will run.
 */
package com.pelvinex.android.vdca.enroll.viewmodel

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.dms.repository.DMSRepository
import com.pelvinex.android.vdca.enroll.repository.EnrollRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vdca.terms.ITermsAndConditionsRepository
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

/**
 * The six collaborators are supplied through javax.inject constructor injection. The device
 * identifiers below are read from dmsRepository once, when the instance is built.
 */
class EnrollViewModel @Inject constructor(
        private val termsAndConditionsRepository: ITermsAndConditionsRepository,
        private val userRepository: UserRepository,
        private val enrollRepository: EnrollRepository,
        private val authorizedCodeRepository: AuthorizedCodeRepository,
        private val dmsRepository: DMSRepository,
        private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    private val TAG: String = EnrollViewModel::class.java.simpleName
    internal val deviceIdentifier = dmsRepository.getDMSDeviceId()
    internal val deviceKeyIdentifier = dmsRepository.getDMSDeviceKeyId()

    /**
     * The mediator's own value is never set. It exists to keep the repository LiveData observed
     * and to send each emission to its handler.
     */
    private val mediatorLiveData = MediatorLiveData<Unit>()
    private val termsAndConditionsLiveData = MutableLiveData<List<TermsGuidValue>>()
    private val oauthDetailsLiveData = MutableLiveData<OAuthDetails>()
    /**
     * Set to true when the terms load starts and to false when the first terms result arrives.
     */
    private val showCircleProgressBar = SingleLiveEvent<Boolean>()
    private val htmlHyperLinkEvent = SingleLiveEvent<Unit>()
    private val keyboardVisibilityEvent = SingleLiveEvent<Boolean>()
    /**
     * Carries the localized prompt asking the user to accept the terms.
     */
    private val termsNConditionsAcceptEvent = SingleLiveEvent<String>()
    /**
     * Carries the access token from a device authentication that passed validation. The screen
     * passes this token back into createUser.
     */
    private val deviceAuthenticationEvent = SingleLiveEvent<String>()


    fun observeMediator() = mediatorLiveData

    /**
     * Each lazy property returns the same backing object, so observers see every value posted to
     * the private field.
     */
    val observeTermsAndConditionsData: LiveData<List<TermsGuidValue>> by lazy { termsAndConditionsLiveData }
    val observeProgressBarOnScreen: SingleLiveEvent<Boolean> by lazy { showCircleProgressBar }
    val observeTermsNConditionsAccepted: SingleLiveEvent<String> by lazy { termsNConditionsAcceptEvent }
    val observeHtmlHyperLinks: LiveData<Unit> by lazy { htmlHyperLinkEvent }
    val observeAuthenticationResponse: LiveData<OAuthDetails> by lazy { oauthDetailsLiveData }
    val observeKeyboardVisibilityEvent: LiveData<Boolean> by lazy { keyboardVisibilityEvent }
    val observeDeviceAuthenticationEvent: SingleLiveEvent<String> by lazy { deviceAuthenticationEvent }

    /**
     * These are reassigned on every call that starts a request. Each handler removes whichever
     * source its field holds when it runs.
     */
    private lateinit var termsAndConditionsResourceLiveData: LiveData<Resource<List<TermsAndConditions>>>
    private lateinit var enrollmentResourceLiveData: LiveData<Resource<Unit>>
    private lateinit var exchangeXAuthCodeLiveData: LiveData<Resource<OAuthDetails>>
    private lateinit var deviceAuthenticationResponseLiveData: LiveData<Resource<DeviceAuthenticationDetails>>

     /**
      * String.contentEquals compares character by character and is case-sensitive, so "Bob" and
      * "bob" give false while "Bob" and "Bob" give true.
      */
     fun isUsernameSameAsPassword(username: String, password: String): Boolean {

        if (username.contentEquals(password)) {
            return true
        }
        return false
    }

    /**
     * When the box is unchecked, this posts the acceptance prompt. In both cases it returns the
     * input unchanged, so callers can use it directly as a gate.
     */
    fun isTermsNConditionsAccepted(checkedStatus: Boolean): Boolean {
        if (!checkedStatus) termsNConditionsAcceptEvent.value = resourceProvider.getString(R.string.tc_accept_message)
        return checkedStatus
    }

    fun isTermsNConditionsListValid(termsAndConditionGuidsList: List<TermsGuidValue>): Boolean =
           Utility.isListValid(termsAndConditionGuidsList)


    /**
     * The hyperlink event is posted before the terms fetch starts, so the screen can set up its
     * links without waiting for the network.
     */
    fun initialize() {
        htmlHyperLinkEvent.value = Unit
        getTermsAndConditions()
    }



    /**
     * The catch only covers exceptions thrown synchronously while the request is created or
     * registered. Failures reported later through the Resource are handled in
     * processTermsAndConditionsResponse.
     */
    fun getTermsAndConditions() {
        showCircleProgressBar.value = true
        try {
            termsAndConditionsResourceLiveData = termsAndConditionsRepository.getTermsAndConditions()
            mediatorLiveData.addSource(termsAndConditionsResourceLiveData) { termsAndConditionsResource ->
                processTermsAndConditionsResponse(termsAndConditionsResource)
            }
        } catch (ex: Exception) {
            Log.e(TAG, "getTermsAndConditions :: Failed", ex)
            dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
        }
    }

    private fun processTermsAndConditionsResponse(termsAndConditionsResource: Resource<List<TermsAndConditions>>?) {
        showCircleProgressBar.value = false
        // Only the first emitted resource is handled. A non-null result whose status is ERROR
        // shows the technical error dialog and leaves the terms list unset.
        mediatorLiveData.removeSource(termsAndConditionsResourceLiveData)
        Log.v(TAG, "processTermsAndConditionsResponse :: TermsAndConditions response :: $termsAndConditionsResource")
        if (termsAndConditionsResource != null) {
            val termsConditions = termsAndConditionsResource.data
            if (Resource.Status.SUCCESS == termsAndConditionsResource.status) {
                // The explicit null check makes termsConditions non-null for the loop, whatever
                // isListValid accepts.
                if (Utility.isListValid(termsConditions) && termsConditions != null) {
                    val termsAndConditionGuidsList = mutableListOf<TermsGuidValue>()
                    var termsGuidValue: TermsGuidValue
                    for (conditions: TermsAndConditions in termsConditions) {
                        // One TermsGuidValue is added for every entry, and the guid is copied only
                        // when it is non-empty. For guids "a", "" and "b" the result is three
                        // values, with the middle one left at its default guid.
                        termsGuidValue = TermsGuidValue()
                        if (!TextUtils.isEmpty(conditions.guid)) {
                            termsGuidValue.guid = conditions.guid
                        }
                        termsAndConditionGuidsList.add(termsGuidValue)
                    }
                    // Because one value is added per entry, this list is empty only if the input
                    // list was empty.
                    if (termsAndConditionGuidsList.isEmpty()) {
                        Log.e(TAG, "processTermsAndConditionsResponse :: Failed to get Terms & Conditions in response")
                    }
                    termsAndConditionsLiveData.value = termsAndConditionGuidsList
                } else {
                    dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
                }
            } else if (Resource.Status.ERROR == termsAndConditionsResource.status) {
                dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
            }
        } else {
            dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
        }
    }

    /**
     * Turns on the primary button loader. The loader stays on through a successful result, because
     * the next step, createUser, continues the same flow.
     */
    fun authenticateDeviceToDeriveSessionKeys(deviceIdentifier: String,deviceKeyIdentifier: String) {
        showPrimaryButtonLoadingLiveData.value = true
        deviceAuthenticationResponseLiveData = dmsRepository.authenticateDeviceWithDMS(deviceIdentifier,deviceKeyIdentifier)
        mediatorLiveData.addSource(deviceAuthenticationResponseLiveData) { response -> processAuthenticatedDeviceResult(response) }



    }

    private fun processAuthenticatedDeviceResult(response: Resource<DeviceAuthenticationDetails>?) {
        mediatorLiveData.removeSource(deviceAuthenticationResponseLiveData)
        // Both a null response and a response with null data take the else branch, even when the
        // status is SUCCESS.
        if (null != response?.data) {
            if (Resource.Status.SUCCESS == response.status) {
                // The token is emitted only when the repository validates the whole response.
                // Otherwise the loader is reset and the generic technical error is shown.
                if (dmsRepository.validateDeviceLoginResponse(response)) {
                    Log.d(TAG, "processAuthenticatedDeviceResult :: Mac Tag Verified ")

                    deviceAuthenticationEvent.value = response?.data?.accessToken

                } else {
                    Log.v(TAG, "processAuthenticatedDeviceResult :: Failed to parse response")
                    showGenericError()
                }


            } else {
                showPrimaryButtonLoadingLiveData.value = false
                Log.d(TAG, "processAuthenticatedDeviceResult ::Device Authentication Failed:" + response.exception?.localizedMessage)
                showPrimaryButtonLoadingLiveData.value = false
                handleErrorInResponse(response.exception)
            }
        } else {
            Log.d(TAG, "processAuthenticatedDeviceResult ::Device Authentication Failed")
            showPrimaryButtonLoadingLiveData.value = false
            handleErrorInResponse(response?.exception)
        }
    }


    /**
     * Builds the enrollment payload from the form fields and accepted term guids. The device token
     * is used for enrollment and is also carried on to the X-AUTH-CODE exchange.
     */
    fun createUser(firstName: String, lastName: String, email: String, username: String, password: String, termsGuidValueList: List<TermsGuidValue>,deviceAuthenticationToken:String) {
        try {
            val enrollUserPayload = userRepository.getEnrollUserPayload(firstName, lastName, email, username, password, termsGuidValueList)
            enrollmentResourceLiveData = enrollRepository.enrollNewUser(enrollUserPayload,deviceAuthenticationToken)
            mediatorLiveData.addSource(enrollmentResourceLiveData) { response -> processEnrollmentResponse(response,deviceAuthenticationToken) }
        } catch (ex: Exception) {
            showPrimaryButtonLoadingLiveData.value = false
            Log.e(TAG, "getTermsAndConditions :: Failed", ex)
            showGenericError()
        }
    }

    /**
     * A null response, or a status other than SUCCESS or ERROR, removes the source and does
     * nothing else, so the loader keeps its current state.
     */
    private fun processEnrollmentResponse(enrollmentResponse: Resource<Unit>?,deviceAuthenticationToken:String) {
        mediatorLiveData.removeSource(enrollmentResourceLiveData)
        Log.v(TAG, "processEnrollmentResponse :: Enrollment response :: $enrollmentResourceLiveData")
        if (enrollmentResponse != null) {
            if (Resource.Status.SUCCESS == enrollmentResponse.status) {
                // The header name must match exactly. If the header is absent, the flow stops with
                // the generic error instead of continuing to the token exchange.
                val xAuthCode = enrollmentResponse.getValueForHeader("X-AUTH-CODE")
                Log.v(TAG, "processEnrollmentResponse :: X-AUTH-CODE Enrollment data present :: ${xAuthCode != null}")
                if (xAuthCode != null) {
                    exchangeXAuthCodeForAccessToken(xAuthCode,deviceAuthenticationToken)
                } else {
                    Log.e(TAG, "processEnrollmentResponse :: Failed to find X-AUTH-CODE in the response header")
                    showGenericError()
                }
            } else if (enrollmentResponse.status == Resource.Status.ERROR) {
                Log.e(TAG, "processEnrollmentResponse :: Failed to Enroll new User :: ${enrollmentResponse.exception}")
                handleErrorInResponse(enrollmentResponse.exception)
                showPrimaryButtonLoadingLiveData.value = false
            }
        }
    }

    /**
     * Second use of the device token: the repository pairs it with the one-time code to request
     * OAuth details.
     */
    private fun exchangeXAuthCodeForAccessToken(xAuthCode: String,deviceAuthenticationToken:String) {
        try {
            exchangeXAuthCodeLiveData = authorizedCodeRepository.exchangeXAuthCodeForAccessToken(xAuthCode,deviceAuthenticationToken)
            mediatorLiveData.addSource(exchangeXAuthCodeLiveData) { oauthDetailsResource ->
                processOauthDetailsResponse(oauthDetailsResource)
            }
        } catch (ex: Exception) {
            showPrimaryButtonLoadingLiveData.value = false
            Log.e(TAG, "exchangeXAuthCodeForAccessToken :: Failed", ex)
            showGenericError()
        }
    }

    /**
     * On SUCCESS the data is posted even when it is null, so observers of
     * observeAuthenticationResponse may receive null.
     */
    private fun processOauthDetailsResponse(oauthDetailsResource: Resource<OAuthDetails>?) {
        mediatorLiveData.removeSource(exchangeXAuthCodeLiveData)
        Log.v(TAG, "processOauthDetailsResponse :: OauthDetails response status :: ${oauthDetailsResource?.status}")
        if (oauthDetailsResource != null) {
            val oauthDetails = oauthDetailsResource.data
            if (Resource.Status.SUCCESS == oauthDetailsResource.status) {
                Log.v(TAG, "processOauthDetailsResponse :: Oauth data received")
                oauthDetailsLiveData.value = oauthDetails
            } else if (oauthDetailsResource.status == Resource.Status.ERROR) {
                Log.e(TAG, "Failed processOauthDetailsResponse :: Oauth data :: ${oauthDetailsResource.exception?.localizedMessage}")
                // The error path calls handleErrorInResponse and then also shows the generic error
                // dialog, so both kinds of error handling run for a failed exchange.
                handleErrorInResponse(oauthDetailsResource.exception)
                showPrimaryButtonLoadingLiveData.value = false
                showGenericError()
            }
        }
    }

    /**
     * Any error path can call this to stop the primary button loader and post the shared technical
     * error string in one step.
     */
    fun showGenericError() {
        showPrimaryButtonLoadingLiveData.value = false
        dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
    }

    fun setAccessibilityFocus(view: View?) {
       // Focus is moved after a fixed 1500 ms delay. A null view is passed on to LayoutUtils as
       // given.
       LayoutUtils.setFocusOnViewWithDelay(view, 1500)
    }

    /**
     * The button label is always CONTINUE; only the screen and flow vary between callers.
     */
    fun logAEForEnrollForButtonTapEvent(screenName: ScreenName, flowName: FlowName) {
        val buttonTapParams = ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(screenName)
                .flowName(flowName)
                .build()

        Analytics.log(ButtonTapEvent(buttonTapParams))
    }

    /**
     * Passes the screen enum's name and the legal type's linkResource to the shared events
     * manager.
     */
    fun sendLinkClickedEvent(screenName: ScreenName, legalType: LegalInformationData.LegalType) {
        AnalyticsEventsManager.sendLinkClickedEvent(screenName.name, legalType.linkResource)
    }

    /**
     * Unlike the button event, no flow name is set on link taps.
     */
    fun logAEForLinkTaps(screenName: ScreenName, linkLabel: LinkLabel) {
        val linkTapParams = LinkTapParams.Builder()
                .linkLabel(linkLabel)
                .screenName(screenName)
                .build()

        Analytics.log(LinkTapEvent(linkTapParams))
    }

}
