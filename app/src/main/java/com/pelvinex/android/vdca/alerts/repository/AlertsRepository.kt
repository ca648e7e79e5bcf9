/*
 * Handles alert preferences, terms acceptance and prepaid contacts for a card. It relies on the
 * session data and per-card cache inherited from BaseRepository. Alert preferences come from that
 * cache when Utility.isListValid accepts its service offerings. Otherwise the alerts service is
 * called, and each response is decrypted and written back to the cache. Outgoing preferences and
 * contact lists are encrypted with encryptObjectIntoPayload before they are sent. Only clearAlerts
 * empties the cache entry, which makes the next getAlerts go to the network.
 */
package com.pelvinex.android.vdca.alerts.repository

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.google.gson.JsonElement
import com.pelvinex.android.common.CommonModuleManager
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference
import com.pelvinex.android.common.rest.model.alerts.ServiceOffering
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue
import com.pelvinex.android.common.rest.model.prepaid.PrepaidContacts
import com.pelvinex.android.common.rest.model.signIn.AcceptPendingTermsRequest
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

class AlertsRepository @Inject constructor(
        manager: INetworkManager,
        apiParams: APIParams,
        sessionKeyManager: ISessionKeyManager) :
        BaseRepository(manager, apiParams, sessionKeyManager) {

    /**
     * Builds a new map on each call: the device user id goes in as pushId, and contacts and verify
     * always carry the fixed values "true" and "false".
     */
    private fun buildAlertsQueryParams(): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()
        val pushId: String = userSessionData.appDeviceUserID
        map["pushId"] = pushId
        map["contacts"] = "true"
        map["verify"] = "false"
        return map
    }

    /**
     * Writes to the shared session data, so any later code that reads currentFlowName sees this
     * value.
     */
    fun setFlowName(flowName: FlowName) {
        userSessionData.currentFlowName = flowName
    }

    /**
     * On a cache hit, the LiveData is filled at once through value, which LiveData only allows on
     * the main thread. On a miss, it re-emits once for each state the service LiveData emits.
     */
    fun getAlerts(panGuid: String): LiveData<Resource<AlertsPreference>> {
        val alertPreferenceData = MutableLiveData<Resource<AlertsPreference>>()
        val cachedAlertsPreference = userOwnedData.getAlerts(panGuid)
        // A cached preference whose offerings fail isListValid is ignored and fetched again.
        if (cachedAlertsPreference != null && Utility.isListValid(cachedAlertsPreference.serviceOfferings)) {
            alertPreferenceData.value = Resource.success(cachedAlertsPreference)
            return alertPreferenceData
        }
        // Every emission from the service goes through decryptAndStoreAlerts, so callers get the
        // decrypted model, the service's own state when it carries no data, or an error if any
        // step fails.
        return Transformations.map(networkManager.alertsService
                .getAlerts(panGuid, buildAlertsQueryParams())) { response -> decryptAndStoreAlerts(response, panGuid) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun decryptAndStoreAlerts(response: Resource<BaseEncDataModel>, panGuid: String): Resource<AlertsPreference> {
        // Passes a response with no data through with the state it carries. The cast only changes
        // the generic type, because there is no payload to convert.
        if (response.data == null) return response as Resource<AlertsPreference>
        return try {
            // If the payload does not decrypt to an AlertsPreference, the cast throws and the
            // catch turns it into an error resource.
            val decryptedObj: Any = decryptPayloadIntoObject(response.data, AlertsPreference::class.java)
            val resource: Resource<AlertsPreference> = Resource.success(decryptedObj as AlertsPreference)
            // The cache is written only after a successful decrypt and cast, so a failed response
            // leaves the earlier cached value in place.
            userOwnedData.setAlerts(panGuid, resource.data)
            resource
        } catch (e: Exception) {
            Resource.error(e)
        }
    }

    /**
     * The cache is not updated here, so a cached preference stays stale until clearAlerts is
     * called for this card.
     */
    fun putAlerts(panGuid: String, alertsPreference: AlertsPreference): LiveData<Resource<JsonElement>> {
        val encData = encryptObjectIntoPayload(alertsPreference)
        return networkManager.alertsService
                .putAlerts(panGuid, encData)
    }

    fun clearAlerts(panGuid: String) {
        userOwnedData.clearAlerts(panGuid)
    }

    /**
     * Builds one TermsGuidValue for each of the contact's terms, in order. A contact with no terms
     * sends an empty list. The request goes out under the ALERT_NOTIFICATIONS feature code.
     */
    fun acceptNonPrepaidAlertsTerms(contact: Contact): LiveData<Resource<JsonElement>> {
        val tcGuidValues: MutableList<TermsGuidValue?> = ArrayList()
        val acceptPendingTermsRequest = AcceptPendingTermsRequest()
        for (contactTerms in contact.getTerms()) {
            val tcGuidValue = TermsGuidValue()
            tcGuidValue.setGuid(contactTerms.getGuid())
            tcGuidValues.add(tcGuidValue)
        }
        acceptPendingTermsRequest.setUserTermsAndConditionList(tcGuidValues)
        return networkManager.commonService.acceptAlertsTerms(contact.getGuid(),
                AppFeatures.ALERT_NOTIFICATIONS.getFeatureCode(),
                acceptPendingTermsRequest)
    }

    /**
     * Builds the same request as acceptNonPrepaidAlertsTerms, but sends the literal feature code
     * "DEFAULT".
     */
    fun acceptPendingAlertsTerms(contact: Contact): LiveData<Resource<JsonElement>> {
        val tcGuidValues: MutableList<TermsGuidValue?> = ArrayList()
        val acceptPendingTermsRequest = AcceptPendingTermsRequest()
        for (contactTerms in contact.getTerms()) {
            val tcGuidValue = TermsGuidValue()
            tcGuidValue.setGuid(contactTerms.getGuid())
            tcGuidValues.add(tcGuidValue)
        }
        acceptPendingTermsRequest.setUserTermsAndConditionList(tcGuidValues)
        return networkManager.commonService.acceptAlertsTerms(contact.getGuid(),
                "DEFAULT",
                acceptPendingTermsRequest)
    }

    /**
     * Reads from user-owned data on every access, so it always reflects the current card list.
     */
    val cards: Collection<PaymentInstrument>
        get() = userOwnedData.getCards()

    fun getPrepaidCardContacts(panGuid: String): List<Contact> {
        return userOwnedData.getPrepaidCardContacts(panGuid)
    }

    /**
     * Sends every prepaid contact of the card, each converted for the update. Before conversion,
     * only a phone contact whose guid matches prepaidPhoneContact has setSendOTVCode(true) called
     * on it.
     */
    fun updatePrepaidContacts(prepaidPhoneContact: Contact, panGuid: String): LiveData<Resource<JsonElement>> {
        val contactList: MutableList<Contact?> = ArrayList()
        val prepaidContacts = vmcpAppData.getUserOwnedData().getPrepaidCardContacts(panGuid)
        for (contact in prepaidContacts) {
            if (contact.isPhone && contact.getGuid() == prepaidPhoneContact.getGuid()) contact.setSendOTVCode(true)
            contactList.add(contact.convertForUpdatePrepaidContact())
        }
        val requestPayload = encryptObjectIntoPayload(PrepaidContacts(contactList))
        return networkManager.commonService.updatePrepaidContacts(panGuid, requestPayload)
    }

    /**
     * Sends the caller's list unchanged and leaves the cache alone.
     * updatePrepaidPushContactInAlertsPreference updates the cache as a separate step.
     */
    fun updatePrepaidPushContact(panGuid: String, updatedPrepaidContacts: PrepaidContacts): LiveData<Resource<JsonElement>> {
        val encryptedPrepaidContacts = encryptObjectIntoPayload(updatedPrepaidContacts)
        return networkManager.commonService.updatePrepaidContacts(panGuid, encryptedPrepaidContacts)
    }

    fun updatePrepaidPushContactInAlertsPreference(panGuid: String, prepaidContacts: PrepaidContacts) {
        userOwnedData.updatePrepaidContacts(panGuid, prepaidContacts)
    }

    /**
     * A new push contact is built on each access from the same device user id that
     * buildAlertsQueryParams sends as pushId.
     */
    val pushContact: Contact
        get() = Contact.getPushContact(userSessionData.appDeviceUserID)

    fun getAppResolvedLocale(): Locale {
        return userSessionData.appResolvedLocale
    }

    fun isContactSelected(alert: ServiceOffering): Boolean {
        return alert.isContactSelected(userSessionData.appDeviceUserID)
    }

    /**
     * Asks the system whether notifications are enabled for this app. The answer is separate from
     * the server-side alert preferences.
     */
    val isAppLevelNotificationEnabled: Boolean
        get() = NotificationManagerCompat.from(CommonModuleManager.getContext()).areNotificationsEnabled()

}
