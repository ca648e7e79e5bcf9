/*
 * Holds the fields of an identity verification request plus a RequestContext; only
 * verificationValue is var, so it can change after construction.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.pelvinex.mobileEnablement.service.model.RequestContext

data class IdVerificationRequest(
    val grant_type: String,
    val locale: String,
    val verificationType: String,
    var verificationValue: String,
    val eventType: String,
    val contextKey: String,
    val requestContext: RequestContext
)
