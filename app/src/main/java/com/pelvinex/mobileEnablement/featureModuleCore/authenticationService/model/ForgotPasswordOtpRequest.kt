/*
 * Pairs the shared request context with the forgot-password OTP details in one request object.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.pelvinex.mobileEnablement.service.model.RequestContext

data class ForgotPasswordOtpRequest (
    val requestContext: RequestContext,
    val requestDetail: ForgotPasswordOtpRequestDetail
)
