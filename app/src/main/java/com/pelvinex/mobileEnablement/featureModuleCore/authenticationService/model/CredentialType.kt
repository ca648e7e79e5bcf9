/*
 * PASSWORD is the only credential kind, and other models here use it as their default.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class CredentialType {
    PASSWORD
}
