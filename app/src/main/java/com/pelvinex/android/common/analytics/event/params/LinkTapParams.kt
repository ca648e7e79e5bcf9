/*
 * Collects the analytics parameters for a link tap: callers fill a Builder through its chained
 * setters, build() copies each builder value into private fields in init, and getParams() turns
 * those fields into string-keyed entries laid over the entries from EventParams. Several values
 * exist in two forms, a typed constant and a raw string, and both forms write the same map key,
 * with the string form written second.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.putNonNull

class LinkTapParams private constructor(
    builder: Builder
) : EventParams(builder.screenName, builder.flowName) {
    /**
     * Keeps a reference to the builder this instance was made from. The fields below are copied in
     * init, so changing the builder after build() shows up through this property but not in what
     * getParams() returns.
     */
    val builder = builder
    private var linkLabel: LinkLabel?
    private var stringLinkLabel: String?
    private var subScreenName: ModalName?
    private var stringSubScreenName: String?
    private var email: String?
    private var text: String?
    private var pushNotifications: String?
    private var webViewFeature: String?
    private var cardVerified: String?
    private var secureYourDevice: String?
    private var setDefaultPaymentApp: String?
    init {
        // stringFlowName is not declared in this class, so this sets the inherited EventParams
        // property; the typed screen and flow names reach the parent through the super constructor
        // instead.
        stringFlowName = builder.stringFlowName
        linkLabel = builder.linkLabel
        stringLinkLabel = builder.stringLinkLabel
        subScreenName = builder.subScreenName
        stringSubScreenName = builder.stringSubScreenName
        email = builder.email
        text = builder.text
        pushNotifications = builder.pushNotifications
        webViewFeature = builder.webViewFeature
        cardVerified = builder.cardVerified
        secureYourDevice = builder.secureYourDevice
        setDefaultPaymentApp = builder.setDefaultPaymentApp
    }

    /**
     * Builds a fresh map on every call. With Kotlin's map plus, entries of the right-hand map win
     * on equal keys, so any key set here overrides the same key coming from super.getParams().
     */
    override fun getParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        // event_label is written twice, and the string form comes second, in the same order used
        // for sub_screen_name below.
        params.putNonNull("event_label", linkLabel?.value)
        params.putNonNull("event_label", stringLinkLabel)
        params.putNonNull("sub_screen_name", subScreenName?.value)
        // The string sub screen name, when set, replaces the one from ModalName
        params.putNonNull("sub_screen_name", stringSubScreenName)
        params.putNonNull("email", email)
        params.putNonNull("text", text)
        params.putNonNull("push_notification", pushNotifications)
        params.putNonNull("web_view_feature", webViewFeature)
        // These three keys receive the strings "true" or "false" made by the Boolean setters,
        // never Boolean values.
        params.putNonNull("card_verified", cardVerified)
        params.putNonNull("secure_your_device", secureYourDevice)
        params.putNonNull("set_default_payment_app", setDefaultPaymentApp)
        return super.getParams() + params
    }

    /**
     * Each setter returns the builder through apply so calls chain, e.g.
     * Builder().screenName(s).linkLabel(l).build(). As a data class, its properties can also be
     * given through the constructor or copy().
     */
    data class Builder(
        var screenName: ScreenName? = null,
        var flowName: FlowName? = null,
        var stringFlowName: String? = null,
        var linkLabel: LinkLabel? = null,
        var stringLinkLabel: String? = null,
        var subScreenName: ModalName? = null,
        var stringSubScreenName: String? = null,
        var email: String? = null,
        var text: String? = null,
        var pushNotifications: String? = null,
        var webViewFeature: String? = null,
        var cardVerified: String? = null,
        var secureYourDevice: String? = null,
        var setDefaultPaymentApp: String? = null
    ) {
        fun screenName(screenName: ScreenName?) = apply { this.screenName = screenName }
        fun flowName(flowName: FlowName?) = apply { this.flowName = flowName }
        @Deprecated("This will be removed in future")
        fun stringFlowName(stringFlowName: String?) = apply { this.stringFlowName = stringFlowName }
        fun linkLabel(linkLabel: LinkLabel?) = apply { this.linkLabel = linkLabel }
        @Deprecated("This will be removed in future")
        fun stringLinkLabel(stringLinkLabel: String?) = apply { this.stringLinkLabel = stringLinkLabel }
        fun subScreenName(subScreenName: ModalName?) = apply { this.subScreenName = subScreenName }
        @Deprecated("This will be removed in future")
        fun stringSubScreenName(stringSubScreenName: String?) = apply { this.stringSubScreenName = stringSubScreenName }
        @Deprecated("This will be removed in future")
        fun subScreenName(stringSubScreenName: String?) = apply { this.stringSubScreenName = stringSubScreenName }
        fun email(email: String?) = apply { this.email = email }
        fun text(text: String?) = apply { this.text = text }
        fun pushNotifications(pushNotifications: String?) = apply { this.pushNotifications = pushNotifications }
        fun webViewFeature(webViewFeature: String?) = apply { this.webViewFeature = webViewFeature }
        /**
         * Stores the Boolean's string form, so true becomes "true". A null argument leaves the
         * field null, and getParams() then passes null to putNonNull.
         */
        fun cardVerified(cardVerified: Boolean?) = apply { this.cardVerified = cardVerified?.toString() }
        fun secureYourDevice(secureYourDevice: Boolean?) = apply { this.secureYourDevice = secureYourDevice?.toString() }
        fun setDefaultPaymentApp(setDefaultPaymentApp: Boolean?) = apply { this.setDefaultPaymentApp = setDefaultPaymentApp?.toString() }
        /**
         * Every call makes a new LinkTapParams from the builder's current values, so one builder
         * can be changed and built again.
         */
        fun build() = LinkTapParams(this)
    }
}
