package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthenticatedMessage
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.JOSEUtil
import com.pelvinex.mobileFoundation.dataProvider.Logger

/**
 * SessionKeyManager object is a stateful class which holds onto keys only for that session. It exposes
 * utility methods for encrypting and decrypting data using the same keys.
 */

class SessionKeyManager(

    val derivedKey: DerivedKey,
    val deviceIdentifier: String, // a.k.a email, userId - whatever the BE calls it
    val deviceKeyIdentifier: String, // a.k.a app instance id
    override var accessToken: String

) : ISessionKeyManager {

    override fun encryptField(field: String): String {
        // returning the same string for now
        return field
    }

    override fun decryptField(field: String): String {
        // returning the same string for now
        return field
    }

    override fun encryptIdentity(payload: String): String {

        val jweObject = JOSEUtil.encryptAndGenerateJWEUsingDES(payload, derivedKey.identityConfidentialityKey)
        Logger.log("Encrypted  Payload JWE is ::" + jweObject)
        return jweObject
    }

    // payload confidentiality key is used here and is not DES encrypted
    override fun decryptPayload(payload: String): String {
        val plainText = JOSEUtil.decryptDataFromJWE(payload, derivedKey.payloadConfidentialityKey)
        Logger.log("Plain Text  Payload  is ::" + payload)
        return plainText
    }

    override fun encryptPayload(payload: String): String {

        // SessionKey is used here and is not DES encrypted

        val jweObject = JOSEUtil.encryptAndGenerateJWE(payload, derivedKey.payloadConfidentialityKey)
        Logger.log("Encrypted  Payload JWE is ::" + jweObject)
        return jweObject
    }

    override fun injectKeys(authenticatedMessageBuilder: AuthenticatedMessage.Builder) {
        authenticatedMessageBuilder
            .setAccessToken(accessToken)
            .setSubjectId(deviceIdentifier)
            .setAuthenticityKey(derivedKey.authenticityKey)
            .setAppInstanceId(deviceKeyIdentifier)
    }
}
