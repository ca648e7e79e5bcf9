package com.pelvinex.android.common.rest.model.sim

/**
 * Payment instrument information together with its registration state.
 */
data class PaymentInstrumentInfo(
    /* The payment instrument GUID */
    val guid: String,
    /* The product type ID */
    val productType: String,
    /* A flag indicating whether the payment instrument is registered or not */
    val isRegistered: Boolean
)
