/*
 * Builds the value of an HTTP Authorization header that carries an HS256 JWS over the details of
 * one request. The Builder's chained setters collect the subject, app instance, method, URL,
 * optional query and body, tokens, scheme and HMAC key. build() then makes a typed JWS header and
 * a claim set holding audience, confirmation, authorization parameters, query pairs, body and its
 * hash, method, path and times. It signs them with MACSigner and formats the result as "scheme
 * jws;ct=...". The setters must run before build(), because the lateinit fields it reads throw if
 * unset and a null key raises an exception.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.nimbusds.jose.JOSEObjectType
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSHeader
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.MACSigner
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.HexUtil
import com.pelvinex.mobileFoundation.dataProvider.Logger
import java.util.Calendar

class AuthenticatedMessage(builder: Builder) {
    private val deviceSubjectId: String
    private val appInstanceId: String
    private val requestMethod: String
    private val requestUrl: String
    private val requestQueryUrl: String?
    private val requestBody: String?
    private val scheme: String

    /**
     * These constants feed the JWS type, the claim audience, the ct name-value pair in the
     * authorization params, and the ct suffix of the finished header string.
     */
    companion object {

        val JOSE_AUTHENTICATED_MESSAGE = "JOSE+ext.authenticated_message"
        val AUTHENTICATED_MESSAGE = "AUTHENTICATED_MESSAGE"
        val SERVICE_PROVIDER_AUD = "https://www.service-provider.example"
        val CREDENTIAL_TYPE = "ct"
        val SCHEME_POP = "POP"

    }

    class Builder {

        /**
         * Reading any lateinit field before its setter has run throws
         * UninitializedPropertyAccessException; both build() and the outer class's init read them.
         */
        internal lateinit var deviceSubjectId: String
        internal lateinit var appInstanceId: String
        internal lateinit var requestMethod: String
        internal lateinit var requestUrl: String
        internal var requestQueryUrl: String? = null
        internal var requestBody: String? = null
        internal lateinit var scheme: String

        /**
         * Of these nullable fields only authenticityKey is required by build(); the two tokens
         * only shape the confirmation claim.
         */
        internal var refreshToken: String? = null
        internal var accessToken: String? = null
        internal var authenticityKey: ByteArray? = null

        /**
         * Subject id of the device
         * @param `deviceSubjectId`
         * @return `AuthenticatedMessage.Builder`
         */
        fun setSubjectId(deviceSubjectId: String): Builder {
            this.deviceSubjectId = deviceSubjectId
            return this
        }

        /**
         * Instance id of the app, used as subject and issuer of the claim set
         *
         * @param `appInstanceId`
         * @return `AuthenticatedMessage.Builder`
         */
        fun setAppInstanceId(appInstanceId: String): Builder {
            this.appInstanceId = appInstanceId
            return this
        }


        /**
         * Represents the http method of the transaction
         *
         * @param `requestMethod`
         * @return `AuthenticatedMessage.Builder`
         */
        fun setRequestMethod(requestMethod: String): Builder {
            this.requestMethod = requestMethod
            return this
        }

        /**
         * Url of the transaction, added as the path claim
         *
         * @param `requestUrl`
         * @return `AuthenticatedMessage.Builder`
         */
        fun setRequestUrl(requestUrl: String): Builder {
            this.requestUrl = requestUrl
            return this
        }

        /**
         * Represents query related key value of the transaction url
         * 
         * @param `requestQueryUrl`
         * @return `AuthenticatedMessage.Builder`
         */
        fun setRequestQueryUrl(requestQueryUrl: String?): Builder {
            // A null or empty query adds no query-string params claim (see getQueryStringParams).
            this.requestQueryUrl = requestQueryUrl
            return this
        }

        /**
         * Represents request body of the transaction
         *
         * @param `requestBody`
         * @return `AuthenticatedMessage.Builder`
         */
        fun setRequestBody(requestBody: String?): Builder {
            // A null or empty body adds neither the body claim nor its hash.
            this.requestBody = requestBody
            return this
        }

        /**
         * Represents access token of the transaction
         * 
         * @param `accessToken`
         * @return `AuthenticatedMessage.Builder`
         */
        fun setAccessToken(accessToken: String?): Builder {
            this.accessToken = accessToken
            return this
        }


        /**
         * Represents the scheme put in front of the authorization header
         *
         * @param `scheme`
         * @return `AuthenticatedMessage.Builder`
         */
        fun setScheme(scheme: String): Builder {
            this.scheme = scheme
            return this
        }

        /**
         * Represents refresh token of the transaction
         *
         * @param `refreshToken`
         * @return `AuthenticatedMessage.Builder`
         */
        fun setRefreshToken(refreshToken: String): Builder {
            // This setter takes no null, so a refresh token cannot be cleared once set, and it
            // then outranks any access token in the confirmation claim.
            this.refreshToken = refreshToken
            return this
        }

        /**
         * Represents symmetric key of the transaction
         *
         * @param `authenticityKey`
         * @return `AuthenticatedMessage.Builder`
         */
        fun setAuthenticityKey(authenticityKey: ByteArray): Builder {
            // The array reference is stored as given, so later changes to the caller's array
            // change the key that build() signs with.
            this.authenticityKey = authenticityKey
            return this
        }


        /**
         * Builds the `String` value of the `Authorization` header
         *
         * @return `String`
         */
        fun build(): String {

            val authorizationHeader: String
            // Reads appInstanceId, requestMethod and requestUrl, so those setters must have run;
            // appInstanceId becomes sub, iss and the issuer-kind claim.
            val jwsHeader =createAMHeader()
            Logger.log("Header Set ::"+jwsHeader)
            val claimSet = createAMClaimSet(sub = appInstanceId, method = requestMethod, path = requestUrl, query = requestQueryUrl, body = requestBody, accessToken =  accessToken, refreshToken =refreshToken)
            Logger.log("Claim Set built")
            val jwsObject = JWSObject(
                    jwsHeader,
                    Payload(claimSet.toString()))
            // The key is checked only after the claim set is built. MACSigner rejects a key
            // shorter than 256 bits with a KeyLengthException, as HS256 requires.
            val hmacKey : ByteArray = authenticityKey ?: throw Exception("authenticKey cannot be null")
            jwsObject.sign(MACSigner(hmacKey))
            // serialize() gives the compact header.payload.signature form; it must follow sign(),
            // because an unsigned JWSObject cannot be serialized.
            val serializeObject= jwsObject.serialize()
            Logger.log("Serialized Object built")
            // For example, scheme "POP" with serialized "aaa.bbb.ccc" gives: POP
            // aaa.bbb.ccc;ct="AUTHENTICATED_MESSAGE". This also reads the lateinit scheme field.
            authorizationHeader ="$scheme $serializeObject;ct=\"$AUTHENTICATED_MESSAGE\""
            Logger.log("Authorization header built")

            return authorizationHeader
        }

        private fun createAMHeader() : JWSHeader{

            // Always HS256 with the constant object type; the kid is a fixed literal whatever key
            // is supplied.
            val headerBuilder = JWSHeader.Builder(JWSAlgorithm.HS256).type(JOSEObjectType(JOSE_AUTHENTICATED_MESSAGE))
            headerBuilder.keyID("2")

            return headerBuilder.build()
        }

        private fun createAMClaimSet(sub:String, method:String, path:String, query:String?, body:String?, accessToken: String?, refreshToken: String?): AMClaimSet {
            // The calendar instant is read once per call, so iat, exp and nbf all derive from the
            // same moment, while jti comes from a separate millisecond clock read.
            val calendar = Calendar.getInstance()


            val amClaimBuilder = AMClaimSet.Builder()
            // The audience is a one-element array holding the constant service-provider value.
            amClaimBuilder.setAud(arrayOf<String>(SERVICE_PROVIDER_AUD))

            amClaimBuilder.setConfirmationClaim(createConfirmationClaim(
                    sub,
                    accessToken,
                    refreshToken
            ))

            amClaimBuilder.setAuthorization(createAuthorizationParams())

            // let runs only for a non-null result, so empty or absent queries leave the query
            // param list unset.
            getQueryStringParams(query)?.let {
                amClaimBuilder.setQueryParamList(it)
            }

            if(!body.isNullOrEmpty()){
                // The hash is computed over the exact string stored in the body claim, so a
                // receiver can compare the two.
                val sha256 = body.let { HexUtil.getEncodedSHA256Hash(it) }
                amClaimBuilder.setBody(body).setBodyHash(sha256 )

            }

            // times are in seconds; the message expires 59 seconds after it is issued
            amClaimBuilder.addMethod(method)
                    .addPath(path)
                    .setIss(sub)
                    .setIssKnd(sub)
                    .setSub(sub)
                    .setIssuedAt(calendar.getTimeInMillis() / 1000)
                    .setExpiry((calendar.getTimeInMillis() / 1000) + 59)
                    .setNbf((calendar.getTimeInMillis() / 1000).toString())
                    .setJti(System.currentTimeMillis().toString())

            return amClaimBuilder.build()

        }

        /**
         * For example, refresh "r1" with access "a1" gives hint R and token r1, access "a1" alone
         * gives hint A and a1, and with neither set it gives hint A and a null token.
         */
        private fun createConfirmationClaim( appInstance: String, accessToken: String?, refreshToken: String?): ConfirmationClaim {
            // The refresh hint and token win whenever a refresh token is set, even if an access
            // token is also present.
            val tokenTypeHint = if(refreshToken != null){ConfirmationClaim.TokenTypeHint.R.toString().toLowerCase()}else {ConfirmationClaim.TokenTypeHint.A.toString().toLowerCase()}

            val builder = ConfirmationClaim.Builder(appInstance,tokenTypeHint, refreshToken ?: accessToken)
            return builder.build()
        }


        /**
         * Produces fixed params: scheme POP and a single name-value pair ct=AUTHENTICATED_MESSAGE,
         * independent of any builder field.
         */
        private fun createAuthorizationParams(): Auth {

            val builder = Auth.Builder()
            builder.scheme = SCHEME_POP
            val params = Params.Builder(Params.Type.AUTH, Params.IncludeType.NAME_VALUE)
            params.putKeyAndValue(CREDENTIAL_TYPE,AUTHENTICATED_MESSAGE)
            builder.setParams(params.build())
            val authInfo = builder.build()
            Logger.log("Auth info :" + authInfo)
            return authInfo
        }

        private fun getQueryStringParams(query: String?) : Params? {
            return if (query != null) {
                if(query.isNotEmpty()) {
                    val params = Params.Builder(Params.Type.QUERY_STRING, Params.IncludeType.NAME_VALUE)
                    // For example, "a=1&b&" splits to ["a=1","b",""]; dropLastWhile removes only
                    // trailing empty pieces, giving a→"1" and b→"". An empty piece in the middle
                    // would still be kept.
                    val keyValuePair =
                            query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for(element in keyValuePair){
                        // A pair without "=" maps the whole element to an empty value. Only the first
                        // "=" splits the pair, so "b=x=y" maps b to "x=y".
                        val separatorIndex = element.indexOf("=")
                        if (separatorIndex < 0) {
                            params.putKeyAndValue(element, "")
                        } else {
                            params.putKeyAndValue(element.substring(0, separatorIndex),
                                    element.substring(separatorIndex + 1))
                        }
                    }

                    val queryParams = params.build()
                    Logger.log("query Params :" + queryParams)
                    return queryParams
                } else {
                    null
                }

            } else {
                null
            }

        }
    }

    /**
     * Copies the builder's request fields; constructing this class with a builder whose lateinit
     * fields are unset throws, while tokens and key are not copied.
     */
    init {
        deviceSubjectId = builder.deviceSubjectId
        appInstanceId = builder.appInstanceId
        requestMethod = builder.requestMethod
        requestUrl = builder.requestUrl
        requestQueryUrl = builder.requestQueryUrl
        requestBody = builder.requestBody
        scheme = builder.scheme
    }
}
