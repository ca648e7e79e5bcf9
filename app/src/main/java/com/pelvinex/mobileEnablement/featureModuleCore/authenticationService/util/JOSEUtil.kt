package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JOSEObjectType
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.AESDecrypter
import com.nimbusds.jose.crypto.AESEncrypter
import com.nimbusds.jose.crypto.DirectEncrypter
import com.nimbusds.jose.crypto.ECDSASigner
import com.nimbusds.jose.crypto.impl.ConcatKDF
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security.CryptoException
import com.pelvinex.mobileFoundation.dataProvider.Logger

import java.security.KeyPair
import java.security.interfaces.ECPublicKey
import java.text.ParseException

import javax.crypto.spec.SecretKeySpec

/**
 * This class used to generate and encode signed header to JWS string.
 */
object JOSEUtil {
    /**
     * JWS header type used for EC Signing
     */
    const val HEADER_TYPE = "JOSE+ext.crypto_credential"

    /**
     *
     * This method generates JWS header from key id and HEADER_TYPE and returns JWS Header String
     *
     * @param keyIdentifier this will hold the key id.
     * @return JWSHeader :String
     */
    fun generateJWSHeader(keyIdentifier: String): String {
        val jwsHeader: JWSHeader = JWSHeader.Builder(JWSAlgorithm.ES256)
            .keyID(keyIdentifier)
            .type(JOSEObjectType(HEADER_TYPE))
            .build()
        Logger.log("generateJWSHeader : JWS Header ::" + jwsHeader)
        return jwsHeader.toString()
    }

    /**
     *
     * This method derives key from Shared Secret using key derive factor. and return derived key
     *
     * @param sharedSecret this will hold the shared secret byte.
     * @param info:  this will hold the key derivation factor
     * @return ByteArray  derived key
     */
    @Throws(CryptoException::class)
    fun deriveKey(sharedSecret: ByteArray, info: ByteArray): ByteArray {
        try {
            val concatKDF = ConcatKDF("SHA-256")
            val secretKey = concatKDF.deriveKey(
                SecretKeySpec(sharedSecret, "AES"),
                // derived key length in bits
                896,
                info
            )
            if (secretKey == null) {
                throw CryptoException("Failed to Derive Key ")
            }
            return secretKey.encoded
        } catch (e: JOSEException) {
            throw CryptoException("Failed to Derive Key ::", e)
        }
    }

    /**
     *
     * This method signs the JWS using ECDSA alg. with EC key pair, header and JWS Claimset string & returns signed JWS String.
     *
     * @param keyPair           this will hold the key pair with private key & public key.
     * @param jwsHeaderString   JWS Header in string.
     * @param jwsClaimSetString JWS Claim set String.
     * @return String Signed  JWS String
     */
    @Throws(CryptoException::class)
    fun getECDSASignedJWS(
        keyPair: KeyPair,
        jwsHeaderString: String,
        jwsClaimSetString: String
    ): String {
        // Creating the JWK from the ECDSA Key Pair
        val publicECKey = keyPair.public as ECPublicKey
        val jwk: ECKey = ECKey.Builder(Curve.P_256, publicECKey)
            .privateKey(keyPair.private).build()
        try {
            val signedJWS: String
            val jwsHeader = JWSHeader.parse(jwsHeaderString)
            val jwt = JWSObject(jwsHeader, Payload(jwsClaimSetString))
            jwt.sign(ECDSASigner(jwk))
            signedJWS = jwt.serialize()
            Logger.log("getECDSASignedJWS : Header::$jwsHeaderString")
            Logger.log("getECDSASignedJWS : Claimset length::${jwsClaimSetString.length}")
            Logger.log("getECDSASignedJWS : Signed JWS length ::${signedJWS.length}")
            return signedJWS
        } catch (e: ParseException) {
            throw CryptoException(
                "getECDSASignedJWS : Failed to parse JWS Header or Claim Set String ::",
                e
            )
        } catch (e: JOSEException) {
            throw CryptoException("getECDSASignedJWS : Failed to sign the Header & ClaimSet ::", e)
        }
    }

    /**
     *
     * This method encrypt data using key and return serialized encrypted data in string.
     *
     * @param responseData this will hold the data to encrypt.
     * @param key AES key bytes.
     * @return String JWE String
     */
    @Throws(CryptoException::class)
    fun encryptAndGenerateJWE(responseData: String, key: ByteArray): String {
        try {

            val secretKeySpec = SecretKeySpec(key, "AES")
            var enc: EncryptionMethod = EncryptionMethod.A256GCM
            if(key.size==16) {
                 enc = EncryptionMethod.A128GCM
            }

            Logger.log("encryptAndGenerateJWE : Encryption Method::$enc")
            var alg:JWEAlgorithm = JWEAlgorithm.A256GCMKW
            if(EncryptionMethod.A128GCM.equals(enc))
            {
                alg = JWEAlgorithm.A128GCMKW
            }

            Logger.log("encryptAndGenerateJWE :JWE Algorithm::$alg")
            // JWE header for AES GCM key wrap
            val header = JWEHeader.Builder(
                alg,
                enc
            )
                .type(JOSEObjectType.JOSE).build()
            Logger.log("encryptAndGenerateJWE : JWE Header ::" + header)
            val payload = Payload(responseData)
            val jweObject = JWEObject(header, payload)
            jweObject.encrypt(AESEncrypter(secretKeySpec))
            val serializedJWE = jweObject.serialize()
            Logger.log("encryptAndGenerateJWE : Data ::$serializedJWE")
            return serializedJWE
        } catch (e: JOSEException) {
            throw CryptoException(
                "encryptAndGenerateJWE : Failed to encrypt the data into JWE ::",
                e
            )
        }
    }

    /**
     *
     * This method decrypt data using key and return decrypted data in string.
     *
     * @param encryptedData this will hold the encrypted data.
     * @param key AES key bytes.
     * @return String decrypted data
     */
    @Throws(CryptoException::class)
    fun decryptDataFromJWE(encryptedData: String, key: ByteArray): String {
        try {
            val jweObject = JWEObject.parse(encryptedData)
            val secretKeySpec = SecretKeySpec(key, "AES")
            jweObject.decrypt(AESDecrypter(secretKeySpec))
            return jweObject.payload.toString()
        } catch (e: ParseException) {
            throw CryptoException("decryptDataFromJWE : Failed to decrypt  data from JWE ::", e)
        } catch (e: JOSEException) {
            throw CryptoException("decryptDataFromJWE : Failed to decrypt  data from JWE ::", e)
        }
    }

    /**
     *
     * This method encrypt data using key and return serialized encrypted data in string using algorithm DIRECT.
     *
     * @param responseData this will hold the data to encrypt.
     * @param key AES key bytes.
     * @return String encrypted data
     */
    @Throws(CryptoException::class)
    fun encryptAndGenerateJWEUsingDES(responseData: String, key: ByteArray): String {
        try {

            val secretKeySpec = SecretKeySpec(key, "AES")
            var enc: EncryptionMethod = EncryptionMethod.A256GCM
            if(key.size==16) {
                enc = EncryptionMethod.A128GCM
            }
            Logger.log("encryptAndGenerateJWEUsingDES : Encryption Method::$enc")

            // Request JWT encrypted with direct shared key
            val header: JWEHeader = JWEHeader.Builder(
                JWEAlgorithm.DIR,
                enc
            )
                .type(JOSEObjectType.JOSE).build()
            Logger.log("encryptAndGenerateJWEUsingDES : JWE Header ::" + header)
            val payload = Payload(responseData)
            val jweObject = JWEObject(header, payload)
            jweObject.encrypt(DirectEncrypter(secretKeySpec))
            val serializedJWE = jweObject.serialize()
            Logger.log("encryptAndGenerateJWEUsingDES : Data ::$serializedJWE")
            return serializedJWE
        } catch (e: JOSEException) {
            throw CryptoException(
                "encryptAndGenerateJWEUsingDES : Failed to encrypt the data into JWE ::",
                e
            )
        }
    }
}
