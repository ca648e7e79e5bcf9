/*
 * Drives the screen where the user enters a one-time code. initialize picks a contact and a probe
 * from scopedOauthDetails, builds an HTML summary of where the code was sent with the contact in
 * bold, and sets whether the change-email link is shown. Views observe the read-only LiveData
 * wrappers, while onChangeEmailLinkClicked emits a navigation event that carries the same OAuth
 * details. scopedOauthDetails must be assigned before initialize or the link handler runs, because
 * both read it. The other methods only log analytics events for taps.
 */
package com.pelvinex.android.vdca.additionalAuthorization.viewmodel

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.common.ProbeType
import com.pelvinex.android.common.rest.model.common.findPrioritizedProbe
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.enrollment.ContactPreference
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.vdca.additionalAuthorization.repository.AdditionalAuthorizationRepository
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.base.ChangeContactEmail
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R
import java.io.Serializable
import javax.inject.Inject

/**
 * Viewmodel class for the identification code screen
 */
class IdentificationCodeViewModel @Inject constructor(
    private val additionalAuthorizationRepository: AdditionalAuthorizationRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    /**
     * The caller must set this before calling initialize or onChangeEmailLinkClicked; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var scopedOauthDetails: OAuthDetails

    private val TAG: String = IdentificationCodeViewModel::class.java.simpleName

    /**
     * initialize sets this to true only for VERIFY_USERNAME probes. Any case that does not set it
     * leaves the previous value in place.
     */
    private val changeEmailLink = MutableLiveData<Boolean>()
    val observeChangeEmailLinkVisibility: LiveData<Boolean> by lazy {
        changeEmailLink
    }

    private val screenBlockingLiveData = MutableLiveData<Boolean>()

    private val contactSummaryWithEmailOrPhoneNumber = MutableLiveData<Spanned>()

    val observeContactSummaryText: LiveData<Spanned> by lazy {
        contactSummaryWithEmailOrPhoneNumber
    }
    private val navigationDestinationEvent = SingleLiveEvent<BaseNavigationDestination>()

    val observeNavigationDestination: SingleLiveEvent<BaseNavigationDestination> by lazy {
        navigationDestinationEvent
    }

    /**
     * Returns screen blocking progress bar visibility value
     */
    val onScreenBlockingProgressBar: LiveData<Boolean> by lazy { screenBlockingLiveData }


    /**
     * Method to initialize scope to send OTP to the selected Contact
     */
    fun initialize(contact: Contact?) {
        var contactSummary: String? = null
        // A contact passed in wins. Otherwise the first PRIMARY contact in the OAuth data is used,
        // and the value stays null if no contact is PRIMARY or the list is missing or empty.
        var selectedContact: Contact? = contact
        if (selectedContact == null) {
            scopedOauthDetails.data?.contacts?.let {
                if (it.isNotEmpty()) {
                    selectedContact =
                        it.firstOrNull { contact -> contact.contactPreference == ContactPreference.PRIMARY }
                            .also {
                                Log.v(TAG, "Sends OTP to the Contact  :: $it")
                            }
                }
            }
        }
        // A null probe leads to the else branch, so contactSummary stays null and an empty summary
        // is posted.
        val probe = scopedOauthDetails.findPrioritizedProbe()
        if (probe == null) {
            Log.e(TAG, "Probe information is missing")
        } // If probe type is missing

        val probeType = probe?.type
        when (probeType) {
            ProbeType.SOLVE_CHALLENGE -> {
                // Without a contact, neither the summary nor the link flag is set here, so the
                // view gets empty text.
                if (selectedContact != null) {
                    // The phone number is wrapped in bold tags, so fromHtml shows it in bold
                    // inside the eic_screen_text template.
                    val phoneNumber =
                        "<b>${selectedContact?.usaFormattedPhoneNumberFromContact}</b>"
                    contactSummary =
                        String.format(resourceProvider.getString(R.string.eic_screen_text),
                            phoneNumber)
                    changeEmailLink.value = false
                } else {
                    Log.e(TAG, "Contact is empty")
                }
            }
            ProbeType.VERIFY_USERNAME -> {
                if (selectedContact != null) {
                    // The raw contact value, such as an email, goes into otp_enter_description.
                    // This is the only case that shows the change-email link.
                    val contactValue = "<b>${selectedContact?.contactValue}</b>"
                    contactSummary =
                        String.format(resourceProvider.getString(R.string.otp_enter_description),
                            contactValue)
                    changeEmailLink.value = true
                } else {
                    Log.e(TAG, "Contact is empty")
                }
            }
            // This case does not use the contact; the text is a fixed resource string.
            ProbeType.PROVE_PROMISE -> {
                contactSummary = resourceProvider.getString(R.string.forgot_pass_reset_code)
                changeEmailLink.value = false
            }
            else -> {
            }
        }
        // This posts on every call. A null summary becomes an empty Spanned, which clears any text
        // left from an earlier call. Flag 0 selects the legacy HTML parsing mode.
        contactSummaryWithEmailOrPhoneNumber.value = Html.fromHtml(contactSummary ?: "", 0)
    }

    /**
     * Method which invokes when change email link clicks
     */
    fun onChangeEmailLinkClicked() {
        // The details travel under the key EXTRA_SCOPED_OAUTH_DETAILS, so the receiving screen
        // must read them with that same key.
        val bundle = Bundle().apply {
            putSerializable("EXTRA_SCOPED_OAUTH_DETAILS", scopedOauthDetails as Serializable)
        }
        // The event is wrapped in ChangeContactEmail, which observers of
        // observeNavigationDestination use to route to the change-email flow.
        navigationDestinationEvent.value = ChangeContactEmail(bundle)
    }

    /**
     * Logs a CONTINUE tap for whichever screen the caller names, so several screens can report
     * through this method.
     */
    fun logAEForContinueButtonTapEvent(screenName: ScreenName) {
        kotlin.run {
            val buttonTapParams = ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(screenName)
                .build()
            Analytics.log(ButtonTapEvent(buttonTapParams))
        }
    }

    /**
     * Both the link label and the screen come from the caller, and the resulting event is logged
     * through Analytics.
     */
    fun logAEForLinkTaps(screenName: ScreenName, linkLabel: LinkLabel) {
        kotlin.run {
            val linkTapParams = LinkTapParams.Builder()
                .linkLabel(linkLabel)
                .screenName(screenName)
                .build()
            Analytics.log(LinkTapEvent(linkTapParams))
        }
    }

    /**
     * Built the same way as the continue event, but with the RESEND_CODE label.
     */
    fun logAEForResendButtonTapEvent(screenName: ScreenName) {
        kotlin.run {
            val reSendTapParams = ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.RESEND_CODE)
                .screenName(screenName)
                .build()
            Analytics.log(ButtonTapEvent(reSendTapParams))
        }
    }

}
