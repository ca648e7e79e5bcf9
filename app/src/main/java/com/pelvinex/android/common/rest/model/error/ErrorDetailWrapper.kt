package com.pelvinex.android.common.rest.model.error

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.utils.Log
import retrofit.RetrofitError
import java.net.HttpURLConnection

class ErrorDetailWrapper private constructor(
    errorCode: Int,
    errorMsg: String?
) {
    /**
     * The constructor never sets this; it stays null on fallback wrappers.
     */
    var reason: String? = null

    var correlationId: String?

    var httpStatus: String?

    var error: String?

    var message: String?

    @SerializedName("error_description")
    var errorDescription: String?

    companion object {
        @JvmStatic
        fun getErrorDetails(retrofitError: RetrofitError?): ErrorDetailWrapper {
            return try {
                // A null error fails this cast and lands in the RuntimeException branch, so
                // callers always get a non-null wrapper.
                retrofitError?.getBodyAs(ErrorDetailWrapper::class.java) as ErrorDetailWrapper
            } catch (e: RuntimeException) {
                // means response body can't be converted to the required model so construct a new error from current error data
                Log.e(
                    TAG, "Error while converting to ErrorDetailWrapper", e
                )
                // The fallback reports status 500 with the exception's own message, whatever the
                // real HTTP status was.
                ErrorDetailWrapper(HttpURLConnection.HTTP_INTERNAL_ERROR, e.message)
            } catch (e: Exception) {
                // means exception occurred other than RuntimeException.
                Log.e(
                    TAG, "Unknown exception occurred in ErrorDetailWrapper", e
                )
                ErrorDetailWrapper(HttpURLConnection.HTTP_INTERNAL_ERROR, e.message)
            }
        }
    }

    // constructor only used when the response body can't be converted, to generate a new error with some details
    init {
        // The correlation id comes from the current user session, not from the failed response.
        val userSessionData = VmcpAppData.getInstance().userSessionData
        correlationId = userSessionData.correlationId
        // Stored as text, so 500 becomes "500".
        httpStatus = errorCode.toString()
        // The same message fills error, message and errorDescription, so readers of any one field
        // see it.
        error = errorMsg
        message = errorMsg
        errorDescription = errorMsg
    }
}
