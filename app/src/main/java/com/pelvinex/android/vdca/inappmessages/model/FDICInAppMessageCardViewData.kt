/*
 * Holds the header, message and icon resource shown on a card.
 */
package com.pelvinex.android.vdca.inappmessages.model

data class FDICInAppMessageCardViewData(
        var headerText: String,
        var messageText: String,
        var iconResourceIdentifier: Int
)
