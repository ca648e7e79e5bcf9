/*
 * Holds a forgot-password one-time code, context key and locale; event and OTP types default to
 * fixed strings.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class ForgotPasswordOtpRequestDetail(
    val otp: String,
    val contextKey: String,
    val locale: String,
    val eventType: String = "FORGOT_PASSWORD",
    val otpType: String = "LONG"
)
