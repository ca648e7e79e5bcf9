/*
 * Names the user for a forgot-password request; credential type defaults to PASSWORD.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class ForgotPasswordRequestDetail(
    val credentialType: CredentialType = CredentialType.PASSWORD,
    val userName: String
)
