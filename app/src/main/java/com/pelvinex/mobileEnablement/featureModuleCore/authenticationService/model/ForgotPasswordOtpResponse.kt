/*
 * Result of checking a forgot-password code; the status may be null.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class ForgotPasswordOtpResponse(val verificationStatus: String?)
