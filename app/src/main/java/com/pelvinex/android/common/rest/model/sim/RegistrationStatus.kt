package com.pelvinex.android.common.rest.model.sim

/**
 * Holds the payment instruments for which a registration status is checked.
 */
data class RegistrationStatus(
    /* The list of payment instruments whose registration status is to be checked */
    val paymentInstruments: List<PaymentInstrumentInfo>?
)
