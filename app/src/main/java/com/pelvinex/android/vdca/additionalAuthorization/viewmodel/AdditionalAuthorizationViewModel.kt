/*
 * Drives the extra authorization steps a scoped OAuth response can demand before a full token is
 * granted: verifying the user name, solving an OTP or password challenge, accepting terms, or
 * resetting the password. Each request stores its repository LiveData in one shared field and adds
 * it as a source of a MediatorLiveData; the matching process callback removes that source on its
 * first value, so the screen must observe observeMediator for any request to complete. Results
 * either publish final OAuth details, emit a one-shot navigation destination, show an error or
 * success message, or trigger logout. A successful verification that still carries a scope is fed
 * back into the same resolution logic, so challenges can chain.
 */
package com.pelvinex.android.vdca.additionalAuthorization.viewmodel

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.common.findPrioritizedProbe
import com.pelvinex.android.common.rest.model.common.getProbeDataType
import com.pelvinex.android.common.rest.model.common.getProbeForAcceptTNC
import com.pelvinex.android.common.rest.model.common.getProbeForSolveChallenge
import com.pelvinex.android.common.rest.model.common.getProbeForVerifyUserName
import com.pelvinex.android.common.rest.model.common.Probe
import com.pelvinex.android.common.rest.model.common.ProbeDataType
import com.pelvinex.android.common.rest.model.common.ProbeType
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.enums.VerificationStatus
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.core.VmcpApiException
import com.pelvinex.android.network.core.error.ARMAPIErrorContextPrefix
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.additionalAuthorization.repository.AdditionalAuthorizationRepository
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.base.IdentifyCode
import com.pelvinex.android.vdca.base.PendingTermsAndConditions
import com.pelvinex.android.vdca.base.ResetPassword
import com.pelvinex.android.vdca.base.SelectContactForOTP
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository

import javax.inject.Inject

/**
 * Loading, dialog and message LiveData (primary and secondary button loaders, dialogErrorLiveData,
 * gsmSuccessLiveData, gsmErrorLiveData) are used here but declared in BaseViewModel.
 */
class AdditionalAuthorizationViewModel @Inject constructor(
    private val additionalAuthorizationRepository: AdditionalAuthorizationRepository,
    private val userRepository: UserRepository,
    private val resourceProvider: ResourceProvider,
    private val biometricsRepository: BiometricsRepository
) : BaseViewModel() {

    /**
     * Must be assigned before onReSendOTPBtnClicked, onEnterOTPBtnClicked or acceptTermsBtnClicked
     * runs, or the lateinit access throws; a successful resend replaces it with the newly issued
     * details.
     */
    lateinit var scopedOAuthDetails: OAuthDetails
    /**
     * Set through initialize; the analytics helpers read it, so initialize must run before any
     * button handler.
     */
    lateinit var screenName: ScreenName
    private val TAG = AdditionalAuthorizationViewModel::class.java.simpleName
    /**
     * Holds only the most recent request, and each callback removes whatever this field holds when
     * it runs, so requests are expected to run one at a time.
     */
    private lateinit var oAuthDetailsResponseLiveData: LiveData<Resource<OAuthDetails>>

    /**
     * Carries no data of its own; it exists so that attached request sources are observed, because
     * a MediatorLiveData only listens to its sources while it has an active observer.
     */
    private val mediatorLiveData: MediatorLiveData<Unit> = MediatorLiveData()
    fun observeMediator(): MediatorLiveData<Unit> = mediatorLiveData

    /**
     * Receives OAuth details only once a verification response has no remaining scope, meaning
     * authorization is complete.
     */
    private val oauthDetailsLiveData: MutableLiveData<OAuthDetails> = MutableLiveData()
    val observeOauthDetailsLiveData: LiveData<OAuthDetails> by lazy { oauthDetailsLiveData }
    /**
     * Exposes the base class dialog error stream, which showTechnicalError fills with the
     * technical error text.
     */
    val observeErrorStateLiveData: LiveData<String> by lazy { dialogErrorLiveData }

    /**
     * A SingleLiveEvent, so each destination is meant to be delivered once rather than replayed to
     * a new observer after rotation.
     */
    private val navigationDestinationEvent: SingleLiveEvent<BaseNavigationDestination> = SingleLiveEvent()
    val observeNavigationDestination: SingleLiveEvent<BaseNavigationDestination> by lazy { navigationDestinationEvent }

    private val logoutEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val observeLogoutEvent: SingleLiveEvent<Unit> by lazy { logoutEvent }

    fun getProbeFromScopedOauthDetails(scopedOauthDetails: OAuthDetails) =
        additionalAuthorizationRepository.getProbeFromScopedOauthDetails(scopedOauthDetails)

    /**
     * Collects the ref of every probe data entry in list order, for example refs 11 and 12 give
     * [11, 12]; a probe with no data yields an empty list, which acceptTermsBtnClicked treats as
     * an error.
     */
    private fun getProbeRefs(probe: Probe): ArrayList<Int> {
        return ArrayList<Int>().apply {
            for (probeData in probe.probeData)
                add(probeData.ref)
        }
    }

    /**
     * Returns null when the details carry no data block, not an empty array.
     */
    fun getContactsFromScopedOauthDetails(scopedOauthDetails: OAuthDetails): Array<Contact>? {
        return scopedOauthDetails.data?.contacts
    }

    /**
     * Checks the required steps in a fixed priority: user name verification first, then a
     * solve-challenge probe, then terms acceptance, then any other remaining scope, which leads to
     * password reset. Only the first match acts; if nothing matches, the method does nothing.
     */
    fun proceedToResolveScopedOauthDetailsForAccessToken(scopedOauthDetails: OAuthDetails) {
        Log.d(TAG, "proceedToResolveScopedOauthDetailsForAccessToken :: $scopedOauthDetails")
        val isProbeForFPANeedToHandle = scopedOauthDetails.getProbeForVerifyUserName()
        if (isProbeForFPANeedToHandle != null) {
            // Starts a reissuance request instead of navigating; its result is handled by
            // processReIssuanceProbeResponse, which moves to code entry.
            sendProbeReIssuanceData(isProbeForFPANeedToHandle, scopedOauthDetails.access_token)
        } else {
            val probeForSolveChallenge = scopedOauthDetails.getProbeForSolveChallenge()
            if (probeForSolveChallenge != null) {
                val probeDataType = probeForSolveChallenge.getProbeDataType()
                if (probeDataType != null) {
                    when (probeDataType) {
                        // The same scoped details are passed on unchanged so the contact selection
                        // screen can request the OTP for the chosen contact.
                        ProbeDataType.OTP -> {
                            val extraData = Bundle()
                            extraData.putSerializable("EXTRA_SCOPED_OAUTH_DETAILS", scopedOauthDetails)
                            navigationDestinationEvent.value = SelectContactForOTP(extraData)
                        }

                        // A password challenge is not solved in the app: stored biometrics are
                        // disabled first, so they cannot reuse old credentials, and then the user
                        // is logged out.
                        ProbeDataType.PASSWORD -> {
                            disableBiometrics()
                            showAccountInfoChangedAndLogout()
                        }

                        else -> Log.d(
                            TAG,
                            "proceedToResolveScopedOauthDetailsForAccessToken :: ProbeDataType is unknown or null"
                        )
                    }
                } else {
                    Log.d(
                        TAG,
                        "proceedToResolveScopedOauthDetailsForAccessToken :: ProbeDataType is unknown or null"
                    )
                }
            } else {
                // Reached only when there is neither a user name nor a solve-challenge probe.
                val isProbeForTermsAndConditions = scopedOauthDetails.getProbeForAcceptTNC()
                if (isProbeForTermsAndConditions != null) {
                    val extraData = Bundle()
                    extraData.putSerializable("EXTRA_SCOPED_OAUTH_DETAILS", scopedOauthDetails)
                    navigateToPendingTermsAndConditions(extraData)
                } else if (scopedOauthDetails.isScopePresent()) {
                    val extraData = Bundle()
                    extraData.putSerializable("EXTRA_SCOPED_OAUTH_DETAILS", scopedOauthDetails)
                    navigateToResetPassword(extraData)
                }
            }
        }
    }

    fun initialize(screenName: ScreenName) {
        this.screenName = screenName
    }

    /**
     * Resends to the first contact only; for example, with contacts [A unverified, B verified], A
     * is chosen and the plain resend path runs, because only the first contact's status is
     * checked. With no contacts the contact is null and the plain path is used too. If no probe is
     * found, only the analytics event is logged.
     */
    fun onReSendOTPBtnClicked() {
        trackResendCodeClick(screenName)
        val probe = additionalAuthorizationRepository.getProbeFromScopedOauthDetails(scopedOAuthDetails)
        val contacts = scopedOAuthDetails.data?.contacts
        val contact = if (!contacts.isNullOrEmpty()) {
            val firstContact = contacts[0]
            Log.v(TAG, "Sends OTP to the Contact  :: $firstContact")
            firstContact
        } else {
            Log.e(TAG, "Contact information is missing, hence finishing the activity")
            null
        }
        probe?.let {
            // A null contact fails this check, so it always takes the unverified branch.
            if (contact?.verificationStatus == VerificationStatus.VERIFIED) {
                Log.v(TAG, "Sends OTP to verified contact")
                reSendAuthorizationProbeReIssuanceDataForContact(
                    contact,
                    probe,
                    scopedOAuthDetails.access_token
                )
            } else {
                Log.v(TAG, "Sends OTP to unverified contact")
                resendProbeReIssuanceData(probe, scopedOAuthDetails.access_token)
            }
        }
    }

    /**
     * Uses findPrioritizedProbe rather than the repository lookup used for resend, so the probe
     * checked here can differ from the one a resend targets.
     */
    fun onEnterOTPBtnClicked(enteredOTP: String) {
        trackContinueClick(screenName)
        val probe = scopedOAuthDetails.findPrioritizedProbe()
        if (probe != null)
            verifyProbeData(probe, enteredOTP, scopedOAuthDetails.access_token)
        else
            Log.v(TAG, "onValidateProbe :: Probe is empty")
    }

    /**
     * All probe data refs are sent together so every pending document is accepted in one request;
     * with no probe nothing is sent beyond the analytics event.
     */
    fun acceptTermsBtnClicked() {
        sendLinkClickedEvent(screenName, LegalInformationData.LegalType.TERMS_CONDITIONS)
        val probe = getProbeFromScopedOauthDetails(scopedOAuthDetails)
        if (probe != null) {
            val termsGuidIds = getProbeRefs(probe)
            if (termsGuidIds.isEmpty()) {
                Log.e(TAG, "Terms and Conditions Guid is empty")
                showTechnicalError()
                return
            }
            verifyProbeDataByIds(termsGuidIds.toIntArray(), ProbeType.ACCEPT_TNC, scopedOAuthDetails.access_token)
        }
    }

    /**
     * Resolves the probe from the given details and sends it for the chosen contact. If no probe
     * is found, no request starts and the primary loader stays as set. An empty probe data list
     * throws inside the try and ends in the technical error dialog.
     */
    fun sendAuthorizationProbeReIssuanceDataForContact(contact: Contact?, scopedOauthDetails: OAuthDetails) {
        showPrimaryButtonLoadingLiveData.value = true
        try {
            val probe = getProbeFromScopedOauthDetails(scopedOauthDetails)
            if (probe != null) {
                oAuthDetailsResponseLiveData =
                    additionalAuthorizationRepository.sendAuthorizationProbeDataWithContact(
                        contact,
                        probe.probeData[0].ref,
                        probe.type,
                        scopedOauthDetails.access_token
                    )
                // Success navigates with both the new details and the selected contact attached.
                mediatorLiveData.addSource(oAuthDetailsResponseLiveData) {
                    processReIssuanceProbeResponseForContact(
                        it,
                        contact,
                        probe
                    )
                }
            }
        } catch (exception: Exception) {
            Log.e(TAG, "sendAuthorizationProbeReIssuanceDataForContact :: Failed", exception)
            showTechnicalError()
        }
    }

    /**
     * Same request as the other overload, but takes an already resolved probe and a bare access
     * token instead of the full details.
     */
    fun sendAuthorizationProbeReIssuanceDataForContact(contact: Contact?, probe: Probe, scopedAccessToken: String) {
        showPrimaryButtonLoadingLiveData.value = true
        try {
            oAuthDetailsResponseLiveData =
                additionalAuthorizationRepository.sendAuthorizationProbeDataWithContact(
                    contact,
                    probe.probeData[0].ref,
                    probe.type,
                    scopedAccessToken
                )
            mediatorLiveData.addSource(oAuthDetailsResponseLiveData) {
                processReIssuanceProbeResponseForContact(
                    it,
                    contact,
                    probe
                )
            }
        } catch (exception: Exception) {
            Log.e(TAG, "sendAuthorizationProbeReIssuanceDataForContact :: Failed", exception)
            showTechnicalError()
        }
    }

    /**
     * Runs from the resend button, so it drives the secondary loader and keeps the user on the
     * current screen; the response updates scopedOAuthDetails instead of navigating.
     */
    fun reSendAuthorizationProbeReIssuanceDataForContact(contact: Contact?, probe: Probe, scopedAccessToken: String) {
        showSecondaryButtonLoadingLiveData.value = true
        try {
            oAuthDetailsResponseLiveData =
                additionalAuthorizationRepository.sendAuthorizationProbeDataWithContact(
                    contact,
                    probe.probeData[0].ref,
                    probe.type,
                    scopedAccessToken
                )
            mediatorLiveData.addSource(oAuthDetailsResponseLiveData) {
                processAnotherReIssuanceProbeResponse(
                    it,
                )
            }
        } catch (exception: Exception) {
            Log.e(TAG, "reSendAuthorizationProbeReIssuanceDataForContact :: Failed", exception)
            showTechnicalError()
        }
    }

    /**
     * Used when resolving a user name verification probe; the response is processed without a
     * contact, and its error status ends in the generic technical error rather than an API
     * specific message.
     */
    private fun sendProbeReIssuanceData(probe: Probe, accessToken: String) {
        showPrimaryButtonLoadingLiveData.value = true
        try {
            oAuthDetailsResponseLiveData = additionalAuthorizationRepository.sendAuthorizationProbeData(
                probe.probeData[0].ref,
                probe.type,
                accessToken
            )
            mediatorLiveData.addSource(oAuthDetailsResponseLiveData) {
                processReIssuanceProbeResponse(
                    it,
                    null,
                    probe
                )
            }
        } catch (exception: Exception) {
            Log.e(TAG, "sendAuthorizationProbeReIssuanceData :: Failed", exception)
            showTechnicalError()
        }
    }

    /**
     * Plain resend without a contact; it shares the resend response handler with the contact
     * variant.
     */
    private fun resendProbeReIssuanceData(probe: Probe, accessToken: String) {
        showSecondaryButtonLoadingLiveData.value = true
        try {
            oAuthDetailsResponseLiveData = additionalAuthorizationRepository.sendAuthorizationProbeData(
                probe.probeData[0].ref,
                probe.type,
                accessToken
            )
            mediatorLiveData.addSource(oAuthDetailsResponseLiveData) {
                processAnotherReIssuanceProbeResponse(
                    it,
                )
            }
        } catch (exception: Exception) {
            Log.e(TAG, "reSendAuthorizationProbeReIssuanceData :: Failed", exception)
            showTechnicalError()
        }
    }

    /**
     * Handles only the first value the request emits because the source is removed right away.
     * Success shows the code-sent message and stores the new details so the next OTP check uses
     * the refreshed token; a status other than SUCCESS or ERROR changes nothing.
     */
    private fun processAnotherReIssuanceProbeResponse(resource: Resource<OAuthDetails>?) {
        mediatorLiveData.removeSource(oAuthDetailsResponseLiveData)
        Log.v(TAG, "processAnotherReIssuanceProbeResponse :: OauthDetails response :: $resource")

        if (resource != null) {
            val oauthDetails = resource.data
            if (Resource.Status.SUCCESS == resource.status && oauthDetails != null) {
                gsmSuccessLiveData.value =
                    resourceProvider.getString(com.pelvinex.android.vmcp.R.string.cbp_verify_code_sent)
                showSecondaryButtonLoadingLiveData.value = false
                scopedOAuthDetails = oauthDetails
            } else if (Resource.Status.ERROR == resource.status) {
                // The error branch also clears the secondary loading flag.
                showSecondaryButtonLoadingLiveData.value = false
                // The exception is cast to VmcpApiException so the base handler can map the API
                // error with the probe reissuance context prefix.
                val error = resource.exception as VmcpApiException
                Log.v(TAG, "processAnotherReIssuanceProbeResponse :: Vmcp Exception :: $error")
                handleErrorInResponseWithContextPrefix(error, ARMAPIErrorContextPrefix.probeReissuance.toString())
            }
        } else {
            Log.d(TAG, "processAnotherReIssuanceProbeResponse :: Failed")
            showTechnicalError()
        }
    }

    // isResend: on OTP challenges, go straight to code entry instead of contact selection
    private fun processReIssuanceProbeResponse(
        resource: Resource<OAuthDetails>?,
        contact: Contact?,
        probe: Probe,
        isResend: Boolean = false
    ) {
        val extraData = Bundle()
        mediatorLiveData.removeSource(oAuthDetailsResponseLiveData)
        Log.v(TAG, "processReIssuanceProbeResponse :: OauthDetails response ::  $resource")
        if (resource != null) {
            val oauthDetails = resource.data
            if (Resource.Status.SUCCESS == resource.status && oauthDetails != null) {
                extraData.putSerializable("EXTRA_SCOPED_OAUTH_DETAILS", oauthDetails)
                // Only user name verification and solve challenge are expected here; any other
                // probe type, including PROVE_PROMISE, gets the technical error.
                when (probe.type) {
                    ProbeType.VERIFY_USERNAME -> {
                        navigateToIdentifyCode(extraData)
                    }

                    ProbeType.SOLVE_CHALLENGE -> {
                        val probeDataType = probe.getProbeDataType()
                        if (probeDataType != null) {
                            when (probeDataType) {
                                ProbeDataType.OTP -> {
                                    if (isResend) {
                                        navigateToIdentifyCode(extraData)
                                    } else {
                                        navigateToSelectContactForOTP(extraData)
                                    }
                                }

                                ProbeDataType.PASSWORD -> {
                                    disableBiometrics()
                                    showAccountInfoChangedAndLogout()
                                }

                                else -> {
                                    Log.d(TAG, "processReIssuanceProbeResponse :: ProbeDataType is unknown or null")
                                    showTechnicalError()
                                }
                            }
                        } else {
                            Log.d(TAG, "processReIssuanceProbeResponse :: ProbeDataType is unknown or null")
                            showTechnicalError()
                        }
                    }

                    else -> {
                        Log.d(TAG, "processReIssuanceProbeResponse :: ProbeType is unknown or null")
                        showTechnicalError()
                    }
                }
            } else {
                Log.d(TAG, "processReIssuanceProbeResponse :: Failed to send OTP  using token/probe/reissuance api")
                showTechnicalError()
            }
        } else {
            Log.d(TAG, "processReIssuanceProbeResponse :: Failed")
            showTechnicalError()
        }
    }

    /**
     * Like processReIssuanceProbeResponse, but a contact has already been chosen, so an OTP
     * challenge goes straight to code entry and a PROVE_PROMISE probe is also accepted. Its ERROR
     * status is passed to handleErrorInResponse instead of the generic error.
     */
    private fun processReIssuanceProbeResponseForContact(resource: Resource<OAuthDetails>?, contact: Contact?, probe: Probe) {
        val extraData = Bundle()
        mediatorLiveData.removeSource(oAuthDetailsResponseLiveData)
        Log.v(TAG, "processReIssuanceProbeResponseForContact :: OauthDetails response ::  $resource")
        if (resource != null) {
            val oauthDetails = resource.data
            if (Resource.Status.SUCCESS == resource.status && oauthDetails != null) {
                extraData.putSerializable("EXTRA_SCOPED_OAUTH_DETAILS", oauthDetails)
                // The contact may be null here; it is stored as is.
                extraData.putSerializable("EXTRA_SELECTED_CONTACT", contact)
                when (probe.type) {
                    ProbeType.VERIFY_USERNAME -> {
                        navigateToIdentifyCode(extraData)
                    }

                    ProbeType.SOLVE_CHALLENGE -> {
                        val probeDataType = probe.getProbeDataType()
                        if (probeDataType != null) {
                            when (probeDataType) {
                                ProbeDataType.OTP -> {
                                    navigateToIdentifyCode(extraData)
                                }

                                ProbeDataType.PASSWORD -> {
                                    disableBiometrics()
                                    showAccountInfoChangedAndLogout()
                                }

                                else -> {
                                    Log.d(TAG, "processReIssuanceProbeResponseForContact :: ProbeDataType is unknown or null")
                                    showTechnicalError()
                                }
                            }
                        } else {
                            Log.d(TAG, "processReIssuanceProbeResponseForContact :: ProbeDataType is unknown or null")
                            showTechnicalError()
                        }
                    }

                    ProbeType.PROVE_PROMISE -> {
                        navigateToIdentifyCode(extraData)
                    }

                    else -> {
                        Log.d(TAG, "processReIssuanceProbeResponseForContact :: ProbeType is unknown or null")
                        showTechnicalError()
                    }
                }
            } else if (Resource.Status.ERROR == resource.status) {
                Log.d(TAG, "processReIssuanceProbeResponseForContact :: error")
                showPrimaryButtonLoadingLiveData.value = false
                handleErrorInResponse(resource.exception)
            } else {
                Log.d(
                    TAG,
                    "processReIssuanceProbeResponseForContact :: " +
                        "Failed to send OTP  using token/probe/reissuance api"
                )
                showTechnicalError()
            }
        } else {
            Log.d(TAG, "processReIssuanceProbeResponseForContact :: Failed")
            showTechnicalError()
        }
    }

    /**
     * Always verifies against the first probe data ref; an empty probe data list throws inside the
     * try and shows the technical error.
     */
    private fun verifyProbeData(probe: Probe, enteredOTP: String, scopedAccessToken: String) {
        showPrimaryButtonLoadingLiveData.value = true
        try {
            val probeRef = probe.probeData[0].ref
            oAuthDetailsResponseLiveData =
                additionalAuthorizationRepository.verifyAuthorizationProbeData(
                    probeRef,
                    enteredOTP,
                    probe.type,
                    scopedAccessToken
                )
            mediatorLiveData.addSource(oAuthDetailsResponseLiveData) {
                processProbeResponseForOauthDetails(
                    it,
                )
            }
        } catch (exception: Exception) {
            Log.e(TAG, "verifyAuthorizationProbeData :: Failed", exception)
            showTechnicalError()
        }
    }

    /**
     * A successful response with no scope ends the flow by publishing the details. One that still
     * has a scope is resolved again, for example a verified OTP whose response now carries a terms
     * probe leads to the terms screen.
     */
    private fun processProbeResponseForOauthDetails(
        resource: Resource<OAuthDetails>?
    ) {
        mediatorLiveData.removeSource(oAuthDetailsResponseLiveData)
        Log.v(TAG, "processProbeResponseForOauthDetails :: OauthDetails response ::$resource")
        if (resource != null) {
            val oauthDetails = resource.data
            if (Resource.Status.SUCCESS == resource.status && oauthDetails != null) {
                if (!oauthDetails.isScopePresent()) {
                    oauthDetailsLiveData.value = oauthDetails
                } else {
                    Log.d(TAG, "processProbeResponseForOauthDetails :: Scope is Present, Resolve the scope")
                    proceedToResolveScopedOauthDetailsForAccessToken(oauthDetails)
                }
            } else if (resource.status == Resource.Status.ERROR) {
                showPrimaryButtonLoadingLiveData.value = false
                // Errors are mapped with the probe context prefix; the terms handler below uses
                // the terms prefix instead.
                handleErrorInResponseWithContextPrefix(resource.exception, ARMAPIErrorContextPrefix.probe.toString())
                Log.d(TAG, "processProbeResponseForOauthDetails :: Failed to validate Probe API response")
            }
        } else {
            Log.d(TAG, "processProbeResponseForOauthDetails :: Failed")
            showTechnicalError()
        }
    }

    /**
     * Sends every accepted terms ref at once; the repository overload taking an IntArray receives
     * no entered code.
     */
    private fun verifyProbeDataByIds(probeRef: IntArray, probeType: ProbeType, scopedAccessToken: String) {
        showPrimaryButtonLoadingLiveData.value = true
        try {
            oAuthDetailsResponseLiveData =
                additionalAuthorizationRepository.verifyAuthorizationProbeData(
                    probeRef,
                    probeType,
                    scopedAccessToken
                )
            mediatorLiveData.addSource(oAuthDetailsResponseLiveData) {
                processProbeResponseForOauthDetailsForTerms(
                    it,
                )
            }
        } catch (exception: Exception) {
            Log.e(TAG, "verifyAuthorizationProbeData :: Failed", exception)
            showTechnicalError()
        }
    }

    /**
     * Matches processProbeResponseForOauthDetails in every step except the terms error context
     * prefix, so terms failures get their own messages.
     */
    private fun processProbeResponseForOauthDetailsForTerms(
        resource: Resource<OAuthDetails>?
    ) {
        mediatorLiveData.removeSource(oAuthDetailsResponseLiveData)
        Log.v(TAG, "processProbeResponseForOauthDetailsForTerms :: OauthDetails response ::$resource")
        if (resource != null) {
            val oauthDetails = resource.data
            if (Resource.Status.SUCCESS == resource.status && oauthDetails != null) {
                if (!oauthDetails.isScopePresent()) {
                    oauthDetailsLiveData.value = oauthDetails
                } else {
                    Log.d(TAG, "processProbeResponseForOauthDetailsForTerms :: Scope is Present, Resolve the scope")
                    proceedToResolveScopedOauthDetailsForAccessToken(oauthDetails)
                }
            } else if (resource.status == Resource.Status.ERROR) {
                showPrimaryButtonLoadingLiveData.value = false
                handleErrorInResponseWithContextPrefix(resource.exception, ARMAPIErrorContextPrefix.terms.toString())
                Log.d(
                    TAG,
                    "processProbeResponseForOauthDetailsForTerms :: Failed to validate Probe API response"
                )
            }
        } else {
            Log.d(TAG, "processProbeResponseForOauthDetailsForTerms :: Failed")
            showTechnicalError()
        }
    }

    private fun navigateToSelectContactForOTP(extraData: Bundle) {
        navigationDestinationEvent.value = SelectContactForOTP(extraData)
    }

    private fun navigateToIdentifyCode(extraData: Bundle) {
        navigationDestinationEvent.value = IdentifyCode(extraData)
    }

    private fun navigateToPendingTermsAndConditions(extraData: Bundle) {
        navigationDestinationEvent.value = PendingTermsAndConditions(extraData)
    }

    private fun navigateToResetPassword(extraData: Bundle) {
        navigationDestinationEvent.value = ResetPassword(extraData)
    }

    /**
     * Clears only the primary loader; the secondary resend loader is cleared only by the resend
     * handler.
     */
    private fun showTechnicalError() {
        showPrimaryButtonLoadingLiveData.value = false
        dialogErrorLiveData.value = resourceProvider.getString(com.pelvinex.android.vmcp.R.string.technical_error_message)
    }

    /**
     * Shows the account info changed message, stops the primary loader, then fires the one-shot
     * logout event for the screen to act on.
     */
    private fun showAccountInfoChangedAndLogout() {
        gsmErrorLiveData.value = resourceProvider.getString(com.pelvinex.android.vmcp.R.string.fpa_error_account_info_changed)
        showPrimaryButtonLoadingLiveData.value = false
        logoutEvent.call()
    }

    /**
     * Called before logout in both password-challenge paths.
     */
    private fun disableBiometrics() {
        biometricsRepository.disableBiometricEnrolledForUser()
    }

    /**
     * Requires screenName to be set through initialize first, or the lateinit access throws.
     */
    private fun trackResendCodeClick(screenName: ScreenName) {
        val buttonTapDataParams: ButtonTapParams =
            ButtonTapParams.Builder().buttonLabel(ButtonLabel.RESEND_CODE)
                .screenName(screenName).build()
        Analytics.log(ButtonTapEvent(buttonTapDataParams))
    }

    private fun trackContinueClick(screenName: ScreenName) {
        val buttonTapDataParams: ButtonTapParams =
            ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE)
                .screenName(screenName)
                .build()
        Analytics.log(ButtonTapEvent(buttonTapDataParams))
    }

    /**
     * Sends the screen name as text together with the link resource of the given legal type.
     */
    fun sendLinkClickedEvent(screenName: ScreenName, legalType: LegalInformationData.LegalType) {
        AnalyticsEventsManager.sendLinkClickedEvent(screenName.name, legalType.linkResource)
    }
}
