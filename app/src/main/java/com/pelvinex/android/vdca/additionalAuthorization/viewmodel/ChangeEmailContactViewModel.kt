/*
 * Drives a change-email screen by turning UI callbacks into LiveData values the screen observes,
 * and by sending analytics events for taps and dialogs. Private mutable holders are written only
 * inside this class and are handed out through lazily bound read-only properties that return the
 * same objects. A contact reaches showUpdateEmailConfirmationDialog, which pairs it with an HTML
 * confirmation message for the dialog observer. The logging methods hold no state. Each one builds
 * parameters from the screen and flow it is given and sends them either through
 * AnalyticsEventsManager, through Analytics.log, or through both.
 */
package com.pelvinex.android.vdca.additionalAuthorization.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.ModalLoadEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R

import javax.inject.Inject

/**
 * ResourceProvider supplies the localized strings used in the error and dialog messages.
 */
class ChangeEmailContactViewModel @Inject constructor(private val resourceProvider: ResourceProvider) :
        BaseViewModel() {

    private val TAG = ChangeEmailContactViewModel::class.java.simpleName
    private val keyboardVisibilityEvent = MutableLiveData<Boolean>()
    private val gsmErrorMsgEvent = SingleLiveEvent<String>()
    /**
     * A plain MutableLiveData keeps its last Pair, so an observer that attaches later is handed
     * the most recent dialog request again.
     */
    private val updateEmailDialogEvent = MutableLiveData<Pair<Contact, String>>()
    private val linkClickEvent = SingleLiveEvent<LegalInformationData.LegalType>()
    private val htmlStyledTextEvent = SingleLiveEvent<Boolean>()

    /**
     * Each lazy property returns the backing holder itself rather than a copy, so values set later
     * still reach observers.
     */
    val observeKeyboardVisibilityEvent: LiveData<Boolean> by lazy {
        keyboardVisibilityEvent
    }

    val observeAcceptTermsTextToHtml: LiveData<Boolean> by lazy {
        htmlStyledTextEvent
    }

    val observeGsmErrorMsgEvent: SingleLiveEvent<String> by lazy {
        gsmErrorMsgEvent
    }

    val observeEmailUpdateDialogEvent: LiveData<Pair<Contact, String>> by lazy {
        updateEmailDialogEvent
    }

    val observeLinkClick: SingleLiveEvent<LegalInformationData.LegalType> by lazy {
        linkClickEvent
    }

    fun updateAcceptTermsTextToHtml() {
        htmlStyledTextEvent.value = true
    }

    fun showErrorGSMToAcceptTermsAndConditions() {
        // The error text is resolved when this method is called, not when the event is observed.
        gsmErrorMsgEvent.value = resourceProvider.getString(R.string.tc_accept_message)
    }

    fun onLinkClicked(legalType: LegalInformationData.LegalType) {
        linkClickEvent.value = legalType
    }

    fun showUpdateEmailConfirmationDialog(contact: Contact) {
        val message = "${resourceProvider.getString(R.string.mup_confirmation_prompt)}" +
                "  <br/><br/><strong>" + "  " + contact.contactValue + " </strong><br/>"
        // The Contact is carried with the message so the dialog's handler can act on the same
        // contact it displayed.
        val pairUiModel = Pair(contact, message)
        // Setting value on a MutableLiveData must happen on the main thread.
        updateEmailDialogEvent.value = pairUiModel
    }

    fun sendLinkClickedEvent(legalType: LegalInformationData.LegalType) {
        // Always reports the CHANGE_EMAIL_ADDRESS screen. The overload further down takes the
        // screen name from the caller instead.
        AnalyticsEventsManager.sendLinkClickedEvent(ScreenName.CHANGE_EMAIL_ADDRESS.name, legalType.linkResource)
    }

    fun logAEForContinueButtonTapEvent(screenName: ScreenName, flowName: FlowName) {
        val builder = ButtonTapParams.Builder()
        val params = builder.buttonLabel(ButtonLabel.CONTINUE)
            .screenName(screenName)
            .flowName(flowName)
            .build()
        Analytics.log(ButtonTapEvent(params))
    }

    fun logAEForModalShownEvent(
            screenName: ScreenName,
            flowName: FlowName
    ) {
        val modalLoadBuilder = ModalLoadParams.Builder()
        // The CHANGE_EMAIL_PROMPT event label ties this modal-load event to the prompt built by
        // showUpdateEmailConfirmationDialog.
        val params = modalLoadBuilder.screenName(screenName).flowName(flowName).eventLabel(EventLabel.CHANGE_EMAIL_PROMPT)
            .build()
        Analytics.log(ModalLoadEvent(params))
    }

    fun logAEForModalPositiveBtnTapEvent(
            screenName: ScreenName,
            flowName: FlowName
    ) {

        // Sends one event through AnalyticsEventsManager, keyed by modal name, and a second
        // through Analytics.log below.
        AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_confirm, ModalName.CHANGE_EMAIL_PROMPT.value)

        val builder = ButtonTapParams.Builder()
        val eventParams = builder.screenName(screenName)
            .flowName(flowName)
            .buttonLabel(ButtonLabel.CONFIRM)
            .stringSubScreenName(screenName.value)
            .build()
        Analytics.log(ButtonTapEvent(eventParams))
    }

    fun logAEForModalNegativeBtnTapEvent(screenName: ScreenName, flowName: FlowName) {
        // Follows the same two-event pattern as the positive handler. The only difference in the
        // Analytics parameters is ButtonLabel.CANCEL.
        AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_confirm, ModalName.CHANGE_EMAIL_PROMPT.value)
        val builder = ButtonTapParams.Builder()
        val eventParams = builder.screenName(screenName)
            .flowName(flowName)
            .buttonLabel(ButtonLabel.CANCEL)
            .stringSubScreenName(screenName.value)
            .build()
        Analytics.log(ButtonTapEvent(eventParams))
    }

    fun sendLinkClickedEvent(screenName: ScreenName, legalType: LegalInformationData.LegalType) {
        AnalyticsEventsManager.sendLinkClickedEvent(screenName.name, legalType.linkResource)
    }

    fun logAEForLinkTaps(screenName: ScreenName, linkLabel: LinkLabel) {
        val builder = LinkTapParams.Builder()
        // Records only the link label and screen, with no flow name.
        val params = builder.linkLabel(linkLabel).screenName(screenName).build()
        Analytics.log(LinkTapEvent(params))
    }
}
