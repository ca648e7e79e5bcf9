/*
 * Holds one verification request: its id, its type and a string value.
 */
package com.pelvinex.android.vdca.oneTimePassword.model

data class VerificationRequest(
    val verificationRequestId: String,
    val type: VerificationType,
    val value: String
)
