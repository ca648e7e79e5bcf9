/*
 * Rewrites the Authorization header of outgoing OkHttp requests into a signed authenticated
 * message. When a request carries that header, its value is taken unchanged as the access token
 * and the header is removed. A new header is then built by AuthenticatedMessage.Builder from the
 * request's method, encoded path, query and body text, plus the stored device identifiers.
 * Requests without the header pass through unchanged. If any input or the key is missing, or
 * building fails, the request proceeds with no Authorization header and an error is logged.
 */
package com.pelvinex.android.network.core

import android.text.TextUtils
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.security.SessionKeyManager
import com.pelvinex.android.common.utils.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

class AuthorizationInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val headerMap = request.headers()
        if (headerMap.get(KEY_AUTHORIZATION) != null) {
            val bearerToken = headerMap.get(KEY_AUTHORIZATION)
            // Removed before any check, so every failure path below sends the request without
            // Authorization rather than with the original token.
            requestBuilder.removeHeader(KEY_AUTHORIZATION)

            var bodyString: String? = null
            if (request.body() != null) {
                // The body is copied into a buffer to read it as text, decoded with the charset
                // from its content type, or UTF-8 when none is given.
                val buffer = Buffer()
                request.body()!!.writeTo(buffer)
                var charset: Charset? =
                    request.body()!!.contentType()?.charset(UTF8)
                if (charset == null)
                    charset = UTF8
                bodyString = buffer.readString(charset!!)
            }

            val dmsSubjectId = RememberedData.getDMSDeviceIdentifier()
            val dmsAppInstanceId = RememberedData.getDMSDeviceKeyIdentifier()

            if (!TextUtils.isEmpty(dmsSubjectId) && !TextUtils.isEmpty(dmsAppInstanceId)
                && !TextUtils.isEmpty(bearerToken) && "UNDEFINED" != bearerToken) {

                if (SessionKeyManager.authenticityKey.isNotEmpty()) {

                    val authenticatedMessage: String? = AuthenticatedMessage.Builder()
                        .setSubjectId(dmsSubjectId)
                        .setAccessToken(bearerToken)
                        .setAppInstanceId(dmsAppInstanceId)
                        .setRequestMethod(request.method())
                        .setRequestUrl(request.url().encodedPath())
                        .setRequestQueryUrl(request.url().query())
                        .setRequestBody(bodyString)
                        .setScheme(POP)
                        .build();
                    if (!TextUtils.isEmpty(authenticatedMessage)) {
                        requestBuilder.addHeader(KEY_AUTHORIZATION, authenticatedMessage)
                    } else {
                        Log.e(TAG, "Failed to generate the Authorization Header : Authenticated Message generation failed")
                    }
                } else {
                    Log.e(TAG, "Failed to generate the Authorization Header: No Authenticity Key found")
                }
            } else {
                Log.e(TAG,"Failed to generate the Authorization Header:: Access Token is not present")
            }
        }
        return chain.proceed(requestBuilder.build())
    }

    companion object {
        const val POP = "PoP"
        const val KEY_AUTHORIZATION = "Authorization"

        val TAG = AuthorizationInterceptor::class.java.simpleName
        private val UTF8 = Charset.forName("UTF-8")
    }
}
