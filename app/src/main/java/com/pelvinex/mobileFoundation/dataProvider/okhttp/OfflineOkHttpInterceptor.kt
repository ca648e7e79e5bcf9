/*
 * Answers OkHttp requests from an OfflineInterceptor instead of the network. Each request becomes
 * an OfflineRequest holding its URL, method, headers and body text. The code, headers and content
 * that come back are wrapped in a built Response.
 */
package com.pelvinex.mobileFoundation.dataProvider.okhttp

import com.pelvinex.mobileFoundation.dataProvider.offline.OfflineInterceptor
import com.pelvinex.mobileFoundation.dataProvider.offline.OfflineRequest
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class OfflineOkHttpInterceptor(val offlineInterceptor: OfflineInterceptor) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val offlineRequest = OfflineRequest(
            request.url().toString(),
            request.method(),
            HttpUtil.mapHeaders(request.headers()),
            HttpUtil.bodyToString(request)
        )

        val result = offlineInterceptor.intercept(offlineRequest)

        // chain.proceed is never called, so no request reaches later interceptors or the network.
        // The response carries an HTTP_2 tag and an empty message.
        return Response.Builder()
            .body(
                ResponseBody.create(
                    MediaType.parse(result.content.type),
                    result.content.body
                )
            )
            .request(request)
            .protocol(Protocol.HTTP_2)
            .headers(HttpUtil.mapHeaders(result.headers))
            .message("")
            .code(result.code)
            .build()
    }
}
