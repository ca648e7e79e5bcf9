/*
 * Adapts Retrofit callbacks to success and failure hooks that subclasses implement, and logs an
 * analytics event for each outcome unless the app is in offline mode. onResponse sends responses
 * that Retrofit counts as successful (HTTP 200 to 299) to success(), wrapped with the body and the
 * raw response; any other HTTP result goes to failure(VmcpApiException). onFailure handles calls
 * that got no response: a NetworkUnavailableException goes to the VmcpApiException overload, and
 * every other throwable is wrapped in a VmcpException.
 */
package com.pelvinex.android.network.core

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ApiFailureEvent
import com.pelvinex.android.common.analytics.event.ApiSuccessEvent
import com.pelvinex.android.common.analytics.event.constants.ErrorType
import com.pelvinex.android.common.analytics.event.params.ApiFailureParams
import com.pelvinex.android.common.analytics.event.params.ApiSuccessParams
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.Utility

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "ApiCallback"

abstract class ApiCallback<T> : Callback<T> {

    abstract fun success(response: ApiResponse<T>)

    abstract fun failure(exception: VmcpException)

    abstract fun failure(exception: VmcpApiException)

    override fun onResponse(call: Call<T>, result: Response<T>) {

        if (result.isSuccessful()) {
            if (!Utility.isOfflineMode()) {
                val apiUrl = call.request().url().toString()
                val apiSuccessParams = ApiSuccessParams.Builder().apiUrl(apiUrl).build()
                Analytics.log(ApiSuccessEvent(apiSuccessParams))
            }
            // result.body() can be null for a successful response without content, so success()
            // may receive an ApiResponse with a null body.
            success(ApiResponse(result.body(), result))
        } else {
            // Built once, before the offline check, so analytics and failure() see the same
            // instance.
            val exception = VmcpApiException(result)
            if (!Utility.isOfflineMode()) {
                reportApiFailure(call, exception)
            }
            failure(exception)
        }
    }

    override fun onFailure(call: Call<T>, error: Throwable) {
        Log.e("ApiCallback", "Failure :: " + call.isCanceled)
        if (!Utility.isOfflineMode()) {
            // Outside offline mode, analytics get a VmcpApiException wrapping the throwable, even
            // when the subclass then receives a VmcpException.
            reportApiFailure(call, VmcpApiException(error))
        }
        if (error is NetworkUnavailableException) {
            failure(VmcpApiException(error))
        } else
            failure(VmcpException("Failure :: ", error))
    }

    private fun reportApiFailure(
        call: Call<*>,
        apiException: VmcpApiException
    ) {
        val apiUrl = call.request().url().toString()
        // Details fall back to the exception message when no API error was parsed; errorMessage
        // below always gets that message too, so without an API error both fields carry the same
        // text.
        val errorDetails = if (apiException.apiError != null) {
            apiException.apiError?.errorMessage
        } else {
            apiException.message
        }
        val errorCode = if (apiException.apiError != null) {
            apiException.apiError?.vmcpErrorCode
        } else {
            // No API error available, so the code is reported as "unknown".
            "unknown"
        }
        val apiFailureParams = ApiFailureParams.Builder()
            .apiUrl(apiUrl)
            .errorCode(apiException.code)
            .vmcpErrorCode(errorCode)
            .errorDetails(errorDetails)
            .errorMessage(apiException.message)
            .errorType(ErrorType.API)
            .build()

        Analytics.log(ApiFailureEvent(apiFailureParams))
    }
}
