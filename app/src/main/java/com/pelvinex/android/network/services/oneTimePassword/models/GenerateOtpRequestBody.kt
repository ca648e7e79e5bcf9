/*
 * The body for generateOtp, which carries only the otpRequestId to send.
 */
package com.pelvinex.android.network.services.oneTimePassword.models

data class GenerateOtpRequestBody(val otpRequestId: String)
