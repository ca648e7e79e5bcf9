/*
 * Joins map entries into a form body as key=value pairs separated by '&', in the map's iteration
 * order.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

internal object FormUrlEncoder {

    /**
     * Only values are URL-encoded, and '+' is turned into %20, so "a b" gives a%20b; keys pass
     * through unchanged.
     */
    @Throws(UnsupportedEncodingException::class)
    fun encode(payload: Map<String, String>) = payload.map {
        "${it.key}=${URLEncoder.encode(it.value, "UTF-8").replace("+", "%20")}"
    }.joinToString(separator = "&")

}
