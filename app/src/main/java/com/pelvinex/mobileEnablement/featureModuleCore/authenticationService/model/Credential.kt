/*
 * Wraps one credential value. Its type is fixed at PASSWORD outside the constructor, so equals and
 * toString ignore it.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import java.io.Serializable

data class Credential(
    val credentialValue: String
) : Serializable {

    val credentialType = CredentialType.PASSWORD
}
