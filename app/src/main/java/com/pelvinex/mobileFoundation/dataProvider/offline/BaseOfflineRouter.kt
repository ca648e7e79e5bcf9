/*
 * Base for offline routers: subclasses list their routes and build canned replies by loading a
 * JSON resource into a MockResponse, optionally rewriting its text first, then turning it into an
 * OfflineResponse whose content is typed as JSON.
 */
package com.pelvinex.mobileFoundation.dataProvider.offline

import com.google.gson.Gson
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.Headers

abstract class BaseOfflineRouter {
    /**
     * Implement your route with its handler
     */
    abstract fun getRoutes(): List<OfflineRoute>

    /**
     * The body is serialised with toString, so a null body becomes the text "null".
     */
    fun OfflineRequest.toResponse(mockResponse: MockResponse): OfflineResponse {
        return OfflineResponse(
            listToHeaders(mockResponse.headers),
            Content(mockResponse.body.toString(), "application/json"),
            mockResponse.status
        )
    }

    fun toMockResponse(filePath: String, transform:((String)->String)? = null): MockResponse {
        // A resource path that does not resolve makes this call throw; the bytes are decoded as
        // UTF-8.
        val json = this.javaClass.getResource(filePath).readBytes().toString(Charsets.UTF_8)
        // When transform is given, its output replaces the raw text before Gson parses it.
        return Gson().fromJson<MockResponse>(transform?.invoke(json) ?: json ,MockResponse::class.java)
    }


    /**
     * Adds the strings to the builder in list order.
     */
    fun listToHeaders(headers :List<String>): Headers {
        val builder = Headers.Builder()
        headers.forEach {builder.add(it)}
        return builder.build()
    }
}
