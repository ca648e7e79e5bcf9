/*
 * Builds an OfflineInterceptor that answers a request with the handler of the first route whose
 * method and path match, logs that response, and throws for any request no route matches.
 */
package com.pelvinex.mobileFoundation.dataProvider.offline

import com.pelvinex.mobileFoundation.dataProvider.Logger

object Offline {

    fun createOfflineInterceptor(routers: List<OfflineRoute>): OfflineInterceptor {

        return object : OfflineInterceptor {
            override fun intercept(request: OfflineRequest): OfflineResponse {
                // The first match wins, so more specific routes must come before broader ones.
                routers.forEach {
                    if (it.matches(request.method, request.url)) {
                        val result = it.handler(request)
                        Logger.log("Offline response: ${result}")
                        return result;
                    }
                }
                throw Exception("unknown request ${request.url} ${request.method}")
            }
        }
    }
}
