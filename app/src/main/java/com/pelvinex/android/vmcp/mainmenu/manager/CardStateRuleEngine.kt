/*
 * Maps a card, looked up by guid in the user-owned data store, to a single state string.
 * getUnifiedCardState reads the card, its debit account details and its status, then walks a fixed
 * priority chain where the first matching rule wins. The private helpers answer the OTHER and
 * VTC_LOCKED rules, and the VTC check also reads advanced card controls from the same store.
 * Nothing is cached, so every call reflects the store's current contents.
 */
package com.pelvinex.android.vmcp.mainmenu.manager

import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.rest.model.cardbalance.CardStatus
import com.pelvinex.android.common.rest.model.enums.CardStatusType
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.common.utils.PaymentInstrumentUtil

/**
 * Computes the VMCP unified card state
 */
class CardStateRuleEngine {

    companion object {

        /**
         * Compared with the status code in isOtherState, so a blank code is treated like a missing
         * one.
         */
        private var EMPTY_STRING: String = ""

        /**
         * Return device card unified state
         * On Failure return INCORRECT_INPUT_TO_RULE_ENGINE if card is null or null card id passed
         *
         * @param panGuid card guid
         */
        fun getUnifiedCardState(panGuid: String?): String {

            val card = VmcpAppData.getInstance().getUserOwnedData().getCard(panGuid)
            // An unknown or null guid gives this sentinel string rather than an exception.
            if (card == null) {
                return "INCORRECT_INPUT_TO_RULE_ENGINE"
            }

            // Either lookup may come back null, and each rule below tolerates that: a card with
            // neither account details nor status ends as ACTIVE_CARD unless it needs verification,
            // is VTC locked or is expired.
            val accountDetails = VmcpAppData.getInstance().getUserOwnedData().getAccountDetailsForDebit(card.panGuid)
            val cardStatus = VmcpAppData.getInstance().getUserOwnedData().getCardStatusDetails(card.panGuid)

            // The order sets precedence, so an account that is both frozen and fraud blocked
            // reports FDIC_FROZEN, and a card that is both VTC locked and suspended reports
            // VTC_LOCKED.
            return if (accountDetails != null && accountDetails.isFrozen) {
                "FDIC_FROZEN"
            } else if (PaymentInstrumentUtil.needsCardOwnerVerification(card)) {
                "UNVERIFIED_CARD"
            } else if (accountDetails?.isFraudBlocked ?: false) {
                "FRAUD_BLOCKED"
            } else if (accountDetails?.isDeceased ?: false) {
                "DECEASED"
            } else if (isOtherState(cardStatus)) {
                "OTHER"
            } else if (cardStatus?.cardStatusType == CardStatusType.CARD_ISSUED) {
                "ISSUED"
            } else if (isVtcLocked(card.panGuid, cardStatus)) {
                "VTC_LOCKED"
            } else if (cardStatus?.cardStatusType == CardStatusType.CARD_SUSPEND) {
                "SUSPENDED"
            } else if (cardStatus?.cardStatusType == CardStatusType.CARD_EXPIRED || card.isExpired) {
                "EXPIRED"
            } else {
                "ACTIVE_CARD"
            }
        }

        /*
        * VTC locked when the following reasons are satisfied:
        * 1. Feature is turned on
        * 2. Card-expiry is false
        * 3. Card-status-type is not card-expired
        * 4. Declined AllVT flag is enabled
        */
        private fun isVtcLocked(panGuid: String?, cardStatus: CardStatus?): Boolean {
            if (panGuid == null)
                return false

            // Only the first global control is read, and the lock holds only when that control is
            // both enabled and set to decline all.
            if (isVctcEligible(cardStatus, panGuid)) {
                val control = VmcpAppData.getInstance().getUserOwnedData().getAdvancedCardControls(panGuid)?.globalControls?.get(0)
                if (control?.controlEnabled == true && control.shouldDeclineAll == true) {
                    return true
                }
            }
            return false
        }

        private fun isOtherState(cardStatus: CardStatus?): Boolean {
            // True only for a status whose type is none of the six listed and whose code is
            // present and non-blank; a null status gives false because its code is null.
            return cardStatus?.cardStatusType != CardStatusType.CARD_RESUME &&
                    cardStatus?.cardStatusType != CardStatusType.CARD_ISSUED &&
                    cardStatus?.cardStatusType != CardStatusType.CARD_SUSPEND &&
                    cardStatus?.cardStatusType != CardStatusType.CARD_DEBIT_ACTIVE &&
                    cardStatus?.cardStatusType != CardStatusType.USER_DEFINED &&
                    cardStatus?.cardStatusType != CardStatusType.CARD_EXPIRED &&
                    cardStatus?.code != null &&
                    cardStatus?.code != EMPTY_STRING
        }

        /*
        * Card is eligible for VTC only when the following reasons are satisfied:
        * 1. Feature is turned on
        * 2. Card-status-type is not card-expired
        * 3. Card-expiry is false
        */
        private fun isVctcEligible(cardStatus: CardStatus?, panGuid: String): Boolean {
            val cardStatusType = cardStatus?.cardStatusType
            val card = VmcpAppData.getInstance().getUserOwnedData().getCard(panGuid)
            // Expired cards are excluded here so that they fall through to the EXPIRED rule
            // instead of reporting VTC_LOCKED.
            return (FeaturesUtil.isCardFeatureSupported(panGuid, AppFeatures.VCTC)
                    && cardStatusType != CardStatusType.CARD_EXPIRED && !(card?.isExpired ?: false))
        }

    }
}
