/*
 * Lets the card number fragment ask its host activity to run OTP verification.
 */
package com.pelvinex.android.vdca.cardnumber.view

interface CardNumberFragmentListener {
    fun onOTPVerificationNeeded(panGUID: String, eventType: String)
}
