/*
 * Turns one HTTP request into a signed Authorization header value. Callers fill a Builder with the
 * request's method, path, query, body, app instance id, scheme and a token, then call build().
 * build() assembles an AMClaimSet with the audience, a confirmation claim, POP authorization
 * params, query params, the body and its SHA-256 hash, method, path, issuer, subject and a short
 * time window. It wraps the claim set's string form as the payload of an HS256 JWS signed with
 * SessionKeyManager.authenticityKey and prefixes the scheme. build() returns a String, not an
 * AuthenticatedMessage, and any failure inside it, including an unset required field, is logged
 * and gives null.
 */
package com.pelvinex.android.network.core

import android.text.TextUtils
import com.nimbusds.jose.JOSEObjectType
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.MACSigner
import com.pelvinex.android.common.security.SessionKeyManager
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.network.core.ConfirmationClaim.TokenTypeHint
import com.pelvinex.android.network.core.Params.IncludeType
import com.pelvinex.android.network.core.Params.Type
import java.util.Calendar

/**
 * Built only from a Builder; the constructor copies its fields, so every lateinit field must have
 * been set or reading it throws.
 */
class AuthenticatedMessage(builder: Builder) {
    private val deviceSubjectId: String
    private val appInstanceId: String
    private val requestMethod: String
    private val requestUrl: String
    private val requestQueryUrl: String?
    private val requestBody: String?
    private val scheme: String

    init {
        deviceSubjectId = builder.deviceSubjectId
        appInstanceId = builder.appInstanceId
        requestMethod = builder.requestMethod
        requestUrl = builder.requestUrl
        requestQueryUrl = builder.requestQueryUrl
        requestBody = builder.requestBody
        scheme = builder.scheme
    }

    /**
     * Each setter stores one value and returns this for chaining. appInstanceId, requestMethod,
     * requestUrl and scheme are lateinit and must be set before build(); the query, body and both
     * tokens may stay null.
     */
    class Builder {
        internal lateinit var deviceSubjectId: String
        internal lateinit var appInstanceId: String

        internal lateinit var requestMethod: String
        internal lateinit var requestUrl: String
        internal var requestQueryUrl: String? = null
        internal var requestBody: String? = null
        internal lateinit var scheme: String


        fun setSubjectId(deviceSubjectId: String): Builder {
            this.deviceSubjectId = deviceSubjectId
            return this
        }

        fun setAppInstanceId(appInstanceId: String): Builder {
            this.appInstanceId = appInstanceId
            return this
        }

        fun setRequestMethod(requestMethod: String): Builder {
            this.requestMethod = requestMethod
            return this
        }

        fun setRequestUrl(requestUrl: String): Builder {
            this.requestUrl = requestUrl
            return this
        }

        fun setRequestQueryUrl(requestQueryUrl: String?): Builder {
            this.requestQueryUrl = requestQueryUrl
            return this
        }

        fun setRequestBody(requestBody: String?): Builder {
            this.requestBody = requestBody
            return this
        }

        internal var accessToken: String? = null

        fun setAccessToken(accessToken: String?): Builder {
            this.accessToken = accessToken
            return this
        }

        fun setScheme(scheme: String): Builder {
            this.scheme = scheme
            return this
        }

        /**
         * Its setter takes a non-null value, so once set it cannot be cleared on this builder.
         */
        internal var refreshToken: String? = null

        fun setRefreshToken(refreshToken: String): Builder {
            this.refreshToken = refreshToken
            return this
        }

        /**
         * Reads all fields inside the try, so an unset lateinit field, a claim failure or a
         * signing failure all end in the catch and a null return rather than an exception reaching
         * the caller.
         */
        fun build(): String? {
            var authorizationHeader: String? = null
            try {
                val header = JWSHeader.Builder(JWSAlgorithm.HS256)
                        .type(JOSEObjectType(JOSE_AUTHENTICATED_MESSAGE))
                        .keyID("2")
                        .build()

                val appInstanceId = this.appInstanceId
                val requestMethod = this.requestMethod
                val requestUrl = this.requestUrl
                val requestQueryUrl = this.requestQueryUrl
                val requestBody = this.requestBody
                val accessToken = this.accessToken
                val refreshToken = this.refreshToken
                val calendar = Calendar.getInstance()
                // Create the claims, using the builder pattern
                val builder = AMClaimSet.Builder()
                builder.setAud(arrayOf(SERIVCE_PROVIDER_AUD))
                val builderConfClaim: ConfirmationClaim.Builder
                // A set refresh token switches the hint from A to R and goes into the
                // confirmation claim; otherwise the access token does.
                if (refreshToken != null) {
                    builderConfClaim = ConfirmationClaim.Builder(appInstanceId, TokenTypeHint.R.toString().toLowerCase(), refreshToken)
                } else {
                    builderConfClaim = ConfirmationClaim.Builder(appInstanceId, TokenTypeHint.A.toString().toLowerCase(), accessToken)
                }
                builder.setConfirmationClaim(builderConfClaim.build())
                val authBuilder = Auth.Builder()
                authBuilder.scheme = SCHEME_POP
                // Auth params are name/value pairs with ct set to AUTHENTICATED_MESSAGE, the same
                // credential type that is appended after the JWS in the final header.
                val paramsBuilder = Params.Builder(Type.AUTH, IncludeType.NAME_VALUE)
                paramsBuilder.putKeyAndValue(CREDENTIAL_TYPE, AUTHENTICATED_MESSAGE)
                val params = paramsBuilder.build()
                authBuilder.setParams(params)
                builder.setAuthorization(authBuilder.build())

                val queryParams = parseQueryParams(requestQueryUrl)
                if (queryParams != null) {
                    builder.setQueryParamList(queryParams)
                }

                // An empty body is treated like no body: neither the body nor its hash is set, so
                // the claim set omits both.
                if (!requestBody.isNullOrEmpty()) {
                    builder.setBody(requestBody).setBodyHash(Utility.getEncodedSHA256Hash(requestBody))
                }

                // One clock read feeds iat, exp and nbf in whole seconds: at timeInMillis
                // 5_000_900, iat is 5000, exp is 5059 and nbf is the string "5000", giving a
                // 59-second window. jti comes from a separate System.currentTimeMillis() read, in
                // milliseconds.
                builder.addMethod(requestMethod).addPath(requestUrl).setIss(appInstanceId).setIssKnd(appInstanceId).setSub(appInstanceId).setIssuedAt(calendar.timeInMillis / 1000).setExpiry(calendar.timeInMillis / 1000 + 59).setNbf((calendar.timeInMillis / 1000).toString()).setJti(System.currentTimeMillis().toString())
                val claimsSet = builder.build()

                // The claim set's toString() is the JWS payload, so whatever that method emits is
                // exactly what gets signed.
                val jwsObject = JWSObject(header, Payload(claimsSet.toString()))
                val authenticityKey = SessionKeyManager.authenticityKey;
                // Signs in place with HMAC-SHA256 over the header and payload; a key that
                // MACSigner rejects throws here and leads to a null result.
                jwsObject.sign(MACSigner(authenticityKey));

                val serializedJws = jwsObject.serialize();
                // With scheme "PoP" the result reads PoP
                // <header.payload.signature>;ct="AUTHENTICATED_MESSAGE", where the three
                // dot-separated parts are the compact JWS serialization.
                authorizationHeader = "$scheme $serializedJws;ct=\"AUTHENTICATED_MESSAGE\""


            } catch (e: Exception) {
                Log.e(TAG, "Failed to generate Authorization header :: $e")
            }

            return authorizationHeader
        }

        /**
         * Splits on '&' and then at the first '=' of each piece, so "a=1&b=x=y" maps a to "1" and
         * b to "x=y". A piece without '=' is a name with an empty value. Returns null for a null or
         * empty string.
         */
        private fun parseQueryParams(queryParameters: String?): Params? {
            var param: Params? = null

            if (!TextUtils.isEmpty(queryParameters)) {
                val paramsBuilder = Params.Builder(Type.QUERY_STRING, IncludeType.NAME_VALUE)
                // dropLastWhile removes only trailing empty pieces, so "a=1&" yields just a, while
                // "a=1&&b=2" still passes an empty piece that becomes an empty name with an empty
                // value.
                val paramsArr = queryParameters!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (eachParam in paramsArr) {
                    val paramKey = eachParam.substringBefore("=")
                    val paramValue = eachParam.substringAfter("=", "")
                    paramsBuilder.putKeyAndValue(paramKey, paramValue)
                }
                param = paramsBuilder.build()
                Log.v(TAG, "query Params :$param")
            }

            return param
        }
    }

    companion object {
        val TAG = AuthenticatedMessage::class.java.simpleName

        val SERIVCE_PROVIDER_AUD = "https://www.service-provider.example"
        val CREDENTIAL_TYPE = "ct"
        val AUTHENTICATED_MESSAGE = "AUTHENTICATED_MESSAGE"
        val SCHEME_POP = "POP"
        val SEMI_COLON = ";"
        val JOSE_AUTHENTICATED_MESSAGE = "JOSE+ext.authenticated_message"
    }

}
