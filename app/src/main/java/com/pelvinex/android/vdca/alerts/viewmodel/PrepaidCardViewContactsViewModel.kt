/*
 * Loads a card's alert preferences through the repository and turns them into one-shot UI events:
 * email and mobile labels, masked contact values and a flag for an unverified phone. After a
 * successful load it also registers a push contact when push is supported but no contact has one.
 * initialize must run first because panGuid and alertsPreference are lateinit. alertsPreference is
 * set only after a successful load, so earlier calls to updatePrepaidPushContact or the support
 * checks throw.
 */
package com.pelvinex.android.vdca.alerts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonElement
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference
import com.pelvinex.android.common.rest.model.common.ContactType
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.prepaid.PrepaidContacts
import com.pelvinex.android.common.utils.PhoneFormattingUtil
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.alerts.repository.AlertsRepository
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vmcp.utils.Util
import com.pelvinex.mobileEnablement.utilities.SingleLiveEvent
import javax.inject.Inject

class PrepaidCardViewContactsViewModel @Inject constructor(
    private val alertsRepository: AlertsRepository
) : BaseViewModel() {

    private lateinit var panGuid: String
    lateinit var alertsPreference: AlertsPreference

    private val emailLabelEvent = SingleLiveEvent<Boolean>()
    private val mobileLabelEvent = SingleLiveEvent<Boolean>()
    private val emailValueEvent = SingleLiveEvent<String>()
    private val mobileValueEvent = SingleLiveEvent<String>()
    private val mobileVerificationStatusEvent = SingleLiveEvent<Boolean>()

    private val alertsPrepaidResponseMediatorLiveData = MediatorLiveData<AlertsPreference>()
    private val updatePrepaidContactsResponseMediatorLiveData = MediatorLiveData<JsonElement>()

    //view should observe this
    val observeMediator by lazy { alertsPrepaidResponseMediatorLiveData }
    val observeUpdatePrepaidContactsMediator by lazy { updatePrepaidContactsResponseMediatorLiveData }
    val observeEmailLabelEvent by lazy{emailLabelEvent}
    val observeMobileLabelEvent by lazy{mobileLabelEvent}
    val observeEmailValueEvent by lazy{emailValueEvent}
    val observeMobileValueEvent by lazy{mobileValueEvent}
    val observeMobileVerificationStatusEvent by lazy{mobileVerificationStatusEvent}

    /**
     * Stores the card id before loading, since loadAlerts and the push update both read panGuid.
     */
    fun initialize(panGuid: String) {
        this.panGuid = panGuid
        loadAlerts()
    }


    private fun loadAlerts() {
        val alertsPreferenceLiveData = alertsRepository.getAlerts(panGuid)

        // A MediatorLiveData only listens to its sources while it has an active observer, so
        // onAlertsLoaded runs only once the view observes observeMediator; the mediator's own
        // value is not set here.
        alertsPrepaidResponseMediatorLiveData.addSource(alertsPreferenceLiveData) {resource->onAlertsLoaded(resource) }
    }

    private fun onAlertsLoaded(resource: Resource<AlertsPreference>) {
        val data = resource.data
        // Loading and error states are ignored, and a success with null data also leaves
        // alertsPreference unassigned.
        if (resource.status == Resource.Status.SUCCESS && data != null) {
            alertsPreference = data
            // The display events go out before the push check, so they are sent even if the push
            // update later fails.
            updateContactDisplay()
            updatePrepaidPushContact()
        }
    }

    private fun isEmailSupported(): Boolean = alertsPreference.isSupportedDeliveryChannel(ContactType.EMAIL)
    /**
     * Phone counts as supported when either the PHONE_NUMBER or the SMS channel is supported.
     */
    private fun isPhoneSupported(): Boolean =
            alertsPreference.isSupportedDeliveryChannel(ContactType.PHONE_NUMBER) || alertsPreference.isSupportedDeliveryChannel(
                    ContactType.SMS
            )


    private fun hasPushContact(): Boolean {
        val contacts = alertsPreference.contacts
        for (contact in contacts) {
            if (contact.isPush) {
                return true
            }
        }
        return false
    }

    /**
     * Add push contact to prepaidContacts if it supports push and a push contact does not exist
     */
    fun updatePrepaidPushContact() {
        // Returns early when push is unsupported or any contact already has isPush, so repeated
        // loads do not add a second push contact.
        if (!alertsPreference.isSupportedDeliveryChannel(ContactType.PUSH) || hasPushContact()) {
            return
        }
        val prepaidContacts = alertsPreference.prepaidContacts
        val pushContact = alertsRepository.pushContact
        pushContact.sourceType = "VMCP"
        // Appends to the list held by alertsPreference itself, so the in-memory preference changes
        // before the server replies.
        prepaidContacts.add(pushContact)

        val updateContacts = PrepaidContacts(prepaidContacts)
        val response = alertsRepository.updatePrepaidPushContact(panGuid, updateContacts)
        // As with loading, onPushContactUpdated runs only while
        // observeUpdatePrepaidContactsMediator has an active observer.
        updatePrepaidContactsResponseMediatorLiveData.addSource(response) {resource -> onPushContactUpdated(resource, updateContacts) }
    }

    private fun onPushContactUpdated(response: Resource<JsonElement>, updateContacts: PrepaidContacts) {
        if (response.status == Resource.Status.SUCCESS) {
            // The repository copy is updated only on success; on failure the local list still
            // holds the added contact.
            alertsRepository.updatePrepaidPushContactInAlertsPreference(panGuid, updateContacts)
        }
    }

    // called in onAlertsLoaded
    private fun updateContactDisplay() {
        val isEmailSupported = isEmailSupported()
        val isPhoneNumberSupported = isPhoneSupported()
        if (isEmailSupported) {
            // The label event fires whenever email is supported, even with no email contact or an
            // empty value, in which case no value event is sent.
            emailLabelEvent.value = true
            alertsPreference.getEmailContact()?.let { emailContact->
                if (!emailContact.contactValue.isNullOrEmpty()) {
                    emailValueEvent.value = Util.maskEmailAddress(emailContact.contactValue, '*')
                }
            }
        }
        if (isPhoneNumberSupported) {
            mobileLabelEvent.value = true
            alertsPreference.getPhoneContact()?.let {phoneContact ->
                if (!phoneContact.contactValue.isNullOrEmpty()) {
                    mobileValueEvent.value =  PhoneFormattingUtil.getMaskedUsaPhoneNumberWithCountryCode(phoneContact.contactValue)
                }
                if (!phoneContact.isVerified){
                    // Only true is ever sent, so a verified phone produces no status event.
                    mobileVerificationStatusEvent.value = true
                }
            }
        }
    }
}
