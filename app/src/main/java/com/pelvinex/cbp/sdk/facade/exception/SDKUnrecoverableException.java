/*
 * Unlike the other SDK exceptions, it has no error type or CbpError, only a message.
 */
package com.pelvinex.cbp.sdk.facade.exception;

/** The SDK's stored data cannot be used any more; only a reinstall helps. */
public class SDKUnrecoverableException extends RuntimeException {
    public SDKUnrecoverableException(String message) {
        super(message);
    }
}
