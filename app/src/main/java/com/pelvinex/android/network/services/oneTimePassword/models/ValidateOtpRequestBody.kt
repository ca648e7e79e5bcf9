/*
 * Pairs an otpRequestId with an otp value, both held as non-null strings.
 */
package com.pelvinex.android.network.services.oneTimePassword.models

data class ValidateOtpRequestBody(val otpRequestId: String, val otp: String)
