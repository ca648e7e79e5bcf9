package com.pelvinex.android.common.rest.model.aggregate

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances

/**
 * The type Aggregate payment instrument.
 */
data class AggregatePaymentInstrument(

    val panGuid: String,

    val customerServicePhoneNumber: String,

    val websiteUrl: String,

    val active: Boolean,

    val cardVerificationStatus: String,

    val cvv2VerificationStatus: String,

    val countryOfIssuance: String,

    val primary: Boolean,

    val cardVerified: Boolean,

    val cardOwnerVerificationStatus: Boolean,

    val paymentInstrumentDetail: PaymentInstrumentAccountBalances,

    @SerializedName("_default")
    val default: Boolean
)
