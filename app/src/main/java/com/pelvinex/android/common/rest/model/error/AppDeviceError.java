/*
 * Wraps the error body of a failed Retrofit call: getAppDeviceError converts the body into this
 * class, and the body's errorResponse JSON field becomes the ErrorResponse that getResponseStatus
 * returns.
 */
package com.pelvinex.android.common.rest.model.error;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.core.error.ErrorResponse;

import retrofit.RetrofitError;

public class AppDeviceError {

    private static final String TAG = "AppDeviceError";

    @SerializedName("errorResponse")
    private ErrorResponse responseStatus;

    public ErrorResponse getResponseStatus() {
        return responseStatus;
    }

    public static AppDeviceError getAppDeviceError(RetrofitError error){
        AppDeviceError appDeviceError;

        try {
            appDeviceError = (AppDeviceError) error.getBodyAs(AppDeviceError.class);
        }catch (RuntimeException e){
            Log.e(TAG, "Error while converting to AppDeviceError", e);
            appDeviceError = new AppDeviceError();
        }catch (Exception e){
            Log.e(TAG, "Unknown exception occured in AppDeviceError", e);
            appDeviceError = new AppDeviceError();
        }
        return appDeviceError;
    }

}
