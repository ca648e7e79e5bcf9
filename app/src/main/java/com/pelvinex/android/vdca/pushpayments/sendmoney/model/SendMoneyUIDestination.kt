/*
 * Lists the two screens the send-money mobile number flow can switch between.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.model

enum class SendMoneyUIDestination {
    UI_MOBILE_NUMBER_ENTRY,
    UI_MOBILE_NUMBER_ERROR,
}
