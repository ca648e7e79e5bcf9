/*
 * Holds the new and current credential for a password change; the type and updater label get
 * defaults when omitted.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class ChangePasswordRequest(
    val newCredential: String,
    val currentCredential: String,
    val credentialType: CredentialType = CredentialType.PASSWORD,
    val updatedBy: String = "SELF_SERVICE_CHANGE_PASSWORD"
)
