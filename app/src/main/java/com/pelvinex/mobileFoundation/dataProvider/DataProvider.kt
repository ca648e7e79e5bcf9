package com.pelvinex.mobileFoundation.dataProvider

import java.lang.reflect.Type

/**
 * Makes HTTP calls and parses a successful body into the given type.
 */
interface DataProvider {
    suspend fun <R> get(endpoint: Endpoint, headers: Headers, type: Type): NetworkResult<R>

    suspend fun <R> post(endpoint: Endpoint, headers: Headers, content: Content, type: Type): NetworkResult<R>

    suspend fun <R> delete(endpoint: Endpoint, headers: Headers, content: Content, type: Type): NetworkResult<R>

    suspend fun <R> put(endpoint: Endpoint, headers: Headers, content: Content, type: Type): NetworkResult<R>

    suspend fun <R> patch(endpoint: Endpoint, headers: Headers, content: Content, type: Type): NetworkResult<R>
}
