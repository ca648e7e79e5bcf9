/*
 * Supplies the elliptic-curve steps of a device authentication handshake: fresh or rebuilt EC key
 * pairs, an ECDH shared secret, key derivation from that secret through JOSEUtil, HMAC-SHA256
 * checking of a server tag, and JWS signing. The steps chain by value: a private key and a peer
 * public key give computeSharedSecret's output, which deriveOutputKeyFromSharedSecret turns into a
 * DerivedKey. verifyMacTag takes a MAC key plus the device encryption key pair. Multi-field inputs
 * are built with BufferUtil using 4-byte length prefixes, and no state is kept between calls apart
 * from the fixed strings below.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DmsAuthData
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.Base64
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.JOSEUtil
import com.pelvinex.mobileFoundation.dataProvider.Logger

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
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

class DMSCryptoServiceProvider : IDMSCryptoServiceProvider, IDMSKeyProvider {
    /**
     * Fixed strings fed into the derivation and MAC inputs: apv goes into the key-derivation
     * context, while MESSAGE_STRING and IDV lead the MAC input.
     */
    val HMAC_SHA256 = "HmacSHA256"
    val MESSAGE_STRING = "KC_1_V"
    val IDV = "https://www.provider.example"
    val apv = "https://www.provider.example"
    val CONCAT_KDF_S256 = "CONCAT-KDF+S256"

    /**
     * Each call generates a new pair and nothing is cached, so both getters below hand out
     * unrelated keys on every call.
     */
    fun getNewECKeyPair(): KeyPair {
        try {
            val keyGen: KeyPairGenerator = KeyPairGenerator.getInstance("EC")
            keyGen.initialize(IDMSKeyProvider.KEY_LENGTH_IN_BITS_256)
            return keyGen.generateKeyPair()
        } catch (exception: NoSuchAlgorithmException) {
            Logger.log("NoSuchAlgorithmException::$exception")
            throw CryptoException("No Such Algorithm found", exception)
        }
    }

    override fun getDeviceAuthenticityECKeyPair(): KeyPair {
        Logger.log("getDeviceAuthenticityECKeyPair : Generating new EC KeyPair for Authentication")
        return getNewECKeyPair()
    }

    override fun getDeviceEphemeralECKeyPair(): KeyPair {
        Logger.log("getDeviceEphemeralECKeyPair : Generating new EC KeyPair for Encryption")
        return getNewECKeyPair()
    }

    /**
     * Rebuilds a pair from X.509 public and PKCS#8 private encodings, such as the getEncoded
     * output of an earlier pair; the two halves are not checked against each other.
     */
    override fun generateDeviceEphemeralECKeyPair(encodedPublicKey: ByteArray,
                                                  encodedPrivateKey: ByteArray): KeyPair {

        try {
            val eCKeyFactory = KeyFactory.getInstance("EC")

            val x509PublicKeySpec = X509EncodedKeySpec(encodedPublicKey)
            val publicKey = eCKeyFactory.generatePublic(x509PublicKeySpec)

            val pkcs8PrivateKeySpec = PKCS8EncodedKeySpec(encodedPrivateKey)
            val privateKey = eCKeyFactory.generatePrivate(pkcs8PrivateKeySpec)

            return KeyPair(publicKey, privateKey)

        } catch (e: NoSuchAlgorithmException) {
            throw CryptoException("No Such Algorithm found", e)
        } catch (e: InvalidKeySpecException) {
            throw CryptoException("Invalid key specifications", e)
        }
    }

    override fun computeSharedSecret(deviceEphemeralECPrivateKey: PrivateKey,
                                     visaEncECPublicKey: PublicKey): ByteArray {
        try {

            // Returns the raw ECDH secret, which is not hashed here and goes through
            // deriveOutputKeyFromSharedSecret before it is used as a key.
            val keyAgreement = KeyAgreement.getInstance("ECDH")
            keyAgreement.init(deviceEphemeralECPrivateKey)
            keyAgreement.doPhase(visaEncECPublicKey, true)
            return keyAgreement.generateSecret()

        } catch (e: NoSuchAlgorithmException) {
            Logger.log("Failed to generate Shared secret")
            throw CryptoException("generateSharedSecret :: Failed to generate Shared secret", e)
        } catch (e: InvalidKeyException) {
            Logger.log("Failed to generate Shared secret")
            throw CryptoException("generateSharedSecret :: Failed to generate Shared secret", e)
        }
    }

    override fun deriveOutputKeyFromSharedSecret(sharedSecret: ByteArray,
                                                 appInstanceId: String): DerivedKey {
        Logger.log("generateMacKey :: VAC Device ID ::" + appInstanceId)
        try {
            //compute secret key
            val apvArray = apv.toByteArray(StandardCharsets.UTF_8)
            val algorithmId = CONCAT_KDF_S256.toByteArray(StandardCharsets.UTF_8)
            val dataToMACArray = appInstanceId.toByteArray(StandardCharsets.UTF_8)
            val keyLength = 896
            val keyLengthByteArray = ByteBuffer.allocate(4).putInt(keyLength).array()

            // The context is the length-prefixed algorithm ID, app instance ID, apv and the 4-byte
            // key length. The 15-byte algorithm ID takes 19 bytes, and the key length field takes
            // 8: prefix 00 00 00 04, then the int.
            val buffer = BufferUtil(4, algorithmId, dataToMACArray , apvArray, keyLengthByteArray)
            val otherInfo = buffer.byteArray

            val key = JOSEUtil.deriveKey(sharedSecret, otherInfo)
            Logger.log("Output Keying Material Length:: ${key.size}")
            return DerivedKey(key)

        } catch (e: Exception) {
            Logger.log("Failed to derive Output Key Material from Shared Secret :: $e")
            throw CryptoException("Failed to derive Output Key Material from Shared Secret", e)
        }
    }

    override fun verifyMacTag(authData: DmsAuthData,
                              appInstanceId: String,
                              macKey: ByteArray,
                              deviceEncKeyPair: KeyPair): Boolean {

        try {
            val deviceNonce = Base64.decode(authData.nonce, Base64.URL_SAFE)
            val deviceServerNonce = Base64.decode(authData.serverNonce, Base64.URL_SAFE)

            val keyLength = 896
            val keyLengthByteArray = ByteBuffer.allocate(4).putInt(keyLength).array()
            // This context differs from the derivation one: it holds the two decoded nonces and
            // the key length, each length-prefixed.
            val buffer = BufferUtil(4, deviceNonce, deviceServerNonce, keyLengthByteArray)
            val otherInfo = buffer.byteArray

            // BigInteger.toByteArray gives minimal two's-complement bytes, so a coordinate with
            // its top bit set gains a leading zero byte and one with leading zero bytes gets
            // shorter. The string is base64url X immediately followed by base64url Y.
            val ephemeralPublicKey =
                "${getBase64UrlEncodedData((deviceEncKeyPair.public as ECPublicKey).w.affineX
                    .toByteArray())}${getBase64UrlEncodedData((deviceEncKeyPair.public as ECPublicKey).w.affineY.toByteArray())}"

            // Field order and content fix the bytes that are MACed; any change alters the computed
            // tag.
            val macInputBuffer = BufferUtil(
                4, MESSAGE_STRING.toByteArray(StandardCharsets.UTF_8),
                IDV.toByteArray(StandardCharsets.UTF_8),
                appInstanceId.toByteArray(StandardCharsets.UTF_8),
                deviceServerNonce,
                ephemeralPublicKey.toByteArray(StandardCharsets.UTF_8),
                otherInfo
            )
            val data = macInputBuffer.byteArray
            val mac = Mac.getInstance(HMAC_SHA256)
            mac.init(SecretKeySpec(macKey, HMAC_SHA256))
            val macTag = mac.doFinal(data)

            val macTagDevice = getBase64UrlEncodedData(macTag)
            val macTagServer = authData.macTag
            // Both tags are compared as base64url text with MessageDigest.isEqual, whose running
            // time does not depend on where the bytes first differ.
            return MessageDigest.isEqual(
                macTagDevice.toByteArray(StandardCharsets.UTF_8),
                macTagServer?.toByteArray(StandardCharsets.UTF_8)
            )

        } catch (exception: Exception) {
            Logger.log("Failed to generate the MAC TAG")
            return false
        }
    }

    /**
     * Uses the URL-safe alphabet without line breaks or '=' padding, as JOSE encodings use.
     */
    fun getBase64UrlEncodedData(dataToEncode: ByteArray): String {
        return Base64.encodeToString(
            dataToEncode,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
    }

    override fun signingDeviceAuthenticationRequestWithDeviceAuthenticityPrivateKey(
        deviceAuthECKeyPair: KeyPair,
        jwsHeader: String,
        claimSet: String
    ): String {
        // Signing is fully delegated to JOSEUtil with the authenticity pair.
        return JOSEUtil.getECDSASignedJWS(deviceAuthECKeyPair, jwsHeader, claimSet)
    }
}
