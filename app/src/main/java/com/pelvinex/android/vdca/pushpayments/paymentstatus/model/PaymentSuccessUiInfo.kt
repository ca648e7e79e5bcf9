/*
 * Holds the four display texts for the payment success screen.
 */
package com.pelvinex.android.vdca.pushpayments.paymentstatus.model

data class PaymentSuccessUiInfo(
    var title: String,
    var transactionAmount: String,
    var cardNickName: String,
    var recipientName: String
)
