/*
 * Holds a message card's text, icon resource and close-icon flag, with optional action text.
 */
package com.pelvinex.android.vdca.inappmessages.model

data class InAppMessageCardViewData(
        var headerText: String,
        var messageText: String,
        var iconResourceIdentifier: Int,
        var showCloseIcon: Boolean,
        var actionText: String = ""
)
