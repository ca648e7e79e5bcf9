/*
 * Drives one alert's detail screen. initialize stores the card guid and offering and emits a
 * title; getAlerts loads the preference into a MediatorLiveData, and each successful load
 * recomputes the contact list, push toggle, threshold, description and save or phone-verification
 * state as ViewStateEvents. Saving builds a new AlertsPreference from the loaded one with the
 * edited offering swapped in, then puts it through the repository; on success it clears the cached
 * alerts and navigates away. initialize must run before getAlerts, and alertsPreference exists
 * only after a successful load, so save and row helpers need that load first or the lateinit
 * access throws.
 */
package com.pelvinex.android.vdca.alerts.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.alerts.AlertType
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference
import com.pelvinex.android.common.rest.model.alerts.ContactOffering
import com.pelvinex.android.common.rest.model.alerts.OfferingProperty
import com.pelvinex.android.common.rest.model.alerts.ServiceOffering
import com.pelvinex.android.common.rest.model.common.ContactType
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.utils.CurrencyUtil
import com.pelvinex.android.common.utils.PhoneFormattingUtil
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.alerts.NavigationEvent
import com.pelvinex.android.vdca.alerts.ViewStateEvent
import com.pelvinex.android.vdca.alerts.repository.AlertsRepository
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.utils.Util
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Keeps per-screen state between loads, such as pending refresh and add-mobile flags, so one
 * instance should serve one alert detail screen.
 */
class AlertsDetailViewModel @Inject constructor(
    private val alertsRepository: AlertsRepository,
    private val resourceProvider: ResourceProvider
): BaseViewModel() {
    
    /**
     * Assigned only in handleAlertsResponse on a successful load with data; every view-state, row
     * and save helper reads it.
     */
    private lateinit var alertsPreference: AlertsPreference
    /**
     * Replaced by the matching offering from a fresh load when refreshPreference is set, so the
     * screen reflects contacts added or verified meanwhile.
     */
    lateinit var alert: ServiceOffering
    private lateinit var panGuid: String

    /**
     * Set only when a phone added during this session comes back verified; it lets
     * saveButtonClicked save even when channels and threshold are unchanged.
     */
    private var isFormFieldChanged = false
    /**
     * Verified contacts whose type the current offering supports, recomputed on each load;
     * updateSaveButtonState walks this list.
     */
    private var contacts = emptyList<Contact>()
    /**
     * Set when the add-mobile flow starts; on a later load that finds a verified phone, it turns
     * the result into PhoneAddedNow instead of the already-verified message.
     */
    var isMobileAddedNow: Boolean = false
    /**
     * Set when the add or verify phone flow starts, so the next successful load re-selects the
     * offering from fresh data; reset after one use.
     */
    var refreshPreference: Boolean = false

    /**
     * Set by onActivityResult; while app-level notifications stay enabled it forces the push
     * toggle on at the next view-state update, whatever the stored selection says.
     */
    private var userTurnedOnPush = false

    private val alertsDetailsTitleUpdateEvent = SingleLiveEvent<String>()
    fun observeAlertsDetailsTitleUpdateEvent(): LiveData<String> = alertsDetailsTitleUpdateEvent

    private val navigationEvent = SingleLiveEvent<NavigationEvent>()
    fun observeNavigationEvent(): LiveData<NavigationEvent> = navigationEvent

    private val viewStateEvent = SingleLiveEvent<ViewStateEvent>()
    fun observeViewStateEvent(): LiveData<ViewStateEvent> = viewStateEvent

    /**
     * Load and save sources are attached here, but their callbacks never set its value;
     * MediatorLiveData observes sources only while it has an active observer, so the view must
     * observe observeMediator for either response to be handled.
     */
    private val alertsResponseMediatorLiveData = MediatorLiveData<AlertsPreference>()
    val observeMediator: MediatorLiveData<AlertsPreference> by lazy { alertsResponseMediatorLiveData }

    private val contactsUpdateLiveData = MutableLiveData<List<Contact>>()
    val observeOnContactsUpdate: MutableLiveData<List<Contact>> by lazy { contactsUpdateLiveData }

    private val pushNotificationCheckedChangeEvent = SingleLiveEvent<Boolean>()
    val observePushNotificationCheckedChangeEvent : SingleLiveEvent<Boolean> by lazy { pushNotificationCheckedChangeEvent }

    private val pushNotificationShowAppNotificationDialogEvent = SingleLiveEvent<Unit>()
    val observePushNotificationShowAppNotificationDialogEvent : SingleLiveEvent<Unit> by lazy { pushNotificationShowAppNotificationDialogEvent }

    /**
     * Must precede getAlerts and any save, because both read the lateinit panGuid and alert set
     * here.
     */
    fun initialize(panGuid: String, alert: ServiceOffering) {
        this.panGuid = panGuid
        this.alert = alert
        updateTitle()
    }

    /**
     * Title preference: regular alert type resource, then prepaid type resource, then the server's
     * offering description.
     */
    private fun updateTitle() {

        val alertType = alert.alertType
        val prepaidAlertType = alert.prepaidAlertType
        var title: String

        if (alertType != null) {
            title = resourceProvider.getString(alertType.offeringNameResource)
        } else if (prepaidAlertType != null) {
            title = resourceProvider.getString(prepaidAlertType.titleResource)
        } else {
            title = alert.offeringDescription
        }

        alertsDetailsTitleUpdateEvent.value = title
    }

    fun setFlowName(flowName: FlowName) {
        alertsRepository.setFlowName(flowName)
    }

    /**
     * Only a matching request code with notifications now enabled counts as the user turning push
     * on; the flag takes effect on the next updateViewStates.
     */
    fun onActivityResult(requestCode: Int, actualRequestCode: Int) {
        if (requestCode == actualRequestCode && alertsRepository.isAppLevelNotificationEnabled) {
            userTurnedOnPush = true
        }
    }

    /**
     * Shows the loader, then hands every emission of the repository's LiveData to
     * handleAlertsResponse through the mediator.
     */
    fun getAlerts() {
        viewStateEvent.value = ViewStateEvent.ProgressLoader(true)
        val alertsLiveData: LiveData<Resource<AlertsPreference>> = alertsRepository.getAlerts(panGuid)
        alertsResponseMediatorLiveData.addSource(alertsLiveData, { resource ->
            handleAlertsResponse(resource)
        })
    }

    /**
     * Any emission hides the loader; only SUCCESS with data updates state, ERROR goes to the
     * shared error handler, and other statuses change nothing else.
     */
    private fun handleAlertsResponse(resource: Resource<AlertsPreference>) {
        viewStateEvent.value = ViewStateEvent.ProgressLoader(false)
        if (resource.status == Resource.Status.SUCCESS && resource.data != null) {
            alertsPreference = resource.data
            // The refresh runs before updateViewStates so contacts and threshold come from the
            // re-selected offering.
            if (refreshPreference) {
                refreshPreference = false
                updateAlertFromPreference(alertsPreference.serviceOfferings)
            }
            updateViewStates()
        } else if (resource.status == Resource.Status.ERROR) {
            handleErrorInResponse(resource.exception)
        }
    }

    /**
     * Matches offeringCode ignoring case and takes the first match; an empty list or no match
     * keeps the current alert.
     */
    private fun updateAlertFromPreference(offerings: List<ServiceOffering>) {
        if (Utility.isListValid(offerings)) {
            for (offering in offerings) {
                if (alert.offeringCode.equals(offering.offeringCode, true)) {
                    alert = offering
                    break
                }
            }
        }
    }

    /**
     * Order matters: contacts are computed first because updateSaveButtonState reads the field,
     * and the description is emitted before the save or prepaid push state.
     */
    private fun updateViewStates() {
        contacts = getVerifiedContactsForOffering(alert)
        // An empty list emits nothing, so observers keep the previous contact list.
        if (Utility.isListValid(contacts)) {
            contactsUpdateLiveData.value = contacts
        }

        if (alert.isSupportedDeliveryChannel(ContactType.PUSH)) {
            // Push is off whenever app-level notifications are off; otherwise a user who just
            // enabled them sees it on, and anyone else sees the repository's stored selection for
            // this alert.
            val pushEnabled = if (alertsRepository.isAppLevelNotificationEnabled) {
                if (userTurnedOnPush) {
                    true
                } else {
                    alertsRepository.isContactSelected(alert)
                }
            } else {
                false
            }
            pushNotificationCheckedChangeEvent.value = pushEnabled
        }

        if (!alert.isUserInputRequired) {
            // Offerings without user input hide the amount field and carry the preference's
            // default threshold as text.
            viewStateEvent.value = ViewStateEvent.ThresholdAmount(false, alertsPreference.defaultThresholdAmount.toString(), false, "")
        } else {
            val thresholdAmount = alert.getThresholdAmount(alert.offeringCode)
            // For example, an empty stored threshold gives "0" for LOW_BALANCE_AMOUNT and the
            // preference default for other types; a still-empty result becomes "0" only for
            // currency formatting, while the event carries the unmodified amount.
            val amount = getThresholdOrDefault(thresholdAmount)
            val amountString = if (TextUtils.isEmpty(amount)) "0" else amount
            val currencyMap = formatThresholdCurrency(amountString)

            // When formatting returns null, no ThresholdAmount event is emitted for this load.
            currencyMap?.let {
                if (it.symbolPosition == CurrencyUtil.SymbolPosition.LEFT) {
                    viewStateEvent.value = ViewStateEvent.ThresholdAmount(true, amount, true, it.symbol)
                } else {
                    viewStateEvent.value = ViewStateEvent.ThresholdAmount(true, amount, false, it.symbol)
                }
            }
        }

        viewStateEvent.value = ViewStateEvent.AlertsDescription(getAlertsDescription())

        updatePrepaidPushState()
    }

    private fun updatePrepaidPushState() {
        val prepaidAlertType = alert.prepaidAlertType

        if (prepaidAlertType != null && alertsPreference.isPrepaidCategory) {
            // Prepaid offerings only get a push-channel state here; save-button and
            // phone-verification handling are skipped for them.
            viewStateEvent.value = if (prepaidAlertType.titleResource != R.string.prepaid_alert_unusual_activity_title) {  // For unusual activity alert, it's always disabled.
                if (alert.isSupportedDeliveryChannel(ContactType.PUSH)) {
                    ViewStateEvent.PushNotificationDeliveryChannel(true)
                } else {
                    ViewStateEvent.PushNotificationDeliveryChannel(false)
                }
            } else {
                ViewStateEvent.PushNotificationDeliveryChannel(false)
            }
        } else {
            updateSaveButtonState()
        }
    }

    /**
     * Chooses the save button state from the delivery channels the offering supports and, when
     * text is mixed with email or push, from the verification of each loaded contact.
     */
    private fun updateSaveButtonState() {
        if (!alert.isSupportedDeliveryChannel(ContactType.SMS) && !alert.isSupportedDeliveryChannel(ContactType.PHONE_NUMBER)) {
            // Alert supports neither SMS nor phone delivery
            viewStateEvent.value = ViewStateEvent.SaveButton(true)
        } else {
            // With text as the only channel, saving waits for a verified phone, so the button is
            // disabled and the phone flow is decided.
            if (!alert.isSupportedDeliveryChannel(ContactType.EMAIL) && !alert.isSupportedDeliveryChannel(ContactType.PUSH)) {
                // Only text delivery is supported
                viewStateEvent.value = ViewStateEvent.SaveButton(false)
                updateContactVerificationState()
            } else {
                // One event per contact in list order, so the last contact's state is emitted
                // last; an email or verified phone enables saving, and any other contact disables
                // it and re-runs the phone check. An empty list emits no save state here.
                contacts.forEach {
                    if (it.isEmail || (it.isPhone && it.isVerified)) {
                        viewStateEvent.value = ViewStateEvent.SaveButton(true)
                    } else {
                        viewStateEvent.value = ViewStateEvent.SaveButton(false)
                        updateContactVerificationState()
                    }
                }
            }
        }

        // Emitted after the save state in every branch, reflecting only whether the offering
        // supports push.
        if (alert.isSupportedDeliveryChannel(ContactType.PUSH)) {
            viewStateEvent.value = ViewStateEvent.PushNotificationDeliveryChannel(true)
        } else {
            viewStateEvent.value = ViewStateEvent.PushNotificationDeliveryChannel(false)
        }
    }

    /**
     * Looks at all contacts in the preference, not only verified ones, and acts on the first phone
     * found.
     */
    private fun updateContactVerificationState() {
        val phone = alertsPreference.contacts.firstOrNull { it.isPhone }
        if (phone == null) {
            // Add Mobile flow
            isMobileAddedNow = true
            refreshPreference = true
            val title: String

            val alertType = alert.alertType
            title = if (alertType != null) {
                resourceProvider.getString(alertType.offeringNameResource)
            } else {
                alert.offeringDescription
            }

            viewStateEvent.value = ViewStateEvent.AddMobileNumber(title)
        }
        else {
            if (phone.isVerified) {
                if (isMobileAddedNow) {
                    // Marks the form changed so saveButtonClicked does not cancel, then enables
                    // saving.
                    isFormFieldChanged = true
                    viewStateEvent.value = ViewStateEvent.PhoneAddedNow
                    viewStateEvent.value = ViewStateEvent.SaveButton(true)
                } else {
                    viewStateEvent.value = ViewStateEvent.PhoneAleadyVerifiedInDps(getUnusualActivityDescription())
                }
            } else {
                // verify number flow
                refreshPreference = true
                val title: String

                val alertType = alert.alertType
                title = if (alertType != null) {
                    resourceProvider.getString(alertType.offeringNameResource)
                } else {
                    alert.offeringDescription
                }
                viewStateEvent.value = ViewStateEvent.VerifyMobileNumber(title, phone)
            }
        }
    }

    /**
     * Prepaid preferences use the prepaid type's description and regular ones the alert type's;
     * both fall back to the server's offering description.
     */
    private fun getAlertsDescription(): String {

        val description: String

        if (alertsPreference.isPrepaidCategory) {
            //prepaid flow
            val prepaidAlertType = alert.prepaidAlertType

            description = prepaidAlertType?.let {
                resourceProvider.getString(it.descriptionResource)
            } ?: run {
                alert.offeringDescription
            }
        } else {
            val alertType = alert.alertType

            description = if (alertType != null) {
                resourceProvider.getString(alertType.descriptionResource)
            } else {
                alert.offeringDescription
            }
        }

        return description
    }

    /**
     * Emits a row only for an email with a value or a verified phone with a value; the email is
     * masked with '*', the phone in US format with country code.
     */
    fun getContactRowView(contact: Contact) {
        val showMobileNumber = (contact.isEmail && !contact.contactValue.isNullOrEmpty()) || (contact.isPhone && !contact.contactValue.isNullOrEmpty() && contact.isVerified)
        if (showMobileNumber) {
            val deliveryChannelDescription = if (contact.isEmail) {
                Util.maskEmailAddress(contact.contactValue, '*')
            } else if (contact.isPhone) {
                PhoneFormattingUtil.getMaskedUsaPhoneNumberWithCountryCode(contact.contactValue)
            } else {
                ""
            }
            val checked = if (contact.isEmail) {
                resourceProvider.getString(R.string.alert_delivery_method_email)
            } else {
                resourceProvider.getString(R.string.alert_delivery_method_txt)
            }
            val isContactSelected = alert.isContactSelected(contact.guid)
            // Terms text is required only for phone contacts that carry terms on a non-prepaid
            // card.
            val isTCPrintRequired = contact.isPhone && Utility.checkIfListHasElements(contact.terms) && !alertsPreference.isPrepaidCategory

            viewStateEvent.value = ViewStateEvent.DeliveryChannelListRow(
                    deliveryChannelDescription,
                    checked,
                    isContactSelected,
                    isTCPrintRequired
            )
        }
    }

    /**
     * Only checking the box while app-level notifications are off asks for the settings dialog;
     * unchecking, or checking with them enabled, does nothing here.
     */
    fun pushNotificationCheckboxChanged(isChecked: Boolean) {
        if (isChecked && !alertsRepository.isAppLevelNotificationEnabled) {
            pushNotificationShowAppNotificationDialogEvent.call()
        }
    }

    fun positiveButtonClickOnAppNotificationDialog() {
        navigationEvent.value = NavigationEvent.AppSettings
    }

    fun addNumberBtnClicked() {
        viewStateEvent.value = ViewStateEvent.AddMobileNumberClick
    }

    /**
     * The prepaid contact update request goes to the repository before the view is told to start
     * verification.
     */
    fun verifyNumberBtnClicked(contact: Contact) {
        updatePrepaidContact(contact)
        viewStateEvent.value = ViewStateEvent.VerifyMobileNumberClick(contact)
    }

    /**
     * Logs the SAVE tap under the unusual-activity screen, then refuses to save when terms are
     * unaccepted but at least one contact is selected; an empty selection may save without terms.
     */
    fun saveWithTermsBtnClicked(isChecked: Boolean, deliveryChannelChanged: Boolean, selectedContacts: List<Contact>, isThresholdValidated: Boolean, screenName: ScreenName, amount: String) {
        val params = ButtonTapParams.Builder().buttonLabel(ButtonLabel.SAVE).screenName(ScreenName.UNUSUAL_CARD_ACTIVITY).build()
        Analytics.log(ButtonTapEvent(params))

        if (!isChecked && Utility.isListValid(selectedContacts)) {
            viewStateEvent.value = ViewStateEvent.GSMErrorWhenNoTermsAccept
            return
        }
        saveButtonClicked(deliveryChannelChanged, selectedContacts, isThresholdValidated, screenName, amount)
    }

    /**
     * Saves only when something changed or the offering takes user input; otherwise the tap is
     * logged and the screen closes as cancelled.
     */
    fun saveButtonClicked(deliveryChannelChanged: Boolean, selectedContacts: List<Contact>, isThresholdValidated: Boolean, screenName: ScreenName, amount: String) {
        if (!deliveryChannelChanged && !isFormFieldChanged && !alert.isUserInputRequired) {
            trackSaveButtonTap(screenName)
            navigationEvent.value = NavigationEvent.AlertsDetailsCancelled
            return  // no saving changes if no field has changed
        }

        if (alert.isUserInputRequired) {
            // case for who do not allow to save empty contact and empty amount
            if (!selectedContacts.isEmpty() || TextUtils.isEmpty(alert.getThresholdAmount(alert.offeringCode))) {
                if (!isThresholdValidated) {
                    viewStateEvent.value = ViewStateEvent.AmountAccessibilityFocus
                    return
                }
            }
            trackSaveContacts(selectedContacts, screenName)
            trackSaveButtonTap(screenName)
            // An empty amount is sent as -1; Integer.valueOf throws NumberFormatException for text
            // that is not a whole number, such as "10.50".
            val strThreshold = if (TextUtils.isEmpty(amount)) "-1" else amount
            val thresholdValue = Integer.valueOf(strThreshold)
            saveAlerts(selectedContacts, thresholdValue)
        } else {
            trackSaveContacts(selectedContacts, screenName)
            // Offerings without user input always send amount 0 and log only the contact flags,
            // not the plain save tap.
            saveAlerts(selectedContacts, 0)
        }
    }

    /**
     * Every channel flag starts as "false" and turns "true" when a selected contact of that type
     * is present; SMS and PHONE_NUMBER both set text, and contacts with a null type are skipped by
     * continue.
     */
    private fun trackSaveContacts(selectedContacts: List<Contact>, name: ScreenName) {
        val paramBuilder = ButtonTapParams.Builder().buttonLabel(ButtonLabel.SAVE)
                                .screenName(name).text("false").pushNotifications("false").email("false")
        for (contact in selectedContacts) {
            when (contact.contactType ?: continue) {
                ContactType.SMS -> paramBuilder.text("true")
                ContactType.PUSH -> paramBuilder.pushNotifications("true")
                ContactType.EMAIL -> paramBuilder.email("true")
                ContactType.PHONE_NUMBER -> paramBuilder.text("true")
                else -> {
                }
            }
        }
        Analytics.log(ButtonTapEvent(paramBuilder.build()))
    }

    /**
     * The payload uses all verified contacts for the offering, not just the selected ones;
     * selection only shapes the contact offerings.
     */
    private fun saveAlerts(selectedContacts: List<Contact>, amount: Int) {
        viewStateEvent.value = ViewStateEvent.SaveBtnLoader(true)
        val alertsPreferenceToSave = buildUpdatedPreference(alert, getVerifiedContactsForOffering(alert), selectedContacts, amount)
        val alertsLiveData: LiveData<Resource<JsonElement>> = alertsRepository.putAlerts(panGuid, alertsPreferenceToSave)
        alertsResponseMediatorLiveData.addSource(alertsLiveData, { resource ->
            handleSaveResponse(resource)
        })
    }

    /**
     * On success the repository's cached alerts for this card are cleared before navigating with
     * the success message; every other status goes to the shared error handler.
     */
    private fun handleSaveResponse(resource: Resource<JsonElement>) {
        viewStateEvent.value = ViewStateEvent.SaveBtnLoader(false)

        if (resource.status == Resource.Status.SUCCESS) {
            alertsRepository.clearAlerts(panGuid)
            val msg = resourceProvider.getString(R.string.alerts_success_msg)
            navigationEvent.value = NavigationEvent.AlertsDetailsUpdated(msg)
        } else {
            handleErrorInResponse(resource.exception)
        }
    }

    private fun trackSaveButtonTap(name: ScreenName) {
        val params = ButtonTapParams.Builder().buttonLabel(ButtonLabel.SAVE).screenName(name).build()
        Analytics.log(ButtonTapEvent(params))
    }

    /**
     * The threshold must parse as a BigDecimal, which is why callers replace an empty amount with
     * "0" first.
     */
    private fun formatThresholdCurrency(threshold: String): CurrencyUtil.CurrencyMap? {
        val locale = alertsRepository.getAppResolvedLocale()
        return CurrencyUtil.format(locale, alertsPreference.currencyCode, BigDecimal(threshold), true)
    }

    /**
     * Prepaid preferences draw from verifiedPrepaidContacts, others from verifiedContacts, keeping
     * only types the offering supports.
     */
    private fun getVerifiedContactsForOffering(alert: ServiceOffering): List<Contact> {
        val contactsToReturn = ArrayList<Contact>()
        val verifiedContacts = if (alertsPreference.isPrepaidCategory) alertsPreference.verifiedPrepaidContacts else alertsPreference.verifiedContacts
        for (contact in verifiedContacts) {
            if (alert.isSupportedDeliveryChannel(contact.contactType)) {
                contactsToReturn.add(contact)
            }
        }
        return contactsToReturn
    }

    /**
     * Non-empty input passes through unchanged.
     */
    private fun getThresholdOrDefault(input: String): String {
        var returnValue = input
        // if low balance and none has previously entered the amount, return "0"
        if (TextUtils.isEmpty(input)) {
            if (AlertType.LOW_BALANCE_AMOUNT == alert.alertType) {
                return "0"
            } else {
                returnValue = alertsPreference.defaultThresholdAmount.toString()
            }
        }
        return returnValue
    }

    /**
     * Copies only nickname, last four digits and currency from the loaded preference and forces it
     * active; the edited offering carries just code, description and contact offerings, and
     * supported and delivery channels are nulled.
     */
    private fun buildUpdatedPreference(alert: ServiceOffering, fullContacts: List<Contact>, selectedContacts: List<Contact>, amount: Int): AlertsPreference {
        val alertsPrefPost = AlertsPreference()
        val isPrepaidCategory = alertsPreference.isPrepaidCategory
        alertsPrefPost.accountNickname = alertsPreference.accountNickname
        alertsPrefPost.lastFourDigits = alertsPreference.lastFourDigits
        alertsPrefPost.setIsActive(true)
        alertsPrefPost.currencyCode = alertsPreference.currencyCode

        val postOffering = ServiceOffering()
        postOffering.offeringCode = alert.offeringCode
        postOffering.offeringDescription = alert.offeringDescription
        postOffering.contactOfferings = buildContactOfferings(alert, selectedContacts, amount)
        postOffering.setSupportedDeliveryChannels(null)

        //prepare alert
        alertsPrefPost.setServiceOfferings(replaceOffering(alert, alertsPreference, postOffering))

        // prepare contacts
        alertsPrefPost.setContacts(if (isPrepaidCategory)
                                       prepaidContactsForOffering(alert)
                                   else
                                       buildContactsForAlert(alert, fullContacts))

        alertsPrefPost.setDeliveryChannels(null)
        return alertsPrefPost
    }

    /**
     * Keeps the loaded order and matches offeringCode exactly, with case mattering; if nothing
     * matches, the edited offering does not appear in the result.
     */
    private fun replaceOffering(current: ServiceOffering, alertsPref: AlertsPreference, update: ServiceOffering): List<ServiceOffering> {
        val updatedOffering = ArrayList<ServiceOffering>()
        for (offering in alertsPref.serviceOfferings) {
            if (offering.offeringCode == current.offeringCode) {
                updatedOffering.add(update)
            } else {
                updatedOffering.add(offering)
            }
        }
        return updatedOffering
    }

    /**
     * One ContactOffering per selected contact keyed by its guid; an empty selection yields an
     * empty list, which clears the offering's contacts in the payload.
     */
    private fun buildContactOfferings(offering: ServiceOffering, selectedContacts: List<Contact>, amount: Int): List<ContactOffering> {

        val contactOfferings = ArrayList<ContactOffering>()

        for (selectedContact in selectedContacts) {
            val co = ContactOffering()
            co.contactId = selectedContact.guid    // contact guid

            if (offering.isUserInputRequired) {
                val offeringCode = offering.offeringCode

                co.offeringProperties = listOf(buildOfferingProperty(offeringCode, amount))
            }

            contactOfferings.add(co)
        }

        return contactOfferings
    }

    /**
     * A low-balance offering uses its own code as the property name, others use "ThresholdAmount";
     * for example amount 25 gives value "25" either way.
     */
    private fun buildOfferingProperty(offeringCode: String, amount: Int): OfferingProperty {
        return if ((AlertType.LOW_BALANCE_AMOUNT == AlertType.getType(offeringCode))) {
            OfferingProperty(offeringCode, amount.toString())
        } else {
            OfferingProperty("ThresholdAmount", amount.toString())
        }
    }

    /**
     * Each contact is converted for the alert payload, and the repository's push contact is
     * appended when the offering supports push.
     */
    private fun buildContactsForAlert(alert: ServiceOffering, contacts: List<Contact>): List<Contact> {
        val contactsToReturn = ArrayList<Contact>()

        for (contact in contacts) {
            contactsToReturn.add(contact.convertForAlert())
        }

        if (alert.isSupportedDeliveryChannel(ContactType.PUSH)) {
            contactsToReturn.add(alertsRepository.pushContact)
        }
        return contactsToReturn
    }

    /**
     * Prepaid payloads take the repository's stored contacts for this card instead of the verified
     * list, plus the push contact when supported.
     */
    private fun prepaidContactsForOffering(alert: ServiceOffering): List<Contact> {
        val prepaidCardContacts = alertsRepository.getPrepaidCardContacts(panGuid)
        val prepaidContacts = ArrayList<Contact>(prepaidCardContacts)

        if (alert.isSupportedDeliveryChannel(ContactType.PUSH)) {
            prepaidContacts.add(alertsRepository.pushContact)
        }
        return prepaidContacts
    }

    private fun updatePrepaidContact(contact: Contact): LiveData<Resource<JsonElement>> {
        return alertsRepository.updatePrepaidContacts(contact, panGuid)
    }

    /**
     * Only country codes "US" and "CA" add a service-info line; others insert an empty string into
     * the template next to the customer support text.
     */
    private fun getUnusualActivityDescription(): String {

        val countryServiceInfo = if ("US" == VmcpAppData.getInstance().issuerConfig.countryCode) {
            resourceProvider.getString(R.string.unusual_activity_short_service_info_united_states)
        } else if ("CA" == VmcpAppData.getInstance().issuerConfig.countryCode) {
            resourceProvider.getString(R.string.unusual_activity_short_service_info_canada)
        } else {
            ""
        }

        val string = resourceProvider.getString(R.string.tc_prepaid_unusual_activity)
        return String.format(string, resourceProvider.getString(R.string.customer_support), countryServiceInfo)
    }

    /**
     * Logs the privacy link tap under the unusual-activity screen before asking the view to open
     * the legal screen.
     */
    fun termsAndPrivacyLinkClicked() {
        val params = LinkTapParams.Builder().linkLabel(LinkLabel.PRIVACY).screenName(ScreenName.UNUSUAL_CARD_ACTIVITY).build()
        Analytics.log(LinkTapEvent(params))
        viewStateEvent.value = ViewStateEvent.OpenLegalScreen
    }

    /**
     * Logs the carriers link tap under the unusual-activity screen before asking the view to show
     * the supported-carrier dialog.
     */
    fun carriersLinkClicked() {
        val params = LinkTapParams.Builder().linkLabel(LinkLabel.VIEW_SUPPORTED_CARRIERS).screenName(ScreenName.UNUSUAL_CARD_ACTIVITY).build()
        Analytics.log(LinkTapEvent(params))
        viewStateEvent.value = ViewStateEvent.ShowSupportedCarrierDialog
    }

}
