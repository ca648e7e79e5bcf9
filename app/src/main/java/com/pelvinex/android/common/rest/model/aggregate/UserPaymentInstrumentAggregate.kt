package com.pelvinex.android.common.rest.model.aggregate

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.common.rest.model.enrollment.Vuser

/**
 * The type User payment instrument aggregate.
 */
data class UserPaymentInstrumentAggregate(

    @SerializedName("vuser")
    val vUser: Vuser,

    val paymentInstruments: List<AggregatePaymentInstrument>,

    val requireWebViewRegistration: Boolean,

    val migrationSuccessful: Boolean,

    val notifications: AggregateNotifications
)
