/*
 * Declares string-to-string encryption and decryption of fields, identities and payloads, a hook
 * that puts key material into an AuthenticatedMessage.Builder, and a mutable access token.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthenticatedMessage

/**
 * SessionKeyManager is responsible for holding all session specific keys and holds it behind the interface.
 */
interface ISessionKeyManager {

    fun encryptField(field: String): String

    fun decryptField(field: String): String

    fun encryptIdentity(payload: String): String

    fun decryptPayload(payload: String): String

    fun encryptPayload(payload: String): String

    fun injectKeys(authenticatedMessageBuilder: AuthenticatedMessage.Builder)

    var accessToken: String
}
