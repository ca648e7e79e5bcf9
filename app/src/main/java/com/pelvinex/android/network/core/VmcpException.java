package com.pelvinex.android.network.core;

/**
 * This class is base exception class for any api based exception or any other form of exception.
 */
public class VmcpException extends RuntimeException {

    /**
     * Constructor for creating VmcpException by passing message.
     *
     * @param message Message
     */
    public VmcpException(String message) {
        // Unchecked, so API paths can throw it without throws clauses. VmcpApiException builds on
        // it for HTTP failures.
        super(message);
    }

    /**
     * Constructor for creating VmcpException by passing message and throwable.
     *
     * @param message Message
     * @param cause Throwable
     */
    public VmcpException(String message, Throwable cause) {
        super(message, cause);
    }


    /**
     * Constructor for creating VmcpException by passing throwable.
     *
     * @param cause Throwable
     */
    public VmcpException(Throwable cause) {
        super(cause);
    }


}
