/*
 * The response from requestOtpMethods: whether owner verification is on, plus its list of methods.
 */
package com.pelvinex.android.network.services.oneTimePassword.models

data class RequestOtpMethodsResponse(
    val cardOwnerVerificationEnabled: Boolean,
    val cardOwnerVerificationMethods: List<CardOwnerVerificationMethod>
)
