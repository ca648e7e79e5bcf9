package com.pelvinex.android.vdca.additionalAuthorization.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonElement
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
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
import com.pelvinex.android.common.rest.model.common.ContactType
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.alerts.repository.AlertsRepository
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

class SelectContactViewModel @Inject constructor(private val alertsRepository: AlertsRepository, private val resourceProvider: ResourceProvider) : BaseViewModel() {
    private val TAG: String = SelectContactViewModel::class.java.simpleName

    /**
     * The lazy getters are needed because the backing fields are declared further down. A plain
     * initializer here would run first and read null. Deferring the read until first access
     * returns the initialized private instance.
     */
    val observeMediator: MediatorLiveData<Unit> by lazy {
       mediatorLiveData
    }

    val observeRegisteredContacts: LiveData<List<Contact>> by lazy {
        contactsLiveData
    }

    val observeProbeReIssuance: LiveData<Contact> by lazy {
        contactLiveData
    }

    val observeAlertDialog: LiveData<Contact> by lazy {
        smsTermsLiveData
    }

    /**
     * SingleLiveEvent is used so each link tap is delivered as a one-off event.
     */
    val observeLinkClick: SingleLiveEvent<LegalInformationData.LegalType>by lazy {
        linkClickEvent
    }

    val observeNavigationDestination: SingleLiveEvent<BaseNavigationDestination> by lazy {
        navigationDestinationEvent
    }

    /**
     * This must be set through initialize before onButtonClicked runs, or the lateinit read
     * throws.
     */
    lateinit var screenName: ScreenName

    private lateinit var acceptTermsLiveData: LiveData<Resource<JsonElement>>

    private val mediatorLiveData = MediatorLiveData<Unit>()

    private val contactsLiveData = MutableLiveData<List<Contact>>()

    private val contactLiveData = MutableLiveData<Contact>()

    // SingleLiveEvent for SMS Terms and Conditions
    private val smsTermsLiveData = SingleLiveEvent<Contact>()

    private val errorEvent = SingleLiveEvent<String>()

    private val linkClickEvent = SingleLiveEvent<LegalInformationData.LegalType>()

    private val navigationDestinationEvent = SingleLiveEvent<BaseNavigationDestination>()

    /**
     * Call this before any button click, because onButtonClicked reads screenName.
     */
    fun initialize(screenName: ScreenName, contactsList: List<Contact>) {
        this.screenName = screenName
        contactsLiveData.value = contactsList
    }

    /**
     * Method to re issue probe and show terms dialog in case of sms contact
     */
    fun onButtonClicked(contact: Contact){
        //Send AE for Continue button click
        logAEForContinueButtonTapEvent(screenName)
        //If Contact Type is SMS and it has terms to accept
        if(isPhoneNumberContact(contact) && hasTerms(contact)){
            //show terms dialog only in case of SMS contact
            smsTermsLiveData.value = contact
        }else {
            // Re-issue challenge in case of Email or Push Contact and SMS contact
            contactLiveData.setValue(contact)
        }
    }

    private fun isPhoneNumberContact(contact: Contact) : Boolean{
        // This compares enum constants, so a result of 0 means the contact type is exactly
        // PHONE_NUMBER.
        return ContactType.PHONE_NUMBER.compareTo(contact.contactType) == 0
    }
    
    private fun hasTerms(contact: Contact) : Boolean{
        return Utility.checkIfListHasElements(contact.terms)
    }

    fun onLinkClicked(legalType: LegalInformationData.LegalType) {
        linkClickEvent.value = legalType
    }

    /**
     * The catch only covers exceptions thrown while the request is being created. Failures
     * reported later arrive as a Resource and go through handleAcceptTermsResponse.
     */
    fun acceptTerms(contact: Contact) {
        try {
            // Add source to the mediator for accept terms response
            acceptTermsLiveData = alertsRepository.acceptPendingAlertsTerms(contact)
            // MediatorLiveData only observes its sources while it has an active observer. The UI
            // must keep observing observeMediator, or handleAcceptTermsResponse never runs.
            mediatorLiveData.addSource(
                acceptTermsLiveData,
                Observer { t -> handleAcceptTermsResponse(t, contact) })
        } catch (e: Exception) {
            Log.e(TAG, "acceptTerms :: Failed", e)
            showTechnicalError()
        }
    }

    /**
     * The source is detached on the first value it delivers, so each acceptTerms call is handled
     * for one response only.
     */
    private fun handleAcceptTermsResponse(
        response: Resource<JsonElement>?,
        contact: Contact
    ) {
        // Remove source from the mediator when gets response
        mediatorLiveData.removeSource(acceptTermsLiveData)
        Log.v(TAG, "processAcceptTermsResponse :: Accept Terms response :: $response")
        // A null emission means no response came back, so a generic technical error is shown.
        if (response != null) {
            // Only SUCCESS releases the contact for re-issuing the challenge. Every other status
            // is routed to the error handler with its exception.
            if (Resource.Status.SUCCESS == response.status) {
                //If accept terms API is successful then re-issue challenge
                contactLiveData.value = contact
            } else {
                Log.v(
                    TAG,
                    "processAcceptTermsResponse :: Failed to process Accept Terms  :: $response"
                )
                handleErrorInResponse(response.exception)
            }
        } else {
            Log.v(TAG, "processAcceptTermsResponse :: Failed to get response from API Accept Terms")
            showTechnicalError()
        }
    }

    private fun showTechnicalError() {
        errorEvent.value = resourceProvider.getString(R.string.technical_error_message)
    }

    fun sendLinkClickedEvent(
        screenName: ScreenName,
        legalType: LegalInformationData.LegalType
    ) {
        // The screen is identified by its enum constant name, not a display string.
        AnalyticsEventsManager.sendLinkClickedEvent(screenName.name, legalType.linkResource)
    }

    /**
     * Method used to send Link Tap AE
     * @param screenName is current screen name
     * @param linkLabel is the link label of the params
     */
    fun logAEForLinkTaps(screenName: ScreenName, linkLabel: LinkLabel) {
        val linkTapParams = LinkTapParams.Builder()
            .linkLabel(linkLabel)
            .screenName(screenName)
            .build()
        Analytics.log(LinkTapEvent(linkTapParams))
    }

    /**
     * Method used to send Continue Button Tap AE
     * @param screenName is current screen name
     */
    fun logAEForContinueButtonTapEvent(screenName: ScreenName) {
        val buttonTapParams: ButtonTapParams = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.CONTINUE)
            .screenName(screenName)
            .build()
        Analytics.log(ButtonTapEvent(buttonTapParams))
    }

    /**
     * This methods triggers the dialog event.
     * @param screenName is current screen name
     */
    fun sendEventOnModalLoadEvent(screenName: ScreenName) {
        val params = ModalLoadParams.Builder()
            .eventLabel(EventLabel.SELECT_CONTACT_MODE_MODAL)
            .screenName(screenName)
            .build()
        Analytics.log(ModalLoadEvent(params))
    }

    /**
     * This Method triggers alert dialog button event
     * @param screenName is current screen name
     */
    fun sendEventOnAgreeBtnClicked(screenName: ScreenName) {
        val buttonTapParams = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.I_AGREE)
            .screenName(screenName)
            .build()
        Analytics.log(ButtonTapEvent(buttonTapParams))
        // Each dialog tap is reported twice, once through Analytics.log and once through
        // AnalyticsEventsManager, keyed by the modal name.
        AnalyticsEventsManager.sendButtonClickEvent(
            R.string.common_bt_i_agree,
            ModalName.SELECT_CONTACT_MODE_MODAL.value
        )
    }

    /**
     * This Method triggers alert dialog button event
     * @param screenName is current screen name
     */
    fun sendEventOnCancelBtnClicked(screenName: ScreenName) {
        val buttonTapParams = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.CANCEL)
            .screenName(screenName)
            .build()
        Analytics.log(ButtonTapEvent(buttonTapParams))
        // This is reported to the same two pipelines as the agree button, with the cancel label.
        AnalyticsEventsManager.sendButtonClickEvent(
            R.string.common_bt_cancel,
            ModalName.SELECT_CONTACT_MODE_MODAL.value
        )
    }
}
