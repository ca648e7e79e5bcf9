/*
 * Callback a host implements so the fragment can request OTP verification.
 */
package com.pelvinex.android.vdca.directdepositinfo.view

interface DirectDepositInformationFragmentListener {
    fun onOTPVerificationNeeded(panGUID: String, eventType: String)
}
