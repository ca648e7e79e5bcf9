/*
 * Pairs an HTTP method and a path pattern with a handler; methods must match exactly, case
 * included.
 */
package com.pelvinex.mobileFoundation.dataProvider.offline

class OfflineRoute(pathMatcher :String, val method :String , responder: (OfflineRequest) ->( OfflineResponse)) {
    val path = pathMatcher
    val handler = responder

    fun matches(requestMethod :String, requestPath :String ) :Boolean {
        if (requestMethod != method)
            return false
        // With a trailing slash the pattern may sit anywhere in the URL: "/users/" matches
        // "/api/users/5", while "/users" matches only URLs ending in "/users".
        if (path.endsWith("/"))
            return requestPath.contains(path)
        else
            return requestPath.endsWith(path)
    }

}
