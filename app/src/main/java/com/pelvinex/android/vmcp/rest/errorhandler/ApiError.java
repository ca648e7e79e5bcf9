package com.pelvinex.android.vmcp.rest.errorhandler;

import retrofit.RetrofitError;

/**
 * This interface is to be implemented by application for handling server/API errors and translate to error message to end user
 */
public interface ApiError {

    /**
     * <p>
     * Method provides mechanism to override/specialize/provide additional interpretations of API errors
     * </p>
     *
     * @param httpErrorCode HTTP status code of the response
     * @param error         instance of {@link RetrofitError}
     * @return error details as ErrorDetail object, this can be tied to localized error message values
     */
    ErrorDetail getErrorDetail(final int httpErrorCode, final RetrofitError error);

}
