/*
 * Serves the DataProvider calls over an OkHttpClient and turns every outcome into a NetworkResult
 * instead of throwing. GET builds its request directly, while POST, PUT, DELETE and PATCH go
 * through makeCall, which adds a body and a Content-Type header. Both paths end in Call.await,
 * which enqueues the call, suspends until OkHttp's callback fires and ties coroutine cancellation
 * to call cancellation. NetworkResult.create then classifies the response and parses JSON bodies
 * with Gson into the requested type.
 */
package com.pelvinex.mobileFoundation.dataProvider.okhttp

import com.google.gson.Gson
import com.pelvinex.mobileFoundation.dataProvider.Content
import com.pelvinex.mobileFoundation.dataProvider.DataProvider
import com.pelvinex.mobileFoundation.dataProvider.Endpoint
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.Logger
import com.pelvinex.mobileFoundation.dataProvider.NetworkError
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume

class OKHttpDataProvider(val httpClient: OkHttpClient) : DataProvider {

    /**
     * The type argument is what Gson deserialises a successful body into, so the caller's R must
     * agree with it.
     */
    override suspend fun <R> get(endpoint: Endpoint, headers: Headers, type: Type): NetworkResult<R> {
        val request =
            Request.Builder()
                .url(endpoint.url)
                .get()
                .headers(HttpUtil.mapHeaders(headers))
                .build()

        return httpClient
            .newCall(request)
            .await(type)
    }

    override suspend fun <R> post(endpoint: Endpoint, headers: Headers, content: Content, type: Type): NetworkResult<R> {
        return makeCall(OKHttpDataProvider.MethodType.POST, endpoint, headers, content, type)
    }

    override suspend fun <R> delete(endpoint: Endpoint, headers: Headers, content: Content, type: Type): NetworkResult<R> {
        return makeCall(OKHttpDataProvider.MethodType.DELETE, endpoint, headers, content, type)
    }

    override suspend fun <R> put(endpoint: Endpoint, headers: Headers, content: Content, type: Type): NetworkResult<R> {
        return makeCall(OKHttpDataProvider.MethodType.PUT, endpoint, headers, content, type)
    }

    override suspend fun <R> patch(endpoint: Endpoint, headers: Headers, content: Content, type: Type): NetworkResult<R> {
        return makeCall(OKHttpDataProvider.MethodType.PATCH, endpoint, headers, content, type)
    }

    /**
     * GET has no body-carrying branch here and throws, which is why get() builds its request
     * without this helper.
     */
    fun Request.Builder.applyMethod(methodType: MethodType, requestBody: RequestBody): Request.Builder {
        return when (methodType) {
            MethodType.POST -> {
                this.post(requestBody)
            }
            MethodType.PUT -> {
                this.put(requestBody)
            }
            MethodType.DELETE -> {
                this.delete(requestBody)
            }
            MethodType.PATCH -> {
                this.patch(requestBody)
            }
            MethodType.GET -> {
                throw Exception("unsupported method type")
            }
        }
    }

    /**
     * content.type sets the body's media type through MediaType.parse, and the same string is also
     * added as an explicit Content-Type header after the caller's headers are converted.
     */
    suspend fun <R> makeCall(methodType: OKHttpDataProvider.MethodType, endpoint: Endpoint, headers: Headers, content: Content, type: Type): NetworkResult<R> {
        val request = Request.Builder()
            .url(endpoint.url)
            .applyMethod(methodType, RequestBody.create(MediaType.parse(content.type), content.body))
            .headers(
                HttpUtil.mapHeaders(headers)
                    .newBuilder()
                    .add("Content-Type", content.type)
                    .build()
            )
            .build()

        return httpClient
            .newCall(request)
            .await(type)
    }

    /**
     * Exactly one of the two callbacks resumes the continuation, and it runs on an OkHttp
     * dispatcher thread.
     */
    internal suspend fun <R> Call.await(type: Type): NetworkResult<R> {
        return suspendCancellableCoroutine { continuation ->

            this.enqueue(
                object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        continuation.resume(NetworkResult.create(response, type))
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        // Don't bother with resuming the continuation if it is already cancelled.
                        if (continuation.isCancelled) return
                        // A timeout and an unresolvable host get their own errors. Any other
                        // IOException is logged with its stack trace and reported as Unknown.
                        when (e) {
                            is SocketTimeoutException -> {
                                continuation.resume(NetworkResult.Failure(NetworkError.Timeout()))
                            }
                            is UnknownHostException -> {
                                continuation.resume(NetworkResult.Failure(NetworkError.NoNetwork()))
                            }
                            else -> {
                                e.logException()
                                continuation.resume(NetworkResult.Failure(NetworkError.Unknown()))
                            }
                        }
                    }
                }
            )

            // Cancelling the coroutine cancels the OkHttp call, which then reports an IOException
            // to onFailure. The isCancelled check there keeps that failure from resuming an
            // already cancelled continuation.
            continuation.invokeOnCancellation {
                try {
                    cancel()
                } catch (ex: Throwable) {
                    // Ignore cancel exception
                }
            }
        }
    }

    /**
     * Reading the body can throw after the response arrives, so the whole classification is
     * wrapped and mapped the same way as onFailure.
     */
    fun <R> NetworkResult.Companion.create(response: Response, type: Type): NetworkResult<R> {
        @Suppress("TooGenericExceptionCaught")
        return try {
            if (response.isSuccessful) {
                // A 204 is treated like a missing body. For example, 200 with a JSON body gives
                // Success(200, headers, parsed object), while 204 gives SuccessEmpty(204,
                // headers).
                if (response.body() != null && response.code() != 204) {
                    val bodyText = response.body()?.string()
                    NetworkResult.Success(
                        response.code(),
                        HttpUtil.mapHeaders(response.headers()),
                        Gson().fromJson(bodyText, type)
                    )
                } else {
                    NetworkResult.SuccessEmpty(
                        response.code(),
                        HttpUtil.mapHeaders(response.headers())
                    )
                }
            } else {
                // A null or empty error body falls back to the status message, so a 404 with an
                // empty body yields Server(404, response.message()).
                val bodyText = response.body()?.string()

                NetworkResult.Failure(
                    NetworkError.Server(
                        response.code(),
                        if (bodyText.isNullOrEmpty()) response.message() else bodyText
                    )
                )
            }
        } catch (ex: SocketTimeoutException) {
            NetworkResult.Failure(NetworkError.Timeout())
        } catch (ex: UnknownHostException) {
            NetworkResult.Failure(NetworkError.NoNetwork())
        } catch (ex: Exception) {
            ex.logException()
            NetworkResult.Failure(NetworkError.Unknown())
        }
    }

    /**
     * Renders the full stack trace into one string for Logger.log.
     */
    internal fun Exception.logException() {
        val sw = StringWriter()
        this.printStackTrace(PrintWriter(sw))
        Logger.log(sw.toString())
    }

    /**
     * GET is listed here but applyMethod rejects it.
     */
    enum class MethodType { GET, POST, DELETE, PUT, PATCH }
}
