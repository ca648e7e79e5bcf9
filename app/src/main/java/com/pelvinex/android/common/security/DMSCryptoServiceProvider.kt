/*
 * Runs the device side of an EC key exchange and checks a server MAC over it. The expected order
 * is computeSharedSecret, then deriveOutputKeyFromSharedSecret, then getMacKeyFromDerivedKey,
 * whose result is passed to verifyMacTag. Byte inputs for the key derivation and the MAC are
 * packed as length-prefixed fields by BufferUtil, so field order must match the other side
 * exactly. JWS signing, token checks and key derivation go to JOSEUtil. getMacKeyFromDerivedKey
 * also keeps its result in a private field, so an instance holds state between calls.
 */
package com.pelvinex.android.common.security

import android.util.Base64

import com.pelvinex.android.common.rest.model.common.AuthData
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.Utility

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.interfaces.ECPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class DMSCryptoServiceProvider : IDMSCryptoServiceProvider,IDMSKeyProvider  {

    val TAG: String = "DMS"

    /**
     * Each call makes a fresh pair with no caching, and a missing EC provider is logged and
     * rethrown as CryptoException.
     */
    fun getNewECKeyPair(): KeyPair {
        try {
            val keyGen = KeyPairGenerator.getInstance(IDMSKeyProvider.KEY_GEN_ALGORITHM_EC)
            keyGen.initialize(IDMSKeyProvider.KEY_LENGTH_IN_BITS_256)
            return keyGen.generateKeyPair()
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "NoSuchAlgorithmException::" + e.toString())
            throw CryptoException("No Such Algorithm found", e)
        }
    }

    /**
     * Shares the generator with the ephemeral getter; the two differ only in their log text.
     */
    override fun getDeviceAuthenticityECKeyPair(): KeyPair {
        Log.v(TAG, "getDeviceAuthenticityECKeyPair : Generating new EC KeyPair for Authentication")
        return getNewECKeyPair()
    }

    override fun getDeviceEphemeralECKeyPair(): KeyPair {
        Log.v(TAG, "getDeviceEphemeralECKeyPair : Generating new EC KeyPair for Encryption")
        return getNewECKeyPair()
    }

    /**
     * Rebuilds a stored pair: the public key must be X.509 DER and the private key PKCS#8 DER, as
     * getEncoded() gives, and malformed bytes become CryptoException.
     */
    override fun generateDeviceEphemeralECKeyPair(encodedPublicKey: ByteArray, encodedPrivateKey: ByteArray): KeyPair {
        try {
            val keyFactory = KeyFactory.getInstance(IDMSKeyProvider.KEY_GEN_ALGORITHM_EC)
            val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(encodedPublicKey))
            val privateKey = keyFactory.generatePrivate(PKCS8EncodedKeySpec(encodedPrivateKey))
            return KeyPair(publicKey, privateKey)
        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException("No Such Algorithm found", e)
        } catch (e: InvalidKeySpecException) {
            throw CryptoException("Invalid key specifications", e)
        }
    }

    /**
     * Both keys must be EC on the same curve, or init or doPhase throws InvalidKeyException, which
     * is rethrown as CryptoException; the result is the raw ECDH secret, 32 bytes for a 256-bit
     * curve.
     */
    override fun computeSharedSecret(deviceEphemeralECPrivateKey: PrivateKey, visaEncECPublicKey: PublicKey): ByteArray {
        try {
            val keyAgreement =
                    KeyAgreement.getInstance(IDMSKeyProvider.KEY_AGREEMENT_ALGORITHM_ECDH)
            keyAgreement.init(deviceEphemeralECPrivateKey)
            // lastPhase is true because only two parties take part.
            keyAgreement.doPhase(visaEncECPublicKey, true)
            return keyAgreement.generateSecret()
        } catch (e: NoSuchAlgorithmException) {
            Log.e(TAG, "Failed to generate Shared secret")
            throw CryptoException("generateSharedSecret :: Failed to generate Shared secret", e)
        } catch (e: InvalidKeyException) {
            Log.e(TAG, "Failed to generate Shared secret")
            throw CryptoException("generateSharedSecret :: Failed to generate Shared secret", e)
        }

    }


    val MESSAGE_STRING = "KC_1_V"
    val HMAC_SHA256 = "HmacSHA256"
    /**
     * IDV goes into the MAC input as the verifier identity and apv into the key derivation input,
     * both UTF-8 encoded where used.
     */
    val IDV = "https://www.issuer.example"
    val apv = "https://www.issuer.example"
    val CONCAT_KDF_S256 = "CONCAT-KDF+S256"

    /**
     * Packs the algorithm id, app instance id, apv and a length field, each with a 4-byte size
     * prefix, and passes them with the secret to JOSEUtil.deriveKey. Any exception becomes a
     * CryptoException whose message carries the error text but not its cause.
     */
    override fun deriveOutputKeyFromSharedSecret(sharedSecret: ByteArray, appInstanceId: String): ByteArray {

        Log.v(TAG, "generateMacKey :: SharedSecret ::" + sharedSecret + "VAC Device ID ::" + appInstanceId)

        try {
            val AlgorithmId = CONCAT_KDF_S256.toByteArray(StandardCharsets.UTF_8)
            val SenderID = appInstanceId.toByteArray(StandardCharsets.UTF_8)
            val AgreementPartyVInfo = apv.toByteArray(StandardCharsets.UTF_8)
            // The int 1280 is written big-endian into four bytes and then gets its own 4-byte
            // prefix, so it takes 8 packed bytes.
            val oKM32BytesLen = ByteBuffer.allocate(4).putInt(1280).array()

            // With a 36-character id, the packed input is (4+15)+(4+36)+(4+26)+(4+4) = 97 bytes.
            val bufferUtil = BufferUtil(4,AlgorithmId,SenderID,AgreementPartyVInfo,oKM32BytesLen)

            val outputKeyingMaterial = JOSEUtil.deriveKey(sharedSecret, bufferUtil.getByteArray())

            Log.v(TAG, "Output Keying Material Length:: " + outputKeyingMaterial.size)
            return outputKeyingMaterial
        } catch (e: Exception) {
            Log.e(TAG, "Failed to derive Output Key Material from Shared Secret :: " + e.toString())
            throw CryptoException("Failed to derive Output Key Material from Shared Secret: $e")
        }

    }

    private lateinit var macKey: ByteArray

    /**
     * derivedKey must hold at least 160 bytes, or copyOfRange throws IndexOutOfBoundsException
     * rather than CryptoException; each call overwrites the stored field.
     */
    override fun getMacKeyFromDerivedKey(derivedKey: ByteArray): ByteArray {
        // The MAC key is the 32-byte segment at offset 128 of the derived key
        macKey = derivedKey.copyOfRange(128, 160)
        return macKey
    }


    /**
     * Recomputes the server tag with HMAC-SHA256 keyed by macKey, base64url-encodes it and
     * compares it as a string with authData.macTag. Any exception, such as bad base64 or a non-EC
     * public key failing the cast, returns false instead of throwing.
     */
    override fun verifyMacTag(
        authData: AuthData,
        appInstanceId: String,
        macKey: ByteArray,
        deviceEncKeyPair: KeyPair
    ): Boolean {

        try {
            val mNonce = Base64.decode(authData.nonce, Base64.URL_SAFE)
            val svrNonce = Base64.decode(authData.serverNonce, Base64.URL_SAFE)
            val oKM32BytesLen = ByteBuffer.allocate(4).putInt(1280).array()

            // The nested block of client nonce, server nonce and length field is later packed as
            // one more field.
            val bufferUtil1 = BufferUtil(4,mNonce,svrNonce,oKM32BytesLen)

            val deviceKeyPublic = deviceEncKeyPair.public as ECPublicKey
            val ecPublicKeyAffinePoint = JOSEUtil.getECPublicKeyAffinePoint(deviceKeyPublic)

            val clientPublicKeyX = ecPublicKeyAffinePoint.x
            val clientPublicKeyY = ecPublicKeyAffinePoint.y
            // The X and Y coordinates are joined as their base64url JWK text with no separator.
            val clientPublicKeyBigInt = clientPublicKeyX.toString() + clientPublicKeyY.toString()

            val M = MESSAGE_STRING.toByteArray(StandardCharsets.UTF_8)
            val VI = IDV.toByteArray(StandardCharsets.UTF_8)
            val MI = appInstanceId.toByteArray(StandardCharsets.UTF_8)
            val VSN = clientPublicKeyBigInt.toByteArray(StandardCharsets.UTF_8)

            // The server nonce appears twice, directly and inside the nested block, and the server
            // must build the same sequence to match.
            val bufferUtil = BufferUtil(4,M,VI,MI,svrNonce,VSN,bufferUtil1.getByteArray())

            val mac = Mac.getInstance(HMAC_SHA256)
            mac.init(SecretKeySpec(macKey, HMAC_SHA256))
            val calculatedMacTag =
                Utility.getBase64UrlEncodedData(mac.doFinal(bufferUtil.getByteArray()))

            val serverMacTag = authData.macTag

            Log.v(TAG, "MAC_TAG Device: $calculatedMacTag")
            Log.v(TAG, "MAC_TAG Server: $serverMacTag")
            return calculatedMacTag == serverMacTag

        } catch (e: Exception) {
            Log.e(TAG, "Failed to generate the MAC TAG")
            return false
        }

    }

    @Throws(CryptoException::class)
    override fun verifyPopTokenWithVisaPublicKey(popToken: String): Boolean {
        // Returns JOSEUtil's result unchanged.
        return JOSEUtil.isSignedWithVisa(popToken)
    }

    /**
     * Signs with the authenticity pair through JOSEUtil; the header and claim set strings are
     * passed exactly as given.
     */
    override fun signingDeviceAuthenticationRequestWithDeviceAuthenticityPrivateKey(
        deviceAuthECKeyPair: KeyPair,
        jwsHeader: String,
        claimSet: String
    ): String {
        return JOSEUtil.getECDSASignedJWS(deviceAuthECKeyPair, jwsHeader, claimSet)
    }


}
