/*
 * Pairs the shared request context with the forgot-password detail in one request object.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.pelvinex.mobileEnablement.service.model.RequestContext

data class ForgotPasswordRequest(
  val requestContext: RequestContext,
  val requestDetail: ForgotPasswordRequestDetail
)
