package com.pelvinex.android.vdca.di.viewmodel

import android.os.Bundle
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
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.authorizationCode.repository.AuthorizedCodeRepository
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.base.Success
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository
import com.pelvinex.android.vdca.di.repository.DigitalIssuanceRepository
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.dms.repository.DMSRepository
import com.pelvinex.android.vdca.login.repository.LoginRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vdca.terms.ITermsAndConditionsRepository
import com.pelvinex.android.vdca.userdetails.repository.UserDetailsRepository
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

/**
 * ViewModel class for Enroll DI User screen
 */
class EnrollDIUserViewModel @Inject constructor(
    private val termsAndConditionsRepository: ITermsAndConditionsRepository,
    private val userRepository: UserRepository,
    private val userDetailsRepository: UserDetailsRepository,
    private val dmsRepository: DMSRepository,
    private val paymentRepository: PaymentRepository,
    private val loginRepository: LoginRepository,
    private val digitalIssuanceRepository: DigitalIssuanceRepository,
    private val authorizedCodeRepository: AuthorizedCodeRepository,
    private val resourceProvider: ResourceProvider,
) : BaseViewModel() {

    private val TAG = EnrollDIUserViewModel::class.java.simpleName

    private val mediatorLiveData = MediatorLiveData<Unit>()

    private val termsAndConditionsLiveData = MutableLiveData<List<TermsGuidValue>>()
    val observeTermsAndConditionsData: LiveData<List<TermsGuidValue>> by lazy { termsAndConditionsLiveData }

    private val showCircleProgressBar = SingleLiveEvent<Boolean>()
    val observeProgressBarOnScreen: SingleLiveEvent<Boolean> by lazy { showCircleProgressBar }

    private val termsNConditionsAcceptEvent = SingleLiveEvent<String>()
    val observeTermsNConditionsAccepted: SingleLiveEvent<String> by lazy { termsNConditionsAcceptEvent }

    private val htmlHyperLinkEvent = SingleLiveEvent<Unit>()
    val observeHtmlHyperLinks: LiveData<Unit> by lazy { htmlHyperLinkEvent }

    /**
     * Observe for keyboard visibility event
     */
    private val keyboardVisibilityEvent = SingleLiveEvent<Boolean>()
    val observeKeyboardVisibilityEvent: LiveData<Boolean> by lazy { keyboardVisibilityEvent }

    /**
     * Get the navigation destination event
     */
    private val navigationDestinationEvent = SingleLiveEvent<BaseNavigationDestination>()
    val observeNavigationDestination: SingleLiveEvent<BaseNavigationDestination> by lazy { navigationDestinationEvent }

    /**
     * LiveData for exchanging xAuthCode for accessToken
     */
    private lateinit var exchangeXAuthCodeLiveData: LiveData<Resource<OAuthDetails>>

    /**
     * To observe the terms and conditions api response
     */
    private lateinit var termsAndConditionsResourceLiveData: LiveData<Resource<List<TermsAndConditions>>>

    /**
     * To observe the digital issuance enrollment api response
     */
    private lateinit var diUserEnrollmentResourceLiveData: LiveData<Resource<Void>>

    /**
     * To observe the AppDevice registration api response
     */
    private lateinit var appDeviceResponseLiveData: LiveData<Resource<Boolean>>

    /**
     * Get the mediator live data from the viewModel
     */
    fun observeMediator() = mediatorLiveData

    /**
     * Check whether username and password are same or not
     * @param username
     * @param password
     * @return true if same false otherwise
     */
    fun isUsernameSameAsPassword(username: String, password: String): Boolean {
        // The comparison is exact and case-sensitive, so "Abc" and "abc" count as different.
        if (username.contentEquals(password)) {
            return true
        }
        return false
    }

    /**
     * To check terms & conditions accepted or not
     * @param checkedStatus : LinkEvent selection status
     * @return terms & conditions status
     */
    fun isTermsNConditionsAccepted(checkedStatus: Boolean): Boolean {
        // The input is always returned unchanged. The acceptance message is emitted only when the
        // box is unchecked.
        return if (!checkedStatus) {
            termsNConditionsAcceptEvent.value =
                resourceProvider.getString(R.string.tc_accept_message)
            checkedStatus
        } else {
            checkedStatus
        }
    }

    /**
     * Method to check Terms and conditions are valid
     * @param termsAndConditionGuidsList : List of mandatory terms & conditions guids
     */
    fun isTermsNConditionsListValid(termsAndConditionGuidsList: List<TermsGuidValue>): Boolean {
        return Utility.isListValid(termsAndConditionGuidsList)
    }

    /**
     * Method used to get terms and conditions guids list
     */
    fun getTermsAndConditions() {
        // The spinner is hidden again on every exit path: in the catch, and in the response
        // handler before the result is checked.
        showCircleProgressBar.value = true
        try {
            /* Sending API request to get the terms and conditions */
            termsAndConditionsResourceLiveData =
                termsAndConditionsRepository.getTermsAndConditions()
            // MediatorLiveData only forwards source values while it has an active observer, so
            // this response is processed only if the screen observes observeMediator().
            mediatorLiveData.addSource(termsAndConditionsResourceLiveData) { termsAndResource: Resource<List<TermsAndConditions>>? ->
                processTermsAndConditionsResponse(termsAndResource)
            }
        } catch (exception: Exception) {
            Log.e(TAG, "getTermsAndConditions :: Failed", exception)
            showCircleProgressBar.value = false
            dialogErrorLiveData.value =
                resourceProvider.getString(R.string.technical_error_message)
        }
    }

    /**
     * Process the terms and conditions response
     * @param termsAndConditionsResource : TermsAndConditions
     */
    private fun processTermsAndConditionsResponse(termsAndConditionsResource: Resource<List<TermsAndConditions>>?) {
        showCircleProgressBar.value = false
        // Each source is removed on its first value, so only the first emission of each request is
        // handled. The field is reassigned on every call, so this removes the source added by the
        // latest call.
        mediatorLiveData.removeSource(termsAndConditionsResourceLiveData)
        Log.v(TAG, "processTermsAndConditionsResponse :: TermsAndConditions response :: $termsAndConditionsResource")
        // A null resource or an ERROR status shows the technical error. Any other non-SUCCESS
        // status only hides the spinner.
        termsAndConditionsResource?.run {
            if (Resource.Status.SUCCESS == status) {
                // The data != null check lets data be smart-cast to a non-null list for forEach.
                if (Utility.isListValid(data) && data != null) {
                    val termsAndConditionsGuidsList = ArrayList<TermsGuidValue>()
                    data.forEach { tAndC ->
                        val termsGuidValue = TermsGuidValue()
                        // An entry with an empty guid is still added, with the guid left at the
                        // TermsGuidValue default. The output list always has one entry per
                        // response item.
                        if (TextUtils.isEmpty(tAndC.guid).not()) {
                            termsGuidValue.guid = tAndC.guid
                        }
                        termsAndConditionsGuidsList.add(termsGuidValue)
                    }
                    termsAndConditionsLiveData.value = termsAndConditionsGuidsList
                } else {
                    showCircleProgressBar.value = false
                    dialogErrorLiveData.value =
                        resourceProvider.getString(R.string.technical_error_message)
                }
            } else if (Resource.Status.ERROR == status) {
                dialogErrorLiveData.value =
                    resourceProvider.getString(R.string.technical_error_message)
            }
        } ?: run {
            showCircleProgressBar.value = false
            dialogErrorLiveData.value =
                resourceProvider.getString(R.string.technical_error_message)
        }
    }

    /**
     * To get terms and conditions list from sever
     */
    fun initialize() {
        // The hyperlink event fires before the terms request starts, so the links are set up even
        // if the request fails.
        htmlHyperLinkEvent.value = Unit
        getTermsAndConditions()
    }

    /**
     * Method for doing the DI Enrollment.
     * @param firstName
     * @param lastName
     * @param username
     * @param password
     * @param termsGuidValueList
     * @param scopedAccessToken
     */
    fun createDIUser(
        firstName: String,
        lastName: String,
        username: String,
        password: String,
        termsGuidValueList: List<TermsGuidValue>,
        scopedAccessToken: String
    ) {
        try {
            // The loading flag is set inside the try, so a thrown exception clears it again in the
            // catch.
            showPrimaryButtonLoadingLiveData.value = true
            diUserEnrollmentResourceLiveData =
                digitalIssuanceRepository.enrollDIUser(
                    firstName,
                    lastName,
                    username,
                    password,
                    termsGuidValueList,
                    scopedAccessToken
                )
            mediatorLiveData.addSource(diUserEnrollmentResourceLiveData) { diEnrollmentResource: Resource<Void>? ->
                processDIUserEnrollmentResponse(diEnrollmentResource, username, scopedAccessToken)
            }
        } catch (exception: Exception) {
            showPrimaryButtonLoadingLiveData.value = false
            Log.e(TAG, "getTermsAndConditions :: Failed", exception)
            dialogErrorLiveData.value =
                resourceProvider.getString(R.string.technical_error_message)
        }
    }

    /**
     * Process the DI User enrollment response
     * @param diUserEnrollmentResource
     * @param username
     * @param scopeAccessToken
     */
    private fun processDIUserEnrollmentResponse(
        diUserEnrollmentResource: Resource<Void>?,
        username: String,
        scopeAccessToken: String
    ) {
        mediatorLiveData.removeSource(diUserEnrollmentResourceLiveData)
        // This logs the LiveData holder, not the received resource.
        Log.v(TAG, "processDIUserEnrollmentResponse :: Enrollment response :: $diUserEnrollmentResourceLiveData")
        diUserEnrollmentResource?.run {
            if (Resource.Status.SUCCESS == status) {
                // The enrollment response carries no body (Resource<Void>). The auth code and the
                // new card's location come only from the response headers.
                val xAuthCode = getValueForHeader("X-AUTH-CODE")
                val panGuidHeaderValue : String =
                    getValueForHeader("Location")

                // The Location header ends with the guid of the new card
                val panGuid : String = panGuidHeaderValue.substringAfterLast("/")
                Log.v(TAG, "processDIUserEnrollmentResponse :: PanGuid for new Card :: $panGuid")

                exchangeXAuthCodeForAccessToken(xAuthCode, panGuid, username, scopeAccessToken)
            } else if (status == Resource.Status.ERROR) {
                handleErrorInResponse(exception)
                showPrimaryButtonLoadingLiveData.value = false
            }
        }
    }

    /**
     * Exchange xAuthCode for access token
     * @param xAuthCode: authorization code
     * @param panGuid: guid for the Card to be added
     * @param username
     * @param scopeAccessToken
     */
    private fun exchangeXAuthCodeForAccessToken(xAuthCode: String, panGuid: String, username: String, scopeAccessToken: String) {
        try {
            // The same scoped access token used for enrollment is sent with the auth code
            // exchange.
            exchangeXAuthCodeLiveData = authorizedCodeRepository.exchangeXAuthCodeForAccessToken(xAuthCode, scopeAccessToken)
            mediatorLiveData.addSource(exchangeXAuthCodeLiveData
            ) { oAuthDetailsResource: Resource<OAuthDetails>? ->
                processOauthDetailsResponse(oAuthDetailsResource, panGuid, username)
            }
        } catch (exception: Exception) {
            showPrimaryButtonLoadingLiveData.value = false
            Log.e(TAG, "exchangeXAuthCodeForAccessToken :: Failed", exception)
            dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
        }
    }

    /**
     * Process the oauth details response
     * @param oAuthDetailsResource: response of oauth details api call
     * @param panGuid: Guid for the card to be added
     * @param username
     */
    private fun processOauthDetailsResponse(oAuthDetailsResource: Resource<OAuthDetails>?, panGuid: String, username: String) {
        mediatorLiveData.removeSource(exchangeXAuthCodeLiveData)
        Log.v(TAG, "processOauthDetailsResponse :: OauthDetails response status :: ${oAuthDetailsResource?.status}")
        oAuthDetailsResource?.run {
            val oAuthDetails = data
            // A SUCCESS with null data matches neither branch, so nothing is shown and the button
            // keeps loading.
            if (Resource.Status.SUCCESS == status && oAuthDetails != null) {
                Log.v(TAG, "processOauthDetailsResponse :: Oauth data received")
                // The session is given the new OAuth details and username before the user guid is
                // read and the follow-up requests start.
                userRepository.updateOauthDetailsInUserSession(oAuthDetails)
                userRepository.setUserName(username)
                // The token lifecycle service is started with the expiry taken from the freshly
                // exchanged token.
                loginRepository.startAccessTokenLifecycleService(oAuthDetails.expiresIn)
                val userGuid = loginRepository.getUserGuid(oAuthDetails)
                fetchSecureUserDetails(userGuid)
                val dmsDeviceId = dmsRepository.getDMSDeviceId()
                val gcmRegisterId = loginRepository.getGCMRegistrationId()
                fetchAppDevice(dmsDeviceId, gcmRegisterId)
                registerPaymentDeviceIfNeeded()

                //Navigate to the Success Screen after enrollment of DI User and Card and exchange of auth code
                val successBundle = Bundle()
                // The card guid parsed from the Location header is passed to the Success
                // destination under this key.
                successBundle.putString("KEY_PAN_GUID", panGuid)
                // Navigation comes last, after the follow-up requests are started. It does not
                // wait for their results.
                navigationDestinationEvent.value = Success(successBundle)
            } else if (status == Resource.Status.ERROR) {
                handleErrorInResponse(exception)
                showPrimaryButtonLoadingLiveData.value = false
                dialogErrorLiveData.value = resourceProvider.getString(R.string.technical_error_message)
            }
        }
    }

    /**
     * Make call to register AppDevice
     * @param dmsDeviceId
     * @param gcmRegisterId
     */
    private fun fetchAppDevice(dmsDeviceId: String, gcmRegisterId: String) {
        appDeviceResponseLiveData =
            userDetailsRepository.getAppDevice(dmsDeviceId, gcmRegisterId)
    }

    /**
     * Fetch the secure user details
     * @param userGuid
     */
    private fun fetchSecureUserDetails(userGuid: String) {
        userDetailsRepository.getSecureUserDetails(userGuid)
    }

    /**
     * Register the device if needed
     */
    private fun registerPaymentDeviceIfNeeded() {
        // The device is registered only when payments are supported, no VTS device id is stored
        // yet, and the app is not offline. A device that already has an id is never registered
        // again.
        if (FeaturesUtil.isPaymentsSupported() && TextUtils.isEmpty(paymentRepository.vtsDeviceId)
            && Utility.isOfflineMode().not()) {
            paymentRepository.registerDeviceForPersoData()

        }
    }

    /**
     * Set focus on the desired view
     * @param view: on which focus needs to set
     */
    fun setAccessibilityFocus(view: View) {
        // Focus is set after a 1500 ms delay, not immediately.
        LayoutUtils.setFocusOnViewWithDelay(view, 1500)
    }

    /**
     * To send the analytics event
     * @param screenName
     * @param flowName
     */
    fun logAEForDIEnrollmentBtnTapEvent(screenName: ScreenName, flowName: FlowName) {
        val buttonTapParams = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.CONTINUE)
            .screenName(screenName)
            .flowName(flowName)
            .build()
        Analytics.log(ButtonTapEvent(buttonTapParams))
    }

    /**
     * To send the LinkClicked analytics event for DI enrollment
     */
    fun logAEForTermsAndConditionsCB() {
        val linkTapParams =
            LinkTapParams.Builder().screenName(ScreenName.DI_ENROLLMENT)
                .linkLabel(LinkLabel.TERMS_AND_PRIVACY).flowName(
                    FlowName.ADD_CARD
                ).build()
        Analytics.log(LinkTapEvent(linkTapParams))
    }

    /**
     * To send the analytics event
     * @param screenName
     * @param flowName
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
     * To send the analytics event
     * @param screenName
     * @param legalType
     */
    fun sendLinkClickedEvent(screenName: ScreenName, legalType: LegalInformationData.LegalType) {
        // The link resource of the legal type is sent as the link label, with the screen enum's
        // name as the screen.
        AnalyticsEventsManager.sendLinkClickedEvent(screenName.name, legalType.getLinkResource())
    }

    /**
     * Send Analytics events for links
     * @param screenName
     * @param linkLabel
     */
    fun logAEForLinkTaps(screenName: ScreenName, linkLabel: LinkLabel) {
        //Link Taps Analytics event
        val linkTapParams =
            LinkTapParams.Builder().linkLabel(linkLabel)
                .screenName(screenName)
                .build()
        Analytics.log(LinkTapEvent(linkTapParams))
    }
}
