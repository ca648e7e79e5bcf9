/*
 * Builds an HTTP Authorization header value that carries a credential plus a compact JWS signed
 * with HMAC-SHA256. Either public entry point picks a credential, hashes the formatted credential
 * prefix with SHA-256, and builds a Base64 JSON header. It also builds a claim set holding the
 * URL, path, verb, a short time window, the payload hash and that credential hash. It then signs
 * "header.claims" with the dynamic device id as the HMAC key and appends "header.claims.signature"
 * as the ad attribute. Every hashing step shares one thread-local SHA-256 digest, and each use
 * finishes with digest().
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.jws

import com.google.gson.Gson
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.Base64
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.FormUrlEncodedUtil
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.StringUtils
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.Uri
import com.pelvinex.mobileFoundation.dataProvider.Logger
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Calendar
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * This class provides various convenience methods for computing Auth Header.
 */
object JwsAuthHeaderUtil {
    private val TAG = "Retrofit" + JwsAuthHeaderUtil::class.java.simpleName
    private val SECRET_KEY_HASH_TRANSFORMATION = "SHA-256"
    /**
     * The leading space lets authType be prepended directly, e.g. "Basic" gives "Basic
     * <cred>;adf="JWS",ct="DEVICEID"".
     */
    private val AUTH_HEADER_FORMAT_ADF_CT = " %s;adf=\"JWS\",ct=\"%s\""
    /**
     * Same prefix plus an ad attribute, which receives the compact JWS in the final header.
     */
    private val AUTH_HEADER_FORMAT_ADF_CT_AD = AUTH_HEADER_FORMAT_ADF_CT + ",ad=\"%s\""
    val CONTENT_TYPE_X_FORM_URLENCODED = "application/x-www-form-urlencoded"
    val UTF_8 = "UTF-8"
    val KEY_AUTH_BASIC = "Basic"
    val KEY_AUTH_BEARER = "Bearer"
    val UTF_8_CHARSET = Charset.forName("UTF-8")
    val EMPTY_STR = ""
    val DELIMITER_DOT = "."
    private val HMAC_SHA_256 = "HmacSHA256"
    /**
     * Passed unchanged to every Base64 encode and decode call here, so credentials, hashes,
     * header, claims and signature all share one encoding.
     */
    private val FLAGS = 11
    val KEY_TYPE_DEVICEID = "DEVICEID"
    val KEY_TYPE_ACCESS_TOKEN = "ACCESS_TOKEN"
    val KEY_TYPE_SELF_DESCRIBED = "SELF_DESCRIBED"
    val ALG_HMAC_SHA256 = "HS256"
    val KDA_VISA_SBOX512 = "VISA_SBOX512"
    private val mSerializer = Gson()
    /**
     * MessageDigest instances are not thread safe, so each thread lazily gets its own SHA-256
     * instance on its first get().
     */
    private val digestHolder = object : ThreadLocal<MessageDigest>() {
        override fun initialValue(): MessageDigest = MessageDigest.getInstance(SECRET_KEY_HASH_TRANSFORMATION)
    }
    private val digest: MessageDigest
        get() = digestHolder.get()

    // Give a 1 min window
    private val oneMinTimeWindow: Array<String>
        get() {
            // iat is the current time truncated to seconds and exp is 59 seconds later. For
            // example, 1000000999 ms gives iat "1000000" and exp "1000059".
            val cal = Calendar.getInstance()
            val iat = (cal.timeInMillis / 1000).toString()
            cal.add(Calendar.SECOND, 59)
            val exp = (cal.timeInMillis / 1000).toString()
            return arrayOf(iat, exp)
        }

    /**
     * Default overload using Basic auth and DEVICEID, so the credential is the Base64 static
     * device id and accessToken is not placed in the header.
     */
    fun computeAuthHeader(
        staticDeviceId: String,
        dynamicDeviceId: String,
        accessToken: String,
        body: String?,
        uri: Uri,
        httpVerb: String
    ): String {
        return computeAuthHeader(
            staticDeviceId,
            dynamicDeviceId,
            accessToken,
            body,
            uri,
            httpVerb,
            KEY_AUTH_BASIC,
            KEY_TYPE_DEVICEID
        )
    }

    /**
     * Steps run in order: credential, credential hash, payload, JWS header, claims, signature,
     * log, final header. The signature covers the exact header and claim strings that are later
     * joined into the ad attribute.
     */
    fun computeAuthHeader(
        staticDeviceId: String,
        dynamicDeviceId: String,
        accessToken: String,
        body: String?,
        uri: Uri,
        httpVerb: String,
        authType: String,
        credType: String
    ): String {
        /*
		 * Use the Access Token or the Base64 encoded device Id as credential
		 * and compute the Base64 encoded hash of the formatted credential
		 */
        val credential = getCredential(credType, authType, accessToken, staticDeviceId)
        // At this point the string holds the prefix without ad. Its hash goes into the claim set
        // as authHash, so the signed claims are tied to the credential shown in the header.
        var formattedStringIn = String.format(authType + AUTH_HEADER_FORMAT_ADF_CT, credential, credType)
        // digest() resets this thread's MessageDigest after returning the hash, so each update here
        // must be followed by digest() before the next use, or the leftover bytes would enter the
        // next hash.
        digest.update(formattedStringIn.toByteArray(Charset.forName(UTF_8)))
        val credentialHash = Base64.encodeToString(digest.digest(), FLAGS)

        // Encode the Http Payload
        val httpPayload = if (body == null) EMPTY_STR else FormUrlEncodedUtil.getSortedUrlDecodedRequestBody(
            body.toByteArray(Charsets.UTF_8),
            CONTENT_TYPE_X_FORM_URLENCODED
        )

        // Create JWT header and JWT Claim Set
        val url = getUrlWithoutQueryParams(uri.toString())
        // The key type is always DEVICEID here, whatever credType the caller passed.
        val jwsHeaderString = getJwsHeaderString(
            staticDeviceId,
            ALG_HMAC_SHA256,
            KEY_TYPE_DEVICEID,
            KDA_VISA_SBOX512,
            EMPTY_STR
        )
        // Read once so iat, exp and nbf all come from a single clock reading; each property access
        // computes a new window.
        val windows = oneMinTimeWindow
        // iss is the static device id, aud the query-less URL, and nbf equals iat. The uri claim
        // drops the first character of the encoded path, so "/v1/pay" becomes "v1/pay". A null
        // encoded path throws here.
        val jwsClaimString = getJwsClaimString(
            staticDeviceId,
            EMPTY_STR,
            url,
            windows[0],
            windows[1],
            windows[0],
            EMPTY_STR,
            httpPayload,
            uri.encodedPath!!.substring(1),
            httpVerb,
            credentialHash
        )
        // Keyed by dynamicDeviceId; a null or empty value makes computeHmac return no bytes, so
        // the signature is the encoding of an empty array.
        val jwsSignatureChecksum = getJwsSignChecksum(jwsHeaderString, jwsClaimString, dynamicDeviceId)

        // Log the values
        log(
            staticDeviceId,
            dynamicDeviceId,
            httpPayload,
            url,
            uri.encodedPath,
            httpVerb,
            if (StringUtils.equals(KEY_AUTH_BEARER, authType)) "****" else credential,
            jwsHeaderString,
            jwsClaimString,
            jwsSignatureChecksum
        )
        // Example result: Basic <cred>;adf="JWS",ct="DEVICEID",ad="<header>.<claims>.<signature>".
        formattedStringIn = String.format(
            authType + AUTH_HEADER_FORMAT_ADF_CT_AD,
            credential,
            credType,
            StringBuffer(jwsHeaderString).append(DELIMITER_DOT)
                .append(jwsClaimString).append(
                    DELIMITER_DOT
                )
                .append(jwsSignatureChecksum).toString()
        )
        return formattedStringIn
    }

    /**
     * Same flow as computeAuthHeader, but the non-Bearer credential is the Base64 of a query-style
     * string built from the device id, upper-cased product and app id, with cred type
     * SELF_DESCRIBED.
     */
    fun computeAuthHeaderSelfDescribed(
        staticDeviceId: String,
        dynamicDeviceId: String,
        externalAppId: String,
        accessToken: String,
        body: String?,
        uri: Uri,
        httpVerb: String,
        authType: String,
        product: String
    ): String {
        val credType: String
        var formattedStringIn: String

        // Create JWT header and JWT Claim Set
        val url = getUrlWithoutQueryParams(uri.toString())
        val upperCaseProduct = product.toUpperCase()
        // E.g. "deviceid=D1&productcode=ABC&appid=A9" for product "abc".
        val basicValue = "deviceid=$staticDeviceId&productcode=$upperCaseProduct&appid=$externalAppId"
        val encodedStaticDeviceId = Base64.encodeToString(basicValue.toByteArray(UTF_8_CHARSET), FLAGS)
        // These go to standard output, separate from Logger.
        println("aud=$url")
        println("basicValue=$basicValue")
        println("encodedStaticDeviceId=$encodedStaticDeviceId")

        // Encode the Http Payload
        val httpPayload = if (body == null) EMPTY_STR else FormUrlEncodedUtil.getSortedUrlDecodedRequestBody(
            body.toByteArray(Charsets.UTF_8),
            CONTENT_TYPE_X_FORM_URLENCODED
        )
        Logger.log("Retrofit: httpPayload=$httpPayload")
        // Compared ignoring case, so "bearer" also selects the access token.
        val isOauth = KEY_AUTH_BEARER.equals(authType, ignoreCase = true)

        // For Oauth, use Bearer Auth
        if (isOauth) {
            credType = KEY_TYPE_ACCESS_TOKEN
            formattedStringIn = String.format(authType + AUTH_HEADER_FORMAT_ADF_CT, accessToken, credType)
        } else {
            credType = KEY_TYPE_SELF_DESCRIBED
            formattedStringIn = String.format(authType + AUTH_HEADER_FORMAT_ADF_CT, encodedStaticDeviceId, credType)
        }
        // The hashed prefix must use the same credential and credType that the final header
        // repeats below.
        digest.update(formattedStringIn.toByteArray(Charset.forName(UTF_8)))
        val credentialHash = Base64.encodeToString(digest.digest(), FLAGS)

        // Create JWT header and JWT Claim Set
        val jwsHeaderString = getJwsHeaderString(
            staticDeviceId,
            ALG_HMAC_SHA256,
            KEY_TYPE_DEVICEID,
            KDA_VISA_SBOX512,
            EMPTY_STR
        )
        val windows = oneMinTimeWindow
        val jwsClaimString = getJwsClaimString(
            staticDeviceId,
            EMPTY_STR,
            url,
            windows[0],
            windows[1],
            windows[0],
            EMPTY_STR,
            httpPayload,
            uri.encodedPath!!.substring(1),
            httpVerb,
            credentialHash
        )
        val jwsSignatureChecksum = getJwsSignChecksum(jwsHeaderString, jwsClaimString, dynamicDeviceId)

        // Log the values
        log(
            staticDeviceId,
            dynamicDeviceId,
            httpPayload,
            url,
            uri.encodedPath,
            httpVerb,
            encodedStaticDeviceId,
            jwsHeaderString,
            jwsClaimString,
            jwsSignatureChecksum
        )
        // Repeats the credential chosen above so the header matches the authHash inside the signed
        // claims.
        formattedStringIn = String.format(
            authType + AUTH_HEADER_FORMAT_ADF_CT_AD,
            if (isOauth) accessToken else encodedStaticDeviceId,
            credType,
            StringBuffer(jwsHeaderString).append(DELIMITER_DOT)
                .append(jwsClaimString).append(
                    DELIMITER_DOT
                )
                .append(jwsSignatureChecksum).toString()
        )
        return formattedStringIn
    }

    /**
     * Bearer returns the access token unchanged; any other authType returns the Base64 of the
     * static device id.
     */
    private fun getCredential(
        credType: String,
        authType: String,
        accessToken: String,
        staticDeviceId: String
    ): String {
        var credential = accessToken
        if (!StringUtils.equals(KEY_AUTH_BEARER, authType)) {
            credential = Base64.encodeToString(staticDeviceId.toByteArray(UTF_8_CHARSET), FLAGS)
        }
        return credential
    }

    private fun getUrlWithoutQueryParams(uri: String): String {
        var url = uri
        if (uri.contains("?")) {
            url = uri.substring(0, uri.indexOf("?"))
        }
        return url
    }

    /**
     * Decodes the Base64 header and claims back to JSON so the logged values are readable.
     */
    private fun log(
        staticDeviceId: String,
        dynamicDeviceId: String?,
        httpPayload: String?,
        url: String,
        path: String?,
        httpVerb: String,
        encodedStaticDeviceId: String,
        jwsHeader: String?,
        jwsClaimSet: String?,
        jwsChecksum: String
    ) {
        Logger.log("Static Device Id:$staticDeviceId")
        Logger.log("Static Device Id(Encoded):$encodedStaticDeviceId")
        // The dynamic device id is the signing secret, so only a mask is logged
        Logger.log("Dynamic Device Id:" + if (dynamicDeviceId.isNullOrEmpty()) "" else "****")
        Logger.log("Http Payload:$httpPayload")
        Logger.log("Http url:$url")
        // Throws if path is null, though both callers have already dereferenced the encoded path.
        Logger.log("Http path:" + path!!)
        Logger.log("Http Verb:$httpVerb")
        Logger.log(
            "JWS Header(Decoded):" + String(
                Base64.decode(
                    jwsHeader!!.toByteArray(UTF_8_CHARSET),
                    FLAGS
                ), charset(UTF_8)
            )
        )
        Logger.log(
            "JWS Claim Set(Decoded):" + String(
                Base64.decode(
                    jwsClaimSet!!.toByteArray(
                        UTF_8_CHARSET
                    ), FLAGS
                ), charset(
                    UTF_8
                )
            )
        )
        Logger.log("JWS Checksum (Encoded):$jwsChecksum")
    }

    /**
     * Serializes the JwsHeader with Gson, logs the JSON, and returns its Base64 form.
     */
    private fun getJwsHeaderString(
        staticDeviceId: String,
        alg: String,
        kty: String,
        kda: String,
        vararg headers: String
    ): String {
        val header = getJwsHeaderInstance(staticDeviceId, alg, kty, kda)
        Logger.log("JSON Header Value: " + mSerializer.toJson(header))
        return Base64.encodeToString(
            mSerializer.toJson(header).toByteArray(
                UTF_8_CHARSET
            ), FLAGS
        )
    }

    /**
     * The HMAC input is header + "." + claims, the same two strings that precede the signature in
     * the final header.
     */
    private fun getJwsSignChecksum(jwsHeaderStr: String, jwsClaimStr: String, dynamicDeviceId: String?) =
        Base64.encodeToString(
            computeHmac(
                HMAC_SHA_256, jwsHeaderStr + DELIMITER_DOT + jwsClaimStr,
                dynamicDeviceId
            ), FLAGS
        )

    /**
     * Produces the same Base64 SHA-256 payload hash as the claim set, treating null as empty;
     * digest(bytes) completes and resets this thread's digest.
     */
    fun getPayloadHash(httpPayload: String?): String {
        val bytes = if (httpPayload == null) EMPTY_STR.toByteArray(UTF_8_CHARSET)
        else httpPayload.toByteArray(UTF_8_CHARSET)
        return Base64.encodeToString(
            digest.digest(bytes), FLAGS
        )
    }

    private fun getJwsClaimString(
        iss: String?,
        sub: String?,
        aud: String?,
        iat: String?,
        exp: String?,
        nbf: String?,
        jti: String?,
        httpPayload: String?,
        uri: String?,
        verb: String,
        authHash: String?
    ): String {
        // Null and empty payloads produce the same hash.
        val bytes = if (httpPayload == null) EMPTY_STR.toByteArray(UTF_8_CHARSET) else httpPayload.toByteArray(
            UTF_8_CHARSET
        )
        val httpPayloadHash = Base64.encodeToString(
            digest.digest(bytes), FLAGS
        )
        Logger.log("httpPayloadHash :$httpPayloadHash")
        // The JSON produced by Gson from JwsClaimSet is Base64 encoded, and that encoded text is
        // what gets signed and sent.
        return Base64.encodeToString(
            mSerializer.toJson(
                JwsClaimSet(
                    iss,
                    sub,
                    aud,
                    iat,
                    exp,
                    nbf,
                    jti,
                    httpPayloadHash,
                    uri,
                    verb,
                    authHash
                )
            ).toByteArray(
                UTF_8_CHARSET
            ), FLAGS
        )
    }

    private fun getJwsHeaderInstance(
        staticDeviceId: String,
        alg: String,
        kty: String,
        kda: String,
        vararg headerNames: String
    ): JwsHeader {
        // Arguments go to the constructor in the order device id, alg, kda, kty.
        return JwsHeader(staticDeviceId, alg, kda, kty)
    }

    /**
     * Returns the raw MAC bytes for the message under the UTF-8 bytes of secret. If setup fails,
     * the exception is wrapped with the algorithm name, whether a secret exists and the message
     * length, but not the secret itself.
     */
    private fun computeHmac(algorithm: String, message: String?, secret: String?): ByteArray {
        if (secret == null || secret.length <= 0) {
            return "".toByteArray()
        }
        val secretKey = SecretKeySpec(secret.toByteArray(UTF_8_CHARSET), algorithm)
        var hMacInstance: Mac
        try {
            hMacInstance = Mac.getInstance(algorithm)
            hMacInstance.init(secretKey)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(
                String.format(
                    "Algorithm : %s; Has secret: %b; Message length : %d", algorithm,
                    secret != null, if (message == null) 0 else message.length
                ), e
            )
        } catch (e: InvalidKeyException) {
            throw RuntimeException(
                String.format(
                    "Algorithm : %s; Has secret: %b; Message length : %d", algorithm,
                    secret != null, if (message == null) 0 else message.length
                ), e
            )
        }
        // A null message throws here, after the key has been set.
        return hMacInstance.doFinal(message!!.toByteArray(UTF_8_CHARSET))
    }
}
