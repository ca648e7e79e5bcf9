/*
 * OkHttp interceptor that logs each request and its response at verbose level, including the
 * response headers and the elapsed time.
 */
package com.pelvinex.android.vmcp.rest.service

import com.squareup.okhttp.Interceptor
import com.squareup.okhttp.Response
import com.pelvinex.android.common.utils.Log

class LoggingInterceptor : Interceptor {

    val TAG = LoggingInterceptor::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val t1 = System.nanoTime()
        Log.v(TAG, String.format("VMCP", "Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers()))

        val response = chain.proceed(request)

        val t2 = System.nanoTime()
        // Elapsed nanoseconds are divided by 1e6, so 2,500,000 ns prints as 2.5ms.
        Log.v(TAG, String.format("Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6, response.headers()))


        return response
    }
}
