package com.pelvinex.android.vdca.inappmessages.repository

import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageData
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageUserData

/**
 * Storage and device checks used to decide which in-app messages to show. The set setters take the
 * whole set and replace what is stored, so callers pass the earlier set plus any new panGuid.
 * getPaymentInstrument and getCardState may return null, and callers must handle that. Per-user
 * message data is separate from the card-controls and quick-alerts sets. In the implementation,
 * only the per-user data is keyed by user GUID.
 */
interface IInAppMessageRepository {
    /**
     * Returns user data for In app messages.
     *
     */
    fun getInAppMessageUserData(): InAppMessageUserData

    /**
     * Updates user data for In app messages.
     *
     * @param inAppMessageUserData user data for In app messages.
     */
    fun updateInAppMessageUserData(inAppMessageUserData: InAppMessageUserData)

    /**
     * Fetches message rules from local JSON.
     *
     */
    fun getInAppMessageRules(): InAppMessageData

    /**
     * Returns "true" if message is already
     * shown to the user.
     *
     * @param panGuid - GUID for the card.
     */
    fun isInAppMessageShownForCard(panGuid: String): Boolean

    /**
     *  Marks that In app message has been shown to the user.
     * @param panGuid - GUID for the card.
     */
    fun shownInAppMessageForCard(panGuid: String)

    /**
     * Update the visited status for card controls.
     *
     * @param visitedData A set of panguids for which control card has been visited by user.
     */
    fun userViewedCardControlsForCard(visitedData: Set<String>)

    /**
     * Gets the visited status for card controls.
     *
     * @return A set of panguids, representing the cards for which card control has been visited by user.
     * */
    val visitedStatusForCardControls: MutableSet<String>?

    /**
     * Returns the GUID for the user.
     *
     */
    fun getUserGuid(): String

    /**
     * Returns "true" if the app is not set as the default payment app.
     *
     */
    fun isAppNotSetAsDefaultPaymentApp(): Boolean

    /**
     * Checks whether a vProvisionTokenID is stored for the card in User storage.
     * @param panGuid [String] guid of card
     */
    fun isVProvisionTokenAvailableForCard(panGuid: String): Boolean

    /**
     * Gets the payment instrument for the card.
     * @param panGuid [String] guid of card
     */
    fun getPaymentInstrument(panGuid: String): PaymentInstrument?

    /**
     * Utility method to check if the device is secure
     */
    fun isDeviceSecure(): Boolean

    /**
     * Logs a close button tap on the cards carousel.
     */
    fun pushCloseButtonEvent(modalName: ModalName)

    /**
     * Update the viewed status for quick alerts.
     *
     * @param quickAlertsViewedData A set of quick alert panguids for which is viewed by user.
     */
    fun setUserViewedQuickAlertsForCard(quickAlertsViewedData: Set<String>)

    /**
     * Gets the viewed status for quick alerts.
     *
     * @return A set of quick alert panguids, is viewed by user.
     */
    val visitedStatusForQuickAlerts: MutableSet<String>?

    /**
     * Returns "true" if card is frozen
     */
    fun isCardFrozen(panGuid: String): Boolean

    /**
     * Gets the card state
     *
     * @return String card state
     */
    fun getCardState(panGuid: String): String?
}
