package com.pelvinex.android.vdca.oneTimePassword.model

/**
 * How value is read depends on type.
 */
data class VerificationRequest(
    val VerificationRequestId: String,
    val type: VerificationType,
    val value: String
)
