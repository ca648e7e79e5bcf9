/*
 * Describes one transaction read from JSON, with capitalised keys mapped by Gson onto lowercase
 * properties.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

import com.google.gson.annotations.SerializedName

/**
 * Only status has no default; the other six fields are nullable and default to null when omitted.
 */
data class GetTransactionResponse(
        @SerializedName("Id")
        val id: String ?= null,
        @SerializedName("Status")
        val status: String,
        @SerializedName("PaymentInfo")
        val paymentInfo: PaymentInfo?= null,
        @SerializedName("MerchantInfo")
        val merchantInfo: MerchantInfo?=null,
        @SerializedName("TransactionInfo")
        val transactionInfo: TransactionInfo?=null,
        @SerializedName("Reason")
        val reason: Reason? = null,
        @SerializedName("Error")
        val error: Error? = null
)
