/*
 * Wraps the Nimbus JOSE library for the device protocol. It signs a claim set with the device's
 * P-256 key, checks a token against the server's authenticity key, derives session keys from a
 * shared secret, and seals or opens JWE payloads. Every ParseException and JOSEException from the
 * library is rethrown as CryptoException, so callers catch a single unchecked type. A signature
 * takes two calls in order: generateJWSHeader builds the header text, and that text is passed to
 * getECDSASignedJWS. The object holds no state, and it parses the server keys afresh from build
 * constants on every call.
 */
package com.pelvinex.android.common.security

import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JOSEObjectType
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.AESDecrypter
import com.nimbusds.jose.crypto.AESEncrypter
import com.nimbusds.jose.crypto.DirectEncrypter
import com.nimbusds.jose.crypto.ECDSASigner
import com.nimbusds.jose.crypto.ECDSAVerifier
import com.nimbusds.jose.crypto.impl.ConcatKDF
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.pelvinex.android.common.utils.BuildConstants
import java.security.KeyPair
import java.security.PublicKey
import java.security.interfaces.ECPublicKey
import java.text.ParseException
import javax.crypto.spec.SecretKeySpec

/**
 * JOSE helpers of the DMS protocol: the ES256 device assertion, the Concat KDF of the session
 * keys, the JWE payloads (A256GCMKW + A256GCM with the payload key, dir + A256GCM with the
 * identity key) and the server's keys (agreement key a9a5d97a, authenticity key 2888ad26, from
 * [BuildConstants]).
 */
object JOSEUtil {

    const val HEADER_TYPE = "JOSE+ext.crypto_credential"

    /** Derived key length: five 256-bit parts (four session keys and the MAC key). */
    private const val DERIVED_KEY_LENGTH_IN_BITS = 1280

    /** The coordinates of an EC public key, base64url as a JWK carries them. */
    class AffinePoint(val x: String, val y: String)

    /**
     * Returns the header as JSON text with alg ES256, the given kid and typ HEADER_TYPE;
     * getECDSASignedJWS parses this text back into a header.
     */
    fun generateJWSHeader(keyIdentifier: String): String =
        JWSHeader.Builder(JWSAlgorithm.ES256)
            .keyID(keyIdentifier)
            .type(JOSEObjectType(HEADER_TYPE))
            .build()
            .toString()

    fun getECPublicKeyAffinePoint(publicKey: ECPublicKey): AffinePoint {
        /**
         * A JWK is built only to borrow its encoding of x and y, which toString returns as
         * unpadded base64url text.
         */
        val jwk = ECKey.Builder(Curve.P_256, publicKey).build()
        return AffinePoint(jwk.x.toString(), jwk.y.toString())
    }

    /** The server's key agreement key (ECDH-ES, P-256). */
    fun getVisaAgreementKey(): PublicKey = parseKey(BuildConstants.KEY_AGREEMENT_JSON)

    /** True when the compact JWS carries a valid ES256 signature of the server's authenticity key. */
    @Throws(CryptoException::class)
    fun isSignedWithVisa(popToken: String): Boolean {
        try {
            val jws = JWSObject.parse(popToken)
            // The algorithm test runs first, so a token signed with any other algorithm gives
            // false without reaching the verifier. A bad signature also gives false. A malformed
            // token raises CryptoException, and so does a server key that fails to parse, because
            // parseKey throws CryptoException before the verifier is built.
            return JWSAlgorithm.ES256 == jws.header.algorithm &&
                jws.verify(ECDSAVerifier(parseKey(BuildConstants.KEY_AUTHENTICITY_JSON)))
        } catch (e: ParseException) {
            throw CryptoException("isSignedWithVisa : Failed to parse the JWS ::", e)
        } catch (e: JOSEException) {
            throw CryptoException("isSignedWithVisa : Failed to verify the JWS ::", e)
        }
    }

    @Throws(CryptoException::class)
    fun deriveKey(sharedSecret: ByteArray, info: ByteArray): ByteArray {
        try {
            // With SHA-256 each round gives 32 bytes, so 1280 bits takes five rounds and returns
            // 160 bytes. The info bytes go in as the KDF's other info, so the same secret with
            // different info yields unrelated keys.
            return ConcatKDF("SHA-256")
                .deriveKey(SecretKeySpec(sharedSecret, "AES"), DERIVED_KEY_LENGTH_IN_BITS, info)
                .encoded
        } catch (e: JOSEException) {
            throw CryptoException("Failed to Derive Key ::", e)
        }
    }

    @Throws(CryptoException::class)
    fun getECDSASignedJWS(keyPair: KeyPair, jwsHeaderString: String, jwsClaimSetString: String): String {
        try {
            // The public key must be an ECPublicKey, or the cast throws ClassCastException outside
            // the CryptoException wrapping; the private key is attached so the JWK can sign.
            val jwk = ECKey.Builder(Curve.P_256, keyPair.public as ECPublicKey)
                .privateKey(keyPair.private).build()
            // The header text is parsed, so text that is not valid JWS header JSON ends in
            // CryptoException. The claim set goes in as given, with no check that it is JSON.
            val jws = JWSObject(JWSHeader.parse(jwsHeaderString), Payload(jwsClaimSetString))
            jws.sign(ECDSASigner(jwk))
            // Gives the compact form header.payload.signature, with each part in base64url.
            return jws.serialize()
        } catch (e: ParseException) {
            throw CryptoException("getECDSASignedJWS : Failed to parse JWS Header ::", e)
        } catch (e: JOSEException) {
            throw CryptoException("getECDSASignedJWS : Failed to sign the Header & ClaimSet ::", e)
        }
    }

    /** Payload JWE: the content key is wrapped with [key] (AES GCM key wrap). */
    @Throws(CryptoException::class)
    fun encryptAndGenerateJWE(data: String, key: ByteArray): String {
        // A fresh random content key is wrapped under the given key with A256GCMKW, so the key
        // must be 32 bytes long. A key of any other length is rejected inside encrypt and surfaces
        // as CryptoException.
        val header = JWEHeader.Builder(JWEAlgorithm.A256GCMKW, EncryptionMethod.A256GCM)
            .type(JOSEObjectType.JOSE).build()
        return encrypt(header, data) { AESEncrypter(SecretKeySpec(key, "AES")) }
    }

    /** Identity JWE: [key] itself is the content key (direct encryption). */
    @Throws(CryptoException::class)
    fun encryptAndGenerateJWEUsingDES(data: String, key: ByteArray): String {
        // With dir the key is used directly as the A256GCM content key, so it must be 32 bytes,
        // and the compact output has an empty encrypted-key part.
        val header = JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A256GCM)
            .type(JOSEObjectType.JOSE).build()
        return encrypt(header, data) { DirectEncrypter(SecretKeySpec(key, "AES")) }
    }

    @Throws(CryptoException::class)
    fun decryptDataFromJWE(encryptedData: String, key: ByteArray): String {
        try {
            // Opens AES key-wrap JWEs such as those from encryptAndGenerateJWE. A dir JWE is not
            // among the algorithms AESDecrypter accepts, so it ends in CryptoException. A wrong
            // key fails the GCM tag check and also throws, rather than returning garbled text.
            val jwe = JWEObject.parse(encryptedData)
            jwe.decrypt(AESDecrypter(SecretKeySpec(key, "AES")))
            return jwe.payload.toString()
        } catch (e: ParseException) {
            throw CryptoException("decryptDataFromJWE : Failed to decrypt data from JWE ::", e)
        } catch (e: JOSEException) {
            throw CryptoException("decryptDataFromJWE : Failed to decrypt data from JWE ::", e)
        }
    }

    /**
     * Takes a factory rather than an encrypter so that construction runs inside the try. A
     * JOSEException from the encrypter's constructor, for instance over an unusable key length, is
     * then wrapped like any other encryption failure.
     */
    private fun encrypt(header: JWEHeader, data: String, encrypter: () -> com.nimbusds.jose.JWEEncrypter): String {
        try {
            val jwe = JWEObject(header, Payload(data))
            // Each call draws a fresh random IV, and for key wrap a fresh content key too, so the
            // same data gives a different JWE every time.
            jwe.encrypt(encrypter())
            return jwe.serialize()
        } catch (e: JOSEException) {
            throw CryptoException("Failed to encrypt the data into JWE ::", e)
        }
    }

    private fun parseKey(jwkJson: String): ECPublicKey {
        try {
            // Every Exception is caught here, so malformed JSON, a missing member or a JWK that is
            // not EC all end as the same CryptoException.
            return ECKey.parse(jwkJson).toECPublicKey()
        } catch (e: Exception) {
            throw CryptoException("Failed to read the server key ::", e)
        }
    }
}
