/*
 * Pairs a verification request with title and subtitle text, all mutable.
 */
package com.pelvinex.android.vdca.oneTimePassword.model

data class VerificationRequestUiModel(
    var titleText: String,
    var subtitleText: String,
    var verificationRequest: VerificationRequest
)
