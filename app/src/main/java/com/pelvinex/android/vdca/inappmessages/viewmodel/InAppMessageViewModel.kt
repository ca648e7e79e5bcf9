/*
 * Decides which in-app message, if any, appears on a card in the cards carousel, and publishes the
 * result through three LiveData streams: card view data, a navigation destination and a hide flag.
 * refresh is the entry point. For an inactive card it maps the repository's card state string to
 * fixed message content. For an active card it picks the first campaign rule, by ascending
 * priority, whose &&-joined conditions all hold and that is not yet recorded for the card. The
 * chosen rule, destination and card are kept in fields, so later UI calls (action click, dismiss,
 * feature screens opened) can navigate, log a close event and save the rule as shown for that
 * card.
 */
package com.pelvinex.android.vdca.inappmessages.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ModalLoadEvent
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.inappmessages.model.CampaignRules
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageCardViewData
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageDestination
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageInfoForCard
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageRules
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageUserData
import com.pelvinex.android.vdca.inappmessages.repository.IInAppMessageRepository
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorStore
import com.pelvinex.android.vmcp.utils.PayInStoreUtils
import javax.inject.Inject

/**
 * Regex source for one whitespace character; used with replace, so every space, tab or newline is
 * removed from rule strings, not only the first.
 */
private const val spaceDelimiter: String = "\\s"
/**
 * Joins the frozen-card message and the optional remote error text onto separate lines.
 */
private const val newLineSeparator: String = "\n"

class InAppMessageViewModel @Inject constructor(
    private val inAppMessageRepository: IInAppMessageRepository,
    private val paymentRepository: PaymentRepository,
    private val resourceProvider: ResourceProvider
) :
    ViewModel() {

    /**
     * Emits the content to draw; in the active-card path it is set only when a rule maps to a
     * destination with view data.
     */
    private val inAppMessageCardDetailsLiveData = MutableLiveData<InAppMessageCardViewData>()
    private val destinationLiveData = MutableLiveData<InAppMessageDestination>()
    /**
     * Only ever set to true; the UI reads each emission as a request to hide the message.
     */
    private val hideInAppMessageLiveData = MutableLiveData<Boolean>()
    /**
     * Cleared on every non-null refresh, then set from either the card state or the selected rule;
     * a null value makes actionClicked, cardControlsLaunched and quickAlertsLaunched do nothing
     * beyond dismissing.
     */
    private var inAppMessageDestination: InAppMessageDestination? = null
    /**
     * Assigned only inside selectEligibleRule; dismissCurrentMessage and the store/update helpers
     * read it, so they need a prior successful rule selection, or lateinit access throws.
     */
    private lateinit var selectedRule: CampaignRules
    /**
     * Card that every later call acts on, set only by refresh; it keys the per-card user data, the
     * shown flag and the payment instrument lookup.
     */
    private var panGuidOfSelectedCard: String = ""
    /**
     * Decides whether actionClicked dismisses before navigating, and is also a condition in three
     * of the eligibility checks.
     */
    private var cardActiveStatus = false

    /**
     * A null panGuid leaves all state unchanged and posts nothing. The inactive branch ignores
     * campaign rules entirely, and the active branch ignores card state.
     */
    fun refresh(panGuid: String?, isCardActive: Boolean) {
        panGuid?.let {
            panGuidOfSelectedCard = it
            cardActiveStatus = isCardActive
            // Reset first, so a destination from the previously selected card cannot leak into
            // this card's clicks.
            inAppMessageDestination = null
            val cardState = inAppMessageRepository.getCardState(panGuid)
            //If the card is non activated then check for state of the card and show the in-app message accordingly
            if (!isCardActive) {
                // With a null state nothing is posted, not even a hide, so the UI keeps whatever
                // it last showed.
                cardState?.let {
                    cardViewDataForState(cardState)?.let { cardData ->
                        inAppMessageCardDetailsLiveData.value = cardData
                    }
                    // Only the unverified and expired states yield a destination; the other states
                    // show a message whose action leads nowhere.
                    inAppMessageDestination = destinationForCardState(cardState)
                }
            } else {
                //To prevent from multiple display of in-app message
                if (!inAppMessageRepository.isInAppMessageShownForCard(panGuid)) {
                    // selectEligibleRule also sets selectedRule and the destination as side
                    // effects; they must be set before cardViewDataForDestination reads them.
                    if (selectEligibleRule()) {
                        //Present the in-app message to the user if the rule is matched
                        cardViewDataForDestination()?.also {
                            inAppMessageCardDetailsLiveData.value = it
                        }
                    } else {
                        //Hide the in-app message when no rule matches
                        hideInAppMessageLiveData.value = true
                    }
                } else {
                    //Hide the in-app message if it was already shown for the card
                    hideInAppMessageLiveData.value = true
                }
            }
        }
    }

    /**
     * Example: "EXPIRED" gives CARD_STATE_EXPIRED, while "FDIC_FROZEN" gives null even though it
     * has view data.
     */
    private fun destinationForCardState(cardState: String?): InAppMessageDestination? {
        cardState?.let {
            when (it) {
                "UNVERIFIED_CARD" -> return InAppMessageDestination.CARD_STATE_UNVERIFIED
                "EXPIRED" -> return InAppMessageDestination.CARD_STATE_EXPIRED
                else -> return null
            }
        }
        return null
    }

    /**
     * Every known state logs a modal load event with a state-specific label before returning view
     * data. Unknown or null states post a hide and return null, so callers need not hide on null
     * themselves.
     */
    private fun cardViewDataForState(cardState: String?): InAppMessageCardViewData? {
        cardState?.let {
            when (it) {
                "FDIC_FROZEN" -> {
                    val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                        .eventLabel(EventLabel.FDIC_FROZEN_CARD_IN_APP).build()
                    Analytics.log(ModalLoadEvent(modalLoadEventParams))
                    return InAppMessageCardViewData(
                        resourceProvider.getString(R.string.in_app_message_frozen_card_header_text),
                        frozenCardMessage(),
                        R.drawable.ic_in_app_msg_card_frozen,
                        false
                    )
                }
                "UNVERIFIED_CARD" -> {
                    val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                        .eventLabel(EventLabel.UNVERIFIED_CARD_IN_APP).build()
                    Analytics.log(ModalLoadEvent(modalLoadEventParams))
                    return InAppMessageCardViewData(
                        resourceProvider.getString(R.string.in_app_message_unverified_card_header_text),
                        resourceProvider.getString(R.string.in_app_message_unverified_card_message),
                        R.drawable.ic_in_app_msg_card_state_unverified,
                        false,
                        resourceProvider.getString(R.string.in_app_message_unverified_card_action_text)
                    )
                }
                "FRAUD_BLOCKED" -> {
                    val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                        .eventLabel(EventLabel.UNAVAILABLE_CARD_IN_APP).build()
                    Analytics.log(ModalLoadEvent(modalLoadEventParams))
                    return InAppMessageCardViewData(
                        resourceProvider.getString(R.string.in_app_message_frozen_card_header_text),
                        fraudCardMessage(),
                        R.drawable.ic_in_app_msg_card_frozen, false
                    )
                }
                "DECEASED" -> {
                    val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                        .eventLabel(EventLabel.UNAVAILABLE_CARD_IN_APP).build()
                    Analytics.log(ModalLoadEvent(modalLoadEventParams))
                    return InAppMessageCardViewData(
                        resourceProvider.getString(R.string.in_app_message_frozen_card_header_text),
                        fraudCardMessage(),
                        R.drawable.ic_in_app_msg_card_frozen, false
                    )
                }
                "OTHER" -> {
                    val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                        .eventLabel(EventLabel.UNAVAILABLE_CARD_IN_APP).build()
                    Analytics.log(ModalLoadEvent(modalLoadEventParams))
                    return InAppMessageCardViewData(
                        resourceProvider.getString(R.string.in_app_message_frozen_card_header_text),
                        fraudCardMessage(),
                        R.drawable.ic_in_app_msg_card_frozen, false
                    )
                }
                "EXPIRED" -> {
                    // The feature flag picks the variant. With it, the frozen icon is used and no
                    // action text is passed; without it, the expired icon and an action text are
                    // used. The destination stays CARD_STATE_EXPIRED either way.
                    return if (FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT)) {
                        val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                            .eventLabel(EventLabel.CARD_EXPIRED_SIM_IN_APP).build()
                        Analytics.log(ModalLoadEvent(modalLoadEventParams))
                        return InAppMessageCardViewData(
                            resourceProvider.getString(R.string.in_app_message_expired_card_header_text),
                            resourceProvider.getString(R.string.in_app_message_expired_card_sim_app_message),
                            R.drawable.ic_in_app_msg_card_frozen, false

                        )
                    } else {
                        val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                            .eventLabel(EventLabel.CARD_EXPIRED_NON_SIM_IN_APP).build()
                        Analytics.log(ModalLoadEvent(modalLoadEventParams))
                        return InAppMessageCardViewData(
                            resourceProvider.getString(R.string.in_app_message_expired_card_header_text),
                            resourceProvider.getString(R.string.in_app_message_expired_card_message),
                            R.drawable.ic_in_app_msg_card_state_expired, false,
                            resourceProvider.getString(R.string.in_app_message_expired_card_action_text)
                        )
                    }
                }
                "ISSUED" -> {
                    val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                        .eventLabel(EventLabel.ISSUED_STATUS_CARD_IN_APP).build()
                    Analytics.log(ModalLoadEvent(modalLoadEventParams))
                    return InAppMessageCardViewData(
                        resourceProvider.getString(R.string.in_app_message_frozen_card_header_text),
                        resourceProvider.getString(R.string.in_app_message_issued_card_message),
                        R.drawable.ic_in_app_msg_card_frozen, false

                    )
                }
                else -> {
                    // Unrecognised states hide the message rather than leave earlier content
                    // showing.
                    hideInAppMessageLiveData.value = true
                    return null
                }
            }
        }
        hideInAppMessageLiveData.value = true
        return null
    }

    /**
     * Fills the format string's placeholder with the localized customer support text.
     */
    private fun fraudCardMessage(): String {
        val customerSupportText = resourceProvider.getString(R.string.customer_support)
        return String.format(
            resourceProvider.getString(R.string.in_app_message_fraud_card_message),
            customerSupportText
        )
    }

    /**
     * Builds the same kind of message as fraudCardMessage, then appends the remote error text
     * stored under a fixed code when that lookup returns non-null; otherwise only the core message
     * is returned.
     */
    private fun frozenCardMessage(): String {
        val customerSupportText = resourceProvider.getString(R.string.customer_support)
        val coreMessage = String.format(
            resourceProvider.getString(R.string.in_app_message_frozen_card_message),
            customerSupportText
        )
        val fdicErrorCode = "DPS_70000"
        return RemoteErrorStore.getErrorString(fdicErrorCode)?.let { message ->
            "$coreMessage$newLineSeparator$message"
        } ?: coreMessage
    }

    /**
     * For an active card the message is dismissed and saved as shown before navigating; for an
     * inactive card it stays visible and only navigation happens.
     */
    fun actionClicked() {
        if (cardActiveStatus)
            dismissCurrentMessage()
        inAppMessageDestination?.let {
            destinationLiveData.value = it
        }
    }

    /**
     * Logs the close event before dismissing, because dismissing does not clear the destination
     * the event is chosen from.
     */
    fun messageCardDismissed() {
        reportCloseButtonEvent()
        dismissCurrentMessage()
    }

    /**
     * The visited key is the user guid followed by the given panGuid, the same format matchesRules
     * checks for the card-controls-not-viewed rule. Example: user "u1" and card "p9" store "u1p9".
     */
    fun cardControlsLaunched(panGuid: String) {
        inAppMessageDestination?.also {
            // The repository's set is updated in place when it exists, else a new one is made;
            // either way it is written back whole.
            val visitedStatusForCardControls = inAppMessageRepository.visitedStatusForCardControls ?: HashSet()
            visitedStatusForCardControls.add("${inAppMessageRepository.getUserGuid()}$panGuid")
            inAppMessageRepository.userViewedCardControlsForCard(visitedStatusForCardControls)
            // The visit is recorded whatever the destination, but the message is dismissed only if
            // it pointed to card controls.
            if (it == InAppMessageDestination.CARD_CONTROLS) {
                dismissCurrentMessage()
            }
        }
    }

    /**
     * Same flow as cardControlsLaunched, but for the quick alerts visited set and destination.
     */
    fun quickAlertsLaunched(panGuid: String) {
        inAppMessageDestination?.also {
            val visitedStatusForQuickAlerts = inAppMessageRepository.visitedStatusForQuickAlerts ?: HashSet()
            visitedStatusForQuickAlerts.add("${inAppMessageRepository.getUserGuid()}$panGuid")
            inAppMessageRepository.setUserViewedQuickAlertsForCard(visitedStatusForQuickAlerts)
            if (it == InAppMessageDestination.QUICK_ALERTS) {
                dismissCurrentMessage()
            }
        }
    }

    /**
     * Returns the mutable stream itself, so observers could also post to it.
     */
    fun observeForMessageCardDetails(): MutableLiveData<InAppMessageCardViewData> {
        return inAppMessageCardDetailsLiveData
    }

    fun observeNavigationForInAppMessage(): MutableLiveData<InAppMessageDestination> {
        return destinationLiveData
    }

    fun hideInAppMessage(): MutableLiveData<Boolean> {
        return hideInAppMessageLiveData
    }

    /**
     * Card-state destinations and null push no close event.
     */
    private fun reportCloseButtonEvent() {
        when (inAppMessageDestination) {
            InAppMessageDestination.QUICK_ALERTS -> {
                inAppMessageRepository.pushCloseButtonEvent(ModalName.QUICK_ALERTS_IN_APP)
            }
            InAppMessageDestination.CARD_CONTROLS -> {
                inAppMessageRepository.pushCloseButtonEvent(ModalName.CARD_CONTROLS_IN_APP)
            }
            InAppMessageDestination.SET_UP_PAY_IN_STORE -> {
                inAppMessageRepository.pushCloseButtonEvent(ModalName.PAY_IN_STORE_SETUP_IN_APP)
            }
            InAppMessageDestination.DEFAULT_PAYMENT_APP -> {
                inAppMessageRepository.pushCloseButtonEvent(ModalName.DEFAULT_PAYMENT_APP)
            }
            else -> {}
        }
    }

    /**
     * Order matters: hide the message, mark the card as shown so the next refresh hides it, then
     * record the rule so isRuleNotShown skips it in future.
     */
    private fun dismissCurrentMessage() {
        hideInAppMessageLiveData.value = true
        inAppMessageRepository.shownInAppMessageForCard(panGuidOfSelectedCard)
        if (loadUserData() == null) {
            storeNewRuleForCard()
        } else {
            updateRuleForCard()
        }
    }

    /**
     * Runs only when no user data exists yet, so a map holding just this card is written as the
     * whole user data.
     */
    private fun storeNewRuleForCard() {
        val inAppMessageUserInfo = hashMapOf<String, InAppMessageInfoForCard>()
        val ruleSet = hashSetOf<String>().apply {
            add(normalizeRule(selectedRule.featureName, selectedRule.rules))
        }
        inAppMessageUserInfo[panGuidOfSelectedCard] = InAppMessageInfoForCard(ruleSet)
        inAppMessageRepository.updateInAppMessageUserData(InAppMessageUserData(inAppMessageUserInfo))
    }

    /**
     * Reloads user data from the repository. If the card already has an entry, its rule set is
     * extended in place and adding a duplicate id changes nothing; otherwise a new single-rule
     * entry is created.
     */
    private fun updateRuleForCard() {
        loadUserData()?.also {
            val card = currentCardInfo()
            val destinationRulesForCard = if (card == null) {
                val ruleSet = hashSetOf<String>().apply {
                    add(normalizeRule(selectedRule.featureName, selectedRule.rules))
                }
                InAppMessageInfoForCard(ruleSet)
            } else {
                card.ruleIdentifier.add(normalizeRule(selectedRule.featureName, selectedRule.rules))
                card
            }
            it.inAppMessageUserInfo[panGuidOfSelectedCard] = destinationRulesForCard
            inAppMessageRepository.updateInAppMessageUserData(it)
        }
    }

    /**
     * Returns false when rules are missing or disabled. Otherwise the first rule in ascending
     * priority that is unshown for the card, lists "ANDROID" and passes matchesRules wins.
     * Example: priorities 3, 1, 2 are tried as 1, 2, 3. Card info is read once, before the loop.
     */
    private fun selectEligibleRule(): Boolean {
        inAppMessageRepository.getInAppMessageRules()?.let { inAppMessageData ->
            if (inAppMessageData.inAppMessagesEnabled) {
                val inAppMessageRules = inAppMessageData.inAppMessagesRules.sortedBy { it.priority }
                val card = currentCardInfo()
                for (rule in inAppMessageRules) {
                    if (isRuleNotShown(card, rule) && rule.supportedPlatforms.contains("ANDROID") && matchesRules(
                            rule.rules
                        )
                    ) {
                        selectedRule = rule
                        // Runs only for the winning rule, so the destination always reflects the
                        // rule stored in selectedRule.
                        chooseDestinationForRule()
                        return true
                    }
                }
            }
        }
        return false
    }

    // Rules are joined with "&&"; every part has to hold for the card
    private fun matchesRules(rules: String): Boolean {
        // Without a payment instrument for the card, no rule can match.
        inAppMessageRepository.getPaymentInstrument(panGuid = panGuidOfSelectedCard)?.also { paymentInstrument ->
            var isEligible = true
            // Whitespace is stripped so that "a && b" splits cleanly into "a" and "b".
            val removedSpaceRules = rules.replace(spaceDelimiter.toRegex(), "").trim()
            // Once a part fails, the next part returns false at once; a failing last part falls
            // through to the final return. Example: "a&&b&&c" with a false returns while handling
            // b. Unknown tokens count as false, and an empty rule string yields one empty part, so
            // false.
            removedSpaceRules.split("&&").forEach { rule ->
                if (isEligible) {
                    isEligible = when (rule) {
                        InAppMessageRules.QUICK_ALERTS.ruleValue -> isAlertNotificationsEligible(paymentInstrument)
                        InAppMessageRules.CARD_CONTROLS_ELIGIBLE.ruleValue -> isCardControlsEligible(paymentInstrument)
                        InAppMessageRules.CARD_CONTROLS_NOT_VIEWED.ruleValue -> {
                            val cardControlsStatus = inAppMessageRepository.visitedStatusForCardControls
                            (cardControlsStatus == null || !cardControlsStatus.contains("${inAppMessageRepository.getUserGuid()}$panGuidOfSelectedCard"))
                        }
                        InAppMessageRules.PAY_IN_STORE_ELIGIBLE.ruleValue -> isPayInStoreEligible(paymentInstrument)
                        InAppMessageRules.PAY_IN_STORE_NOT_SETUP.ruleValue -> isPayInStoreNotSetUp()
                        InAppMessageRules.PAY_IN_STORE_CARD_TOKENIZED.ruleValue -> isCardTokenActive(panGuid = panGuidOfSelectedCard)
                        InAppMessageRules.NOT_DEFAULT_APP.ruleValue -> inAppMessageRepository.isAppNotSetAsDefaultPaymentApp()
                        else -> false
                    }
                } else {
                    return isEligible
                }
            }
            return isEligible
        }
        return false
    }

    /**
     * Checks the raw rule string for tokens in a fixed order, so a rule holding both the quick
     * alerts and not-default-app tokens goes to QUICK_ALERTS. A rule with none of these tokens
     * leaves the destination null.
     */
    private fun chooseDestinationForRule() {
        inAppMessageDestination = when {
            selectedRule.rules.contains(InAppMessageRules.QUICK_ALERTS.ruleValue) -> InAppMessageDestination.QUICK_ALERTS
            selectedRule.rules.contains(InAppMessageRules.CARD_CONTROLS_NOT_VIEWED.ruleValue) -> InAppMessageDestination.CARD_CONTROLS
            selectedRule.rules.contains(InAppMessageRules.PAY_IN_STORE_NOT_SETUP.ruleValue) -> InAppMessageDestination.SET_UP_PAY_IN_STORE
            selectedRule.rules.contains(InAppMessageRules.NOT_DEFAULT_APP.ruleValue) -> InAppMessageDestination.DEFAULT_PAYMENT_APP
            else -> null
        }
    }

    /**
     * Each destination logs its own analytics label before returning content; card-state
     * destinations and null return null without logging.
     */
    private fun cardViewDataForDestination(): InAppMessageCardViewData? {
        return when (inAppMessageDestination) {
            InAppMessageDestination.QUICK_ALERTS -> {
                val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                    .eventLabel(EventLabel.QUICK_ALERTS_IN_APP).build()
                Analytics.log(ModalLoadEvent(modalLoadEventParams))
                InAppMessageCardViewData(
                    resourceProvider.getString(R.string.in_app_message_quick_alerts_header_text),
                    resourceProvider.getString(R.string.in_app_message_quick_alerts_message),
                    R.drawable.ic_in_app_msg_card_alerts,
                    true,
                    resourceProvider.getString(R.string.in_app_message_quick_alerts_action_text)
                )
            }
            InAppMessageDestination.CARD_CONTROLS -> {
                val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                    .eventLabel(EventLabel.CARD_CONTROLS_IN_APP).build()
                Analytics.log(ModalLoadEvent(modalLoadEventParams))
                InAppMessageCardViewData(
                    resourceProvider.getString(R.string.in_app_message_card_controls_header_text),
                    resourceProvider.getString(R.string.in_app_message_card_controls_message),
                    R.drawable.ic_in_app_msg_card_lock,
                    true,
                    resourceProvider.getString(R.string.in_app_message_card_controls_action_text)
                )
            }
            InAppMessageDestination.SET_UP_PAY_IN_STORE -> {
                val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                    .eventLabel(EventLabel.PAY_IN_STORE_SETUP_IN_APP).build()
                Analytics.log(ModalLoadEvent(modalLoadEventParams))
                InAppMessageCardViewData(
                    resourceProvider.getString(R.string.in_app_message_set_up_pay_in_store_header_text),
                    resourceProvider.getString(R.string.in_app_message_set_up_pay_in_store_message),
                    R.drawable.ic_in_app_msg_card_setup_pay_in_store,
                    true,
                    resourceProvider.getString(R.string.in_app_message_set_up_pay_in_store_action_text)
                )
            }
            InAppMessageDestination.DEFAULT_PAYMENT_APP -> {
                val modalLoadEventParams = ModalLoadParams.Builder().screenName(ScreenName.CARDS_CAROUSEL)
                    .eventLabel(EventLabel.PAY_IN_STORE_DEFAULT_APP_IN_APP).build()
                Analytics.log(ModalLoadEvent(modalLoadEventParams))
                InAppMessageCardViewData(
                    resourceProvider.getString(R.string.in_app_message_pay_in_store_header_text),
                    resourceProvider.getString(R.string.in_app_message_pay_in_store_message),
                    R.drawable.ic_in_app_msg_card_setup_pay_in_store,
                    true,
                    resourceProvider.getString(R.string.in_app_message_pay_in_store_action_text)
                )
            }
            else -> null
        }
    }

    /**
     * Builds the id stored per card: feature name plus rule text with all whitespace removed.
     * Example: "F" and "a && b" give "Fa&&b", so spacing changes in the rules do not make a rule
     * look unshown.
     */
    private fun normalizeRule(feature: String, rules: String): String {
        return "$feature$rules".replace(spaceDelimiter.toRegex(), "").trim()
    }

    /**
     * A card with no stored entry treats every rule as unshown.
     */
    private fun isRuleNotShown(card: InAppMessageInfoForCard?, rules: CampaignRules): Boolean {
        return card == null || !card.ruleIdentifier.contains(normalizeRule(rules.featureName, rules.rules))
    }

    private fun loadUserData(): InAppMessageUserData? {
        return inAppMessageRepository.getInAppMessageUserData()
    }

    /**
     * Null when there is no user data or no entry for the selected card.
     */
    private fun currentCardInfo(): InAppMessageInfoForCard? {
        return loadUserData()?.inAppMessageUserInfo?.get(panGuidOfSelectedCard)
    }

    /**
     * Needs app-wide and card-level alert support, a non-prepaid card and an active card.
     */
    private fun isAlertNotificationsEligible(paymentInstrument: PaymentInstrument): Boolean {
        return FeaturesUtil.isFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS) &&
                paymentInstrument.isCardFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS) &&
                !paymentInstrument.isPrepaidCard() && cardActiveStatus
    }

    /**
     * Any one of suspend, resume or the VCTC feature, supported by both app and card, is enough,
     * but the card must also be active.
     */
    private fun isCardControlsEligible(paymentInstrument: PaymentInstrument): Boolean {
        return ((FeaturesUtil.isFeatureSupported(AppFeatures.CARD_SUSPEND) &&
                paymentInstrument.isCardFeatureSupported(AppFeatures.CARD_SUSPEND)) ||
                (FeaturesUtil.isFeatureSupported(AppFeatures.CARD_RESUME) &&
                        paymentInstrument.isCardFeatureSupported(AppFeatures.CARD_RESUME)) ||
                (FeaturesUtil.isFeatureSupported(AppFeatures.VCTC) &&
                        paymentInstrument.isCardFeatureSupported(AppFeatures.VCTC))) &&
                cardActiveStatus
    }

    /**
     * Requires payment support, an NFC-capable card, an active card and a non-empty device id from
     * the payment repository.
     */
    private fun isPayInStoreEligible(paymentInstrument: PaymentInstrument): Boolean {
        return FeaturesUtil.isPaymentsSupported() && paymentInstrument.isCardFeatureSupported(AppFeatures.NFC_PAYMENTS)
                && cardActiveStatus && !paymentRepository.getVTSDeviceId().isNullOrEmpty()
    }

    /**
     * When no default payment card is set or the device is not secure, pay-in-store counts as not
     * set up. Otherwise it is not set up only if the card has no provisioned token and a device id
     * exists.
     */
    private fun isPayInStoreNotSetUp(): Boolean {
        return if (PayInStoreUtils.isDefaultPaymentCardSet() && inAppMessageRepository.isDeviceSecure()) {
            !inAppMessageRepository.isVProvisionTokenAvailableForCard(
                panGuidOfSelectedCard
            ) &&
                    !paymentRepository.getVTSDeviceId().isNullOrEmpty()
        } else {
            true
        }
    }

    private fun isCardTokenActive(panGuid: String): Boolean {
        // Reads the provisioned token for the card from the app-wide data singleton, not from a
        // repository; no token means false.
        val cardTokenMetaData = VmcpAppData.getInstance().userOwnedData.getProvisionedTokenFromMap(panGuid)
        return if (cardTokenMetaData != null) {
            paymentRepository.isTokenActiveForVProvisionedTokenId(cardTokenMetaData)
        } else {
            false
        }
    }
}
