package com.pelvinex.android.common.security

import com.pelvinex.android.common.rest.model.common.AuthData

import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey

/**
 * The methods derive and check keys for device authentication.
 */
interface IDMSCryptoServiceProvider {
    /**
     * Service for generating a shared secret essentially meant to collaborate and generate similar keying material
     * on the server slice.
     *
     * @return shared secret agreed when you consider the other parties public key
     */
    @Throws(CryptoException::class)
    fun computeSharedSecret(
            deviceEphemeralECPrivateKey: PrivateKey,
            visaEncECPublicKey: PublicKey
    ): ByteArray

    /**
     * Hashing key obtained from
     * the output keying material.
     * Derived keys are split into multiple segments.
     *
     * @return the derivedKey which is used for deriving mac key.
     */
    @Throws(CryptoException::class)
    fun deriveOutputKeyFromSharedSecret(
            sharedSecret: ByteArray,
            appInstanceId: String
    ): ByteArray

    /**
     * Returns bytes 128 to 159 of the derived key. The input must hold at least 160 bytes.
     */
    @Throws(CryptoException::class)
    fun getMacKeyFromDerivedKey(
        derivedKey: ByteArray
    ): ByteArray

    @Throws(CryptoException::class)
    fun signingDeviceAuthenticationRequestWithDeviceAuthenticityPrivateKey(
            deviceAuthECKeyPair: KeyPair,
            jwsHeader: String,
            claimSet: String
    ): String

    /**
     * Expects an X.509-encoded public key and a PKCS#8-encoded private key.
     */
    @Throws(CryptoException::class)
    fun generateDeviceEphemeralECKeyPair(
            encodedPublicKey: ByteArray,
            encodedPrivateKey: ByteArray
    ): KeyPair

    /**
     * Returns true only when the recomputed tag equals authData.macTag.
     */
    @Throws(CryptoException::class)
    fun verifyMacTag(
        authData: AuthData,
        appInstanceId: String,
        macKey: ByteArray,
        deviceEncKeyPair: KeyPair
    ): Boolean

    @Throws(CryptoException::class)
    fun verifyPopTokenWithVisaPublicKey(popToken: String): Boolean

    companion object {
        /**
         * This shared instance is always DMSCryptoServiceProvider and does not follow
         * DMSKeyFactory's offline check.
         */
        val instance: IDMSCryptoServiceProvider = DMSCryptoServiceProvider()

        /** The same shared instance, for callers that ask for it as getInstance(). */
        @JvmName("sharedInstance")
        fun getInstance() = instance
    }
}
