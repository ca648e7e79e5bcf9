/*
 * Base Retrofit callback that reports each API call to analytics. A success logs an event carrying
 * the response URL, and a failure logs an event built from the RetrofitError. Both events are
 * skipped while the app is in offline mode. Subclasses add their own handling, and an override
 * that does not call super drops the analytics event.
 */
package com.pelvinex.android.vmcp.rest.service

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ApiFailureEvent
import com.pelvinex.android.common.analytics.event.ApiSuccessEvent
import com.pelvinex.android.common.analytics.event.constants.ErrorType
import com.pelvinex.android.common.analytics.event.params.ApiFailureParams
import com.pelvinex.android.common.analytics.event.params.ApiSuccessParams
import com.pelvinex.android.common.rest.model.error.ErrorDetailWrapper
import com.pelvinex.android.common.utils.Utility

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

abstract class ApiCallback<T : Any> : Callback<T> {

    override fun success(t: T, response: Response?) {
        if (!Utility.isOfflineMode()) {
            pushApiSuccessEvent(response)
        }
    }

    override fun failure(retrofitError: RetrofitError?) {
        if (!Utility.isOfflineMode()) {
            pushApiErrorEvent(retrofitError)
        }
    }

    private fun pushApiSuccessEvent(response: Response?) {
        val params
            = ApiSuccessParams.Builder()
            .apiUrl(response?.url)
            .build()
        Analytics.log(ApiSuccessEvent(params))
    }

    private fun pushApiErrorEvent(error: RetrofitError?) {
        val errorDetails = ErrorDetailWrapper.getErrorDetails(error)
        // Prefers the error description and falls back to the error field when the description is
        // null.
        val errorDetailMessage: String? = errorDetails.errorDescription ?: errorDetails.error
        val params =
                ApiFailureParams.Builder()
                        .apiUrl(error?.getUrl())
                        .errorCode(error?.getResponse()?.getStatus())
                        .vmcpErrorCode(error?.getResponse()?.getReason())
                        .errorDetails(errorDetailMessage)
                        .errorMessage(errorDetails.message)
                        .errorType(ErrorType.API)
                        .build()
        Analytics.log(ApiFailureEvent(params))
    }
}
