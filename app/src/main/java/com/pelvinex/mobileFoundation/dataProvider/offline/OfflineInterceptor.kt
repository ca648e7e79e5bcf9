/*
 * Contract that turns an offline request into a canned response.
 */
package com.pelvinex.mobileFoundation.dataProvider.offline

interface OfflineInterceptor {
    fun intercept(request: OfflineRequest ) : OfflineResponse
}
