/*
 * Reset-password body: only the new credential is required; the type defaults to PASSWORD and the
 * updater to self-service.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class ResetPasswordRequest(val newCredential: String,
                                val credentialType: CredentialType = CredentialType.PASSWORD,
                                val updatedBy : String = "SELF_SERVICE_RESET_PASSWORD")
