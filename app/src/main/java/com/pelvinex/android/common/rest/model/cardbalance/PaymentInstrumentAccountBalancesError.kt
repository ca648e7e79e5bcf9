/*
 * Holds the status, reason, message, correlation id and identifier of a card balance lookup error,
 * and is Java-serializable.
 */
package com.pelvinex.android.common.rest.model.cardbalance

data class PaymentInstrumentAccountBalancesError(
        val httpStatus: String,
        val reason: String,
        val message: String,
        val correlationId: String,
        val identifier: String) : java.io.Serializable
