/*
 * Card reference; only cardLast4 renames its key, to "CardLast4", while cardNumber and cardId keep
 * their property names.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

import com.google.gson.annotations.SerializedName

data class PaymentInfo(
    val cardNumber: String?,
    val cardId: String?,

    @SerializedName("CardLast4")
    val cardLast4: String?
)
