/*
 * Declares the cryptographic operations of the device authentication flow, and each of them may
 * throw CryptoException. The types chain together: computeSharedSecret returns bytes that fit
 * deriveOutputKeyFromSharedSecret, whose DerivedKey supplies a macKey of the kind verifyMacTag
 * takes. A single shared implementation is reached through the companion's instance.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DmsAuthData
import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey

/**
 * All Crypto Service Operation should be provided by this interface
 */
interface IDMSCryptoServiceProvider {

    @Throws(CryptoException::class)
    fun computeSharedSecret(deviceEphemeralECPrivateKey: PrivateKey, visaEncECPublicKey: PublicKey): ByteArray

    @Throws(CryptoException::class)
    fun deriveOutputKeyFromSharedSecret(sharedSecret: ByteArray, appInstanceId: String): DerivedKey

    @Throws(CryptoException::class)
    fun generateDeviceEphemeralECKeyPair(encodedPublicKey: ByteArray, encodedPrivateKey: ByteArray): KeyPair

    @Throws(CryptoException::class)
    fun signingDeviceAuthenticationRequestWithDeviceAuthenticityPrivateKey(deviceAuthECKeyPair: KeyPair, jwsHeader: String, claimSet: String): String

    @Throws(CryptoException::class)
    fun verifyMacTag(authData: DmsAuthData, appInstanceId: String, macKey: ByteArray, deviceEncKeyPair: KeyPair): Boolean

    companion object {
        /**
         * Created once, when the companion initialises, so every caller of instance gets the same
         * DMSCryptoServiceProvider object.
         */
        val instance: IDMSCryptoServiceProvider = DMSCryptoServiceProvider()
    }
}
