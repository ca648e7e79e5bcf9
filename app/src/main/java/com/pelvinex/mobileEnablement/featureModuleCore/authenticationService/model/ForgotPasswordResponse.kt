/*
 * Reply to a forgot-password request: user GUID and status, both declared non-null.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class ForgotPasswordResponse(val userGuid: String, val userStatus: String)
