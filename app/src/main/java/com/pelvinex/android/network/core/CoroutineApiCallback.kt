/*
 * Adapts an ApiCallback to a suspended coroutine: each callback outcome resumes the continuation
 * with a Resource. Success carries the body and the response headers, and failure carries the
 * exception.
 */
package com.pelvinex.android.network.core

import com.pelvinex.android.network.utils.Resource

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Headers

import retrofit2.Call

class CoroutineApiCallback<T>(
    private val continuation: CancellableContinuation<Resource<T>>, 
    call: Call<T>
) : ApiCallback<T>() {

    init {
        // Cancelling the waiting coroutine also cancels the Retrofit call, so no request keeps
        // running for a caller that is gone.
        continuation.invokeOnCancellation {
            call.cancel()
        }
    }

    override fun success(apiResponse: ApiResponse<T>) {
        val headers: Headers = apiResponse.response.headers()
        val resource = Resource.success(apiResponse.data, headers.toMultimap())
        continuation.resume(resource)
    }

    override fun failure(vmcpApiException: VmcpApiException) {
        val resource = Resource.error<T>(vmcpApiException)
        continuation.resume(resource)
    }

    override fun failure(vmcpException: VmcpException) {
        val resource = Resource.error<T>(vmcpException as Throwable)
        continuation.resume(resource)
    }
}
