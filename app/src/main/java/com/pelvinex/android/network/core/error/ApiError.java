package com.pelvinex.android.network.core.error;

/**
 * The abstract general error class.
 *
 */
public abstract class ApiError {

    /**
     * Gets the general http error code.
     *
     * @return the general http error code
     */
    public abstract String getHttpErrorCode();

    /**
     * Gets the general vmcp error code.
     *
     * @return the general vmcp error code
     */
    public abstract String getVmcpErrorCode();

    /**
     * Gets the general error message.
     *
     * @return the general error message
     */
    public abstract String getErrorMessage();

    /**
     * Gets error details error.
     *
     * @return the error details error
     */
    public abstract String getErrorDetailsError();
}
