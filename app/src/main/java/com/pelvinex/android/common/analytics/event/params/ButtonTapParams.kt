package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.CardStatusLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

/**
 * Class representing the params on a button tap event
 */
class ButtonTapParams private constructor(val builder: Builder) : EventParams(builder.screenName, builder.flowName) {

    /**
     * Event Label of the button
     */
    private var buttonLabel: ButtonLabel? = builder.buttonLabel
    /**
     * Deprecated string form of the label. When both this and buttonLabel are set, getParams sends
     * this string and ignores buttonLabel.
     */
    private var stringButtonLabel: String? = builder.stringButtonLabel

    /**
     * Subscreen name
     */
    private var subScreenName: ModalName? = builder.subScreenName
    /**
     * Deprecated string form of the subscreen name. When both this and subScreenName are set,
     * getParams sends this string and ignores subScreenName.
     */
    private var stringSubScreenName: String? = builder.stringSubScreenName

    /**
     * Email available to the user
     */
    private var email: String? = builder.email

    /**
     * Text interacted by the user
     */
    private var text: String? = builder.text

    /**
     * Push Notification setting toggle attribute
     */
    private var pushNotifications: String? = builder.pushNotifications

    /**
     * Transaction limit set attribute
     */
    private var setTransactionLimit: String? = builder.setTransactionLimit

    /**
     * International setting toggle attribute
     */
    private var declineInternationalTransaction: String? = builder.declineInternationalTransaction

    /**
     * Online setting toggle attribute
     */
    private var declineOnlineTransaction: String? = builder.declineOnlineTransaction

    /**
     * ATM setting toggle attribute
     */
    private var declineAtmTransaction: String? = builder.declineAtmTransaction

    /**
     * Amount details
     */
    private var setAmount: String? = builder.setAmount

    /**
     * Card status
     */
    private var cardStatus: CardStatusLabel? = builder.cardStatus

    /**
     * @return The base params plus this event's non-null params
     */
    override fun getParams(): Map<String, Any> {
        // The base params come first and this event's map is added to them. On a duplicate key,
        // the value from this event replaces the base value. Map plus returns a new map, so the
        // base map is left unchanged.
        return super.getParams() + mutableMapOf<String, Any>().apply {
            // The string label is tried first, then the enum's value. For example, with
            // buttonLabel set and stringButtonLabel null, the enum's value is used.
            putNonNull("event_label", stringButtonLabel ?: buttonLabel?.value)
            // The same precedence applies here: stringSubScreenName is used before
            // subScreenName.value.
            putNonNull("sub_screen_name", stringSubScreenName ?: subScreenName?.value)
            putNonNull("email", email)
            putNonNull("text", text)
            // The key is singular even though the field is plural. The key text is what callers
            // receive, so renaming the field must not change it.
            putNonNull("push_notification", pushNotifications)
            putNonNull("set_transaction_limit", setTransactionLimit)
            putNonNull("decline_international_transaction", declineInternationalTransaction)
            putNonNull("decline_online_transaction", declineOnlineTransaction)
            putNonNull("decline_atm_transaction", declineAtmTransaction)
            putNonNull("set_amount", setAmount)
            // Unlike the snake_case keys above, this key is camelCase. Changing its spelling
            // changes the key that callers of getParams read.
            putNonNull("cardStatus", cardStatus?.value)
        }
    }

    /**
     * Use this Builder to construct parameter values before generating the ButtonTapParams object
     */
    data class Builder(
            var screenName: ScreenName? = null,
            var flowName: FlowName? = null,
            var buttonLabel: ButtonLabel? = null,
            var stringButtonLabel: String? = null,
            var subScreenName: ModalName? = null,
            var stringSubScreenName: String? = null,
            var email: String? = null,
            var text: String? = null,
            var pushNotifications: String? = null,
            var setTransactionLimit: String? = null,
            var declineInternationalTransaction: String? = null,
            var declineOnlineTransaction: String? = null,
            var declineAtmTransaction: String? = null,
            var setAmount: String? = null,
            var cardStatus: CardStatusLabel? = null) {
        /**
         * Name of the screen visited by the user
         */
        fun screenName(value: ScreenName) = apply { screenName = value }

        /**
         * Name of the flow the user is performing
         */
        fun flowName(value: FlowName) = apply { flowName = value }

        /**
         * Optional parameter : Label for a button element, interacted by the user
         */
        fun buttonLabel(value: ButtonLabel) = apply { buttonLabel = value }

        /**
         * Optional parameter : Label for a button element, interacted by the user
         */
        @Deprecated("This will be removed in future")
        fun stringButtonLabel(value: String) = apply { stringButtonLabel = value }

        /**
         * Optional parameter : Subscreen name visited by the user
         */
        fun subScreenName(value: ModalName) = apply { subScreenName = value }

        /**
         * Optional parameter : Subscreen name visited by the user
         */
        @Deprecated("This will be removed in future")
        fun stringSubScreenName(value: String) = apply { stringSubScreenName = value }

        /**
         * Optional parameter : Email available to the user
         */
        fun email(value: String) = apply { email = value }

        /**
         * Optional parameter : Text interacted by the user
         */
        fun text(value: String) = apply { text = value }

        /**
         * Optional parameter : Push Notification setting toggle attribute
         */
        fun pushNotifications(value: String) = apply { pushNotifications = value }

        /**
         * Optional parameter : Transaction limit set attribute
         */
        fun setTransactionLimit(value: String) = apply { setTransactionLimit = value }

        /**
         * Optional parameter : International setting toggle attribute
         */
        fun declineInternationalTransaction(value: String) = apply { declineInternationalTransaction = value }

        /**
         * Optional parameter : Online setting toggle attribute
         */
        fun declineOnlineTransaction(value: String) = apply { declineOnlineTransaction = value }

        /**
         * Optional parameter : ATM setting toggle attribute
         */
        fun declineAtmTransaction(value: String) = apply { declineAtmTransaction = value }

        /**
         * Optional parameter : Amount details
         */
        fun setAmount(value: String) = apply { setAmount = value }

        /**
         * Optional parameter : Card status
         */
        fun cardStatus(value: CardStatusLabel) = apply { cardStatus = value }

        /**
         * @return the event params
         */
        fun build() = ButtonTapParams(this)
    }

}
