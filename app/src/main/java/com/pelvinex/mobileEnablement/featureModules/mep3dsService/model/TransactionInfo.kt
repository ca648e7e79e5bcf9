/*
 * Transaction details; amount and currencyCode are required text values, and timeStamp, read from
 * "TransactionTimeStamp", defaults to null.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

import com.google.gson.annotations.SerializedName

data class TransactionInfo(
    @SerializedName("TransactionTimeStamp")
    val timeStamp: String? = null,

    @SerializedName("TransactionAmount")
    val amount: String,

    @SerializedName("TransactionCurrency")
    val currencyCode: String
)
