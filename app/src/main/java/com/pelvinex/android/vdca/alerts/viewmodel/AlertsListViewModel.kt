/*
 * Drives the alerts list screen for one card, loading alert preferences from AlertsRepository and
 * turning them into LiveData for view state, rows, navigation and dialogs. The caller must call
 * initialize with the card id before anything that reads panGuid, then getAlerts; each repository
 * response flows through a mediator into handleAlertsResponse, which stores alertsPreference and
 * picks the prepaid or non-prepaid path. For non-prepaid cards with contacts that have not
 * accepted terms, it sends one accept request per contact and shows a terms dialog once. Row
 * state, click handling and terms text all read the stored alertsPreference, so they require a
 * successful load first.
 */
package com.pelvinex.android.vdca.alerts.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonElement
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.rest.model.alerts.AlertType
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference
import com.pelvinex.android.common.rest.model.alerts.DeliveryChannel
import com.pelvinex.android.common.rest.model.alerts.PrepaidAlertType
import com.pelvinex.android.common.rest.model.alerts.ServiceOffering
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.rest.model.common.ContactType
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.common.utils.PhoneFormattingUtil
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.common.utils.livedata.QueueableMutableLiveData
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.alerts.AlertListViewState
import com.pelvinex.android.vdca.alerts.AlertRowViewState
import com.pelvinex.android.vdca.alerts.AlertsListNavigationEvent
import com.pelvinex.android.vdca.alerts.repository.AlertsRepository
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.rest.controller.CardStatusManager
import com.pelvinex.android.vmcp.utils.Util
import com.pelvinex.mobileEnablement.utilities.SingleLiveEvent
import javax.inject.Inject

/**
 * View model holding alert preference data for the alerts list screen.
 */
class AlertsListViewModel @Inject constructor(
    private val alertsRepository: AlertsRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    /**
     * Snapshot of the screen flags below; rebuilt by updateViewState from the private show/error
     * fields each time any of them changes.
     */
    private val viewState = MutableLiveData<AlertListViewState>()

    /**
     * Card id set by initialize; reading it earlier, directly or through getAlerts or the
     * eligibility and feature getters, throws because it is lateinit.
     */
    internal lateinit var panGuid: String
    private var acceptTermsLiveData = SingleLiveEvent<Unit>()
    private var serviceOfferingsLiveData = SingleLiveEvent<List<ServiceOffering>>()
    private val alertsPrepaidResponseMediatorLiveData: MediatorLiveData<AlertsPreference> = MediatorLiveData()
    /**
     * Assigned only on a successful, eligible-path response in handleAlertsResponse;
     * getRowAlertView, alertClick and getTermsText read it without checking, while
     * updateOptionMenu checks isInitialized first.
     */
    lateinit var alertsPreference: AlertsPreference
    private val acceptNonPrepaidAlertsTermsMediatorLiveData: MediatorLiveData<AlertsPreference> = MediatorLiveData()
    private var navigationEvent = SingleLiveEvent<AlertsListNavigationEvent>()
    private var alertRowViewState = QueueableMutableLiveData<AlertRowViewState>()
    private var showAlertsSection = false
    private var showAlertsTitle = false
    private var showErrorText = false
    private var errorText: String? = null
    /**
     * Set once the non-prepaid terms dialog has been triggered, so later reloads in this ViewModel
     * skip sending accept requests and showing the dialog again.
     */
    private var nonPrepaidDialogShownEvent = false
    private val showNonPrepaidTermsDialog = SingleLiveEvent<Unit>()

    /**
     * Each of these lazy properties just returns the matching private LiveData instance, so
     * observers and the view model share the same object.
     */
    val observeNonPrepaidTermsDialog: SingleLiveEvent<Unit> by lazy {
        showNonPrepaidTermsDialog
    }

    fun observeAlertsListViewState(): LiveData<AlertListViewState> = viewState

    val observeMediator: MediatorLiveData<AlertsPreference> by lazy {
        alertsPrepaidResponseMediatorLiveData
    }

    val observeMediatorTerms: MediatorLiveData<AlertsPreference> by lazy {
        acceptNonPrepaidAlertsTermsMediatorLiveData
    }

    val observeNavigationEvent: SingleLiveEvent<AlertsListNavigationEvent> by lazy {
        navigationEvent
    }

    val observeServiceOfferingsLiveData: SingleLiveEvent<List<ServiceOffering>> by lazy {
        serviceOfferingsLiveData
    }

    val observeAcceptTermsLiveData: SingleLiveEvent<Unit> by lazy {
        acceptTermsLiveData
    }

    val observeAlertRowViewState: MutableLiveData<AlertRowViewState> by lazy {
        alertRowViewState
    }

    fun initialize(panGuid: String) {
        this.panGuid = panGuid
    }

    /**
     * Resets the section and error flags and emits a loading state before the request, so a reload
     * never shows stale content while waiting.
     */
    fun getAlerts() {
        showAlertsSection = false
        showErrorText = false
        updateViewState(isLoading = true)
        val alertPreferenceObs = alertsRepository.getAlerts(panGuid)
        // The mediator forwards every emission of the repository LiveData to handleAlertsResponse,
        // passing card eligibility from CardStatusManager as the second argument.
        alertsPrepaidResponseMediatorLiveData.addSource(alertPreferenceObs) { resource: Resource<AlertsPreference> ->
            handleAlertsResponse(
                resource,
                isPanEligibleForAlerts
            )
        }
    }

    /**
     * Per-card feature flag; when false, even a successful response is treated like a failure and
     * shows the empty-list text.
     */
    private val isAlertNotificationsSupported: Boolean
        private get() = FeaturesUtil.isCardFeatureSupported(
            panGuid,
            AppFeatures.ALERT_NOTIFICATIONS
        )

    /**
     * The isInitialLoad parameter receives isPanEligibleForAlerts, so the else branch at the end
     * runs for ineligible cards and shows the not-configured message.
     */
    private fun handleAlertsResponse(
        alertsPreferenceResource: Resource<AlertsPreference>,
        isInitialLoad: Boolean
    ) {
        // Any non-success status, missing data or unsupported feature lands here, so loading stops
        // and the base class handles the exception, which may be null.
        if (alertsPreferenceResource.status != Resource.Status.SUCCESS || alertsPreferenceResource.data == null ||
            !isAlertNotificationsSupported
        ) {
            showErrorText = false
            errorText = resourceProvider.getString(R.string.alerts_empty_list)
            updateViewState(isLoading = false)
            handleErrorInResponse(alertsPreferenceResource.exception)
        } else {
            alertsPreference = alertsPreferenceResource.data!!
            if (isInitialLoad) {
                // Prepaid cards show the option menu, the alerts section and prepaid-sorted
                // offerings; a later navigation value replaces the menu event when a contact
                // channel is supported.
                if (alertsPreference.isPrepaidCategory) {
                    navigationEvent.value = AlertsListNavigationEvent.ShowOptionMenu
                    showAlertsSection = true
                    serviceOfferingsLiveData.value =
                        PrepaidAlertType.getSortedAlerts(alertsPreference.serviceOfferings)
                    // Email or phone takes the first branch and SMS the second; either one sets
                    // the title flag and asks for the prepaid contact info screen.
                    if (alertsPreference.isSupportedDeliveryChannel(ContactType.EMAIL) ||
                        alertsPreference.isSupportedDeliveryChannel(ContactType.PHONE_NUMBER)
                    ) {
                        showAlertsTitle = true
                        navigationEvent.value = AlertsListNavigationEvent.PrepaidContactInfo
                    } else if (alertsPreference.isSupportedDeliveryChannel(ContactType.SMS)) {
                        showAlertsTitle = true
                        navigationEvent.value = AlertsListNavigationEvent.PrepaidContactInfo
                    }
                    updateViewState(isLoading = false)
                } else {
                    // Non-prepaid offerings are sorted by the preference model rather than by
                    // PrepaidAlertType.
                    serviceOfferingsLiveData.value =
                        alertsPreference.sortedServiceOfferings
                    // Only when the dialog was not yet triggered and there are contacts without
                    // accepted terms; the section stays hidden and loading stays on until the user
                    // acts on the dialog.
                    if (!nonPrepaidDialogShownEvent &&
                        Utility.isListValid(alertsPreference.termsNotAcceptedContacts)
                    ) {
                        acceptNonPrepaidTermsForContacts()
                        showNonPrepaidTermsDialog.call()
                        showAlertsSection = false
                        nonPrepaidDialogShownEvent = true
                        updateViewState(isLoading = true)
                    } else {
                        showAlertsSection = true
                        updateViewState(isLoading = false)
                    }
                }
            } else {
                showErrorText = true
                errorText = resourceProvider.getString(R.string.alerts_not_configured)
                updateViewState(isLoading = false)
            }
        }
    }

    /**
     * Sets the flow name on the alerts repository.
     */
    fun setFlowName(flowName: FlowName) {
        alertsRepository.setFlowName(flowName)
    }

    /**
     * Hides the alerts section and stops the loading state, leaving the screen without the list
     * after the dialog closes.
     */
    fun dismissAlertDialog() {
        showAlertsSection = false
        updateViewState(isLoading = false)
    }

    /**
     * Calls clearAlerts on the repository for this card before fetching again, so getAlerts runs
     * its full response handling on the new result.
     */
    fun loadNonPrepaidAlerts() {
        alertsRepository.clearAlerts(panGuid)
        getAlerts()
    }

    /**
     * postValue lets this run from any thread; the flags are read now, but observers get the value
     * on the main thread, and only the last of several quick posts may arrive.
     */
    private fun updateViewState(isLoading: Boolean) {
        viewState.postValue(
            AlertListViewState(
                isLoading,
                showAlertsSection = showAlertsSection,
                showAlertsTitle = showAlertsTitle,
                showErrorText = showErrorText,
                errorText = errorText
            )
        )
    }

    /**
     * Builds a readable list of formatted phone numbers using a 1-based index: for three contacts,
     * i=1 appends "A, ", i=2 equals size-1 and appends "B and ", i=3 appends "C", giving "A, B and
     * C".
     */
    fun getContactsString(termsNotAcceptedContacts: List<Contact>): String {
        val phones = StringBuilder()
        var i = 1
        for (contact in termsNotAcceptedContacts) {
            val phoneNumber =
                PhoneFormattingUtil.getUsaPhoneNumberWithCountryCode(contact.contactValue)
            // For two contacts, i=1 already equals size-1, giving "A and B"; a single contact gets
            // no separator, and an empty list returns an empty string.
            if (termsNotAcceptedContacts.size > 1 && i < termsNotAcceptedContacts.size - 1) {
                phones.append(phoneNumber).append(", ")
            } else if (termsNotAcceptedContacts.size > 1 && i == termsNotAcceptedContacts.size - 1) {
                phones.append(phoneNumber).append(" ").append(resourceProvider.getString(R.string.and))
                    .append(" ")
            } else {
                phones.append(phoneNumber)
            }
            i++
        }
        return phones.toString()
    }

    /**
     * Starts one accept-terms request per pending contact and attaches each to the same mediator,
     * so handleAcceptTermsResponse runs once per contact response.
     */
    private fun acceptNonPrepaidTermsForContacts() {
        for (contact in alertsPreference.termsNotAcceptedContacts) {
            // A request is sent for each contact in the list.
            if (alertsPreference.termsNotAcceptedContacts.isNotEmpty()) {
                acceptNonPrepaidAlertsTermsMediatorLiveData.addSource(
                    alertsRepository.acceptNonPrepaidAlertsTerms(contact),
                    Observer { resource: Resource<JsonElement> ->
                        handleAcceptTermsResponse(resource)
                    })
            }
        }
    }

    /**
     * Each successful response fires acceptTermsLiveData, so several contacts can fire it several
     * times; a failure puts the exception message into the base class dialog error LiveData.
     */
    private fun handleAcceptTermsResponse(resource: Resource<JsonElement>) {
        if (resource.status == Resource.Status.SUCCESS) {
            acceptTermsLiveData.call()
        } else {
            dialogErrorLiveData.value = resource.exception!!.localizedMessage
        }
    }

    /**
     * Works out state text, colour, title, view id and alpha for one offering and pushes them as
     * one row state; the queueable LiveData is meant to keep each row when the screen asks for
     * several in a row.
     */
    fun getRowAlertView(alert: ServiceOffering) {
        val alertStateText = getAlertStateText(
            alert, alertsPreference.isPrepaidCategory,
            alertsRepository.isAppLevelNotificationEnabled
        )
        val colorResId = getStateColor(alertStateText)
        val title = getAlertTitle(alert, alertsPreference.isPrepaidCategory)
        val alertRowResId = getAlertRowId(alert)
        val alertRowAlphaValue = getAlertAlpha(alertsPreference.isPrepaidCategory, alert)
        alertRowViewState.setValue(
            AlertRowViewState(
                alertStateText,
                colorResId,
                title,
                alertRowResId,
                alertRowAlphaValue,
                alert
            )
        )
    }

    /**
     * Logs analytics for the current selection first; navigation to the alert detail happens only
     * for fully opaque rows, so dimmed rows at 0.5 log the tap and do nothing else.
     */
    fun alertClick(alert: ServiceOffering, alertAlpha: Float) {
        trackAlertToggle(alert, isAlertSelected(alert, alertsPreference.isPrepaidCategory))
        if (alertAlpha == 1.0f) {
            navigationEvent.setValue(AlertsListNavigationEvent.AlertSelected(alert))
        }
    }

    /**
     * Prepaid rule for whether a row is usable: an email channel with a non-empty email contact,
     * or a phone/SMS channel with a verified phone that has a value, counts only when the
     * preference has at least one contact.
     */
    private fun hasValidDeliveryContact(serviceOffering: ServiceOffering): Boolean {
        val contacts = alertsPreference.contacts
        if (contacts.isNotEmpty()) {
            if (serviceOffering.isSupportedDeliveryChannel(ContactType.EMAIL)) {
                if (alertsPreference.emailContact != null) {
                    if (!TextUtils.isEmpty(alertsPreference.emailContact.contactValue)) {
                        return true
                    }
                }
            }
            if (serviceOffering.isSupportedDeliveryChannel(ContactType.PHONE_NUMBER) ||
                serviceOffering.isSupportedDeliveryChannel(ContactType.SMS)
            ) {
                if (alertsPreference.phoneContact != null) {
                    if (alertsPreference.phoneContact.isVerified &&
                        !TextUtils.isEmpty(alertsPreference.phoneContact.contactValue)
                    ) {
                        return true
                    }
                }
            }
        }
        // Otherwise a push-capable offering still counts, unless it has no prepaid type or it is
        // the unusual-activity alert, which always needs a real contact.
        return serviceOffering.isSupportedDeliveryChannel(ContactType.PUSH) && serviceOffering.prepaidAlertType != null &&
            serviceOffering.prepaidAlertType.titleResource != R.string.prepaid_alert_unusual_activity_title
    }

    /**
     * Non-prepaid rule: email needs an email contact, but SMS, phone or push support alone is
     * enough; an offering with no channels is never available.
     */
    private fun isDeliveryChannelAvailable(serviceOffering: ServiceOffering): Boolean {
        val deliveryChannels: List<DeliveryChannel?> = serviceOffering.supportedDeliveryChannels
        if (deliveryChannels.isNotEmpty()) {
            if (serviceOffering.isSupportedDeliveryChannel(ContactType.EMAIL)) {
                if (alertsPreference.emailContact != null) {
                    return true
                }
            }
            return serviceOffering.isSupportedDeliveryChannel(ContactType.SMS) ||
                serviceOffering.isSupportedDeliveryChannel(ContactType.PHONE_NUMBER) ||
                serviceOffering.isSupportedDeliveryChannel(ContactType.PUSH)
        }
        return false
    }

    private val isPanEligibleForAlerts: Boolean
        private get() = CardStatusManager.isCardEligibleForAlerts(panGuid)

    private fun isPrepaidAlertSubscribed(serviceOffering: ServiceOffering): Boolean {
        return alertsPreference.isPrepaidAlertSubscribed(serviceOffering)
    }

    /**
     * Maps the offering to a fixed view id, checking the non-prepaid type first and then the
     * prepaid type; low balance and account credit share one id.
     */
    private fun getAlertRowId(serviceOfferingType: ServiceOffering): Int {
        val nonPrepaidAlertType: AlertType? = serviceOfferingType.alertType
        if (nonPrepaidAlertType != null) {
            when (nonPrepaidAlertType) {
                AlertType.TRANSACTION_THRESHOLD -> return R.id.alert_transaction_amount
                AlertType.CARD_NOT_PRESENT -> return R.id.alert_card_not_present
                AlertType.INTERNATIONAL_TRANSACTION -> return R.id.alert_international_transaction
                AlertType.DECLINE -> return R.id.alert_decline
                AlertType.GASOLINE -> return R.id.alert_gas_station
                AlertType.ATM_WITHDRAWAL -> return R.id.alert_atm_withdrawal
                AlertType.LOW_BALANCE_AMOUNT, AlertType.ACCOUNT_CREDIT -> return R.id.alert_low_balance_amount
            }
        }

        val alertType: PrepaidAlertType? = serviceOfferingType.prepaidAlertType
        if (alertType != null) {
            when (alertType) {
                PrepaidAlertType.LOW_BALANCE -> {
                    return R.id.prepaid_alert_low_balance
                }
                PrepaidAlertType.CHANGE_OF_CARD_STATUS -> {
                    return R.id.prepaid_alert_change_of_card_status
                }

                PrepaidAlertType.DAILY_BALANCE -> {
                    return R.id.prepaid_alert_daily_balance
                }

                PrepaidAlertType.PENDING_DEPOSIT -> {
                    return R.id.prepaid_alert_pending_deposit
                }

                PrepaidAlertType.VALUE_LOAD -> {
                    return R.id.prepaid_alert_value_load
                }

                PrepaidAlertType.DECLINED_TRANSACTIONS -> {
                    return R.id.prepaid_alert_declined_transactions
                }

                PrepaidAlertType.UNUSUAL_CARD_ACTIVITY -> {
                    return R.id.prepaid_alert_unusual_card_activity
                }

                PrepaidAlertType.FUNDS_TRANSFER_REQUESTED -> {
                    return R.id.prepaid_alert_funds_transfer_requested
                }

                PrepaidAlertType.PROFILE_DATA_UPDATED -> {
                    return R.id.prepaid_alert_profile_data_updated
                }

                PrepaidAlertType.APPROVED_PENDING_TRANSACTIONS -> {
                    return R.id.prepaid_alert_approved_pending_transactions
                }
            }
        }

        // 0 means neither type gave a mapped id, including when both types are null.
        return 0
    }

    /**
     * True only when the offering has exactly one contact offering and the repository reports it
     * as selected.
     */
    private fun isSingleContactSelected(serviceOffering: ServiceOffering): Boolean {
        return (serviceOffering.contactOfferings.size == 1
            && alertsRepository.isContactSelected(serviceOffering))
    }

    /**
     * Records the tapped alert as "<screen>: On" or "<screen>: Off", using the alert's screen name
     * from its offering code and the state when tapped.
     */
    private fun trackAlertToggle(serviceOffering: ServiceOffering, isChecked: Boolean) {
        val screenValue = ScreenName.getAlertsScreenName(serviceOffering.offeringCode).value
        val stateValue =
            resourceProvider.getString(if (isChecked) R.string.common_bt_on else R.string.common_bt_off)
        val linkLabel = String.format("%s: %s", screenValue, stateValue)
        val params = LinkTapParams.Builder().stringLinkLabel(linkLabel).screenName(
            ScreenName.ALERTS
        ).build()
        Analytics.log(LinkTapEvent(params))
    }

    /**
     * Prefers the localized title of the matching alert type and falls back to the server
     * description when that type is null.
     */
    private fun getAlertTitle(serviceOffering: ServiceOffering, isPrepaid: Boolean): String {
        return if (isPrepaid) {
            serviceOffering.prepaidAlertType?.let { resourceProvider.getString(it.titleResource) }
                ?: serviceOffering.offeringDescription
        } else {
            serviceOffering.alertType?.let {
                resourceProvider.getString(it.offeringNameResource)
            }
                ?: serviceOffering.offeringDescription
        }
    }

    /**
     * Non-prepaid selection comes from the offering itself; prepaid selection is asked of the
     * stored preference.
     */
    private fun isAlertSelected(serviceOffering: ServiceOffering, isPrepaid: Boolean): Boolean {
        return if (!isPrepaid) {
            serviceOffering.isSelected
        } else {
            isPrepaidAlertSubscribed(serviceOffering)
        }
    }

    /**
     * Starts as Off and becomes On when selected; with a single selected contact, the app-level
     * notification flag decides, so On becomes Off when notifications are disabled.
     */
    private fun getAlertStateText(
        serviceOffering: ServiceOffering,
        isPrepaid: Boolean,
        appLevelNotificationStatus: Boolean
    ): String {
        var stateText = resourceProvider.getString(R.string.common_bt_off)
        if (isAlertSelected(serviceOffering, isPrepaid)) {
            stateText = resourceProvider.getString(R.string.common_bt_on)
            if (isSingleContactSelected(serviceOffering)) {
                stateText =
                    if (appLevelNotificationStatus) resourceProvider.getString(R.string.common_bt_on)
                    else resourceProvider.getString(R.string.common_bt_off)
            }
        }
        return stateText
    }

    /**
     * Colour follows the text by comparing it with the localized On string, so it stays consistent
     * with getAlertStateText.
     */
    private fun getStateColor(stateText: String): Int {
        return if (stateText == resourceProvider.getString(R.string.common_bt_on)) R.color.alert_state_on_color
        else R.color.default_label_text_color
    }

    /**
     * Returns 0.5 to dim a row that cannot deliver: prepaid rows lacking a valid contact, or
     * non-prepaid rows with no usable channel that also need no user input. alertClick compares
     * against exactly 1.0.
     */
    private fun getAlertAlpha(
        isPrepaid: Boolean,
        serviceOffering: ServiceOffering
    ): Float {
        var alpha = 1.0f
        if (isPrepaid) {
            if (!hasValidDeliveryContact(serviceOffering)) {
                alpha = 0.5f
            }
        } else {
            if (!isDeliveryChannelAvailable(serviceOffering) &&
                !serviceOffering.isUserInputRequired
            ) {
                alpha = 0.5f
            }
        }
        return alpha
    }

    /**
     * Fills the terms template with, in order, the joined contact list, the customer support text
     * and the bolded issuer agreement text.
     */
    fun getTermsText(): String {
        val termsForText = resourceProvider.getString(R.string.tc_nonprepaid_accept)
        return String.format(
            termsForText, this.getContactsString(
                alertsPreference.termsNotAcceptedContacts
            ),
            resourceProvider.getString(R.string.customer_support),
            Util.getBoldString(resourceProvider.getString(R.string.non_prepaid_issuer_agreement_text))
        )
    }

    /**
     * Only the exact name "terms" opens terms and conditions; every other name, including null,
     * opens the privacy policy.
     */
    fun tncLinkClicked(name: String) {
        val legalType = if (TextUtils.equals(
                "terms",
                name
            )
        ) LegalInformationData.LegalType.TERMS_CONDITIONS else LegalInformationData.LegalType.PRIVACY_POLICY
        navigationEvent.setValue(AlertsListNavigationEvent.LegalActivityOnTncLinkClicked(legalType))
    }

    /**
     * Shows the option menu when the loaded alerts belong to a prepaid card.
     */
    fun updateOptionMenu() {
        // The isInitialized guard keeps this safe to call before the first successful load, when
        // reading the lateinit field would throw.
        if (::alertsPreference.isInitialized) {
            if (alertsPreference.isPrepaidCategory) {
                navigationEvent.value = AlertsListNavigationEvent.ShowOptionMenu
            }
        }
    }

    /**
     * Only logs the back tap for analytics; navigation itself is left to the caller.
     */
    fun onBackPressed() {
        val backButtonTapEvent = ButtonTapParams.Builder().buttonLabel(ButtonLabel.BACK)
            .screenName(ScreenName.ALERTS).build()
        Analytics.log(ButtonTapEvent(backButtonTapEvent))
    }
}
