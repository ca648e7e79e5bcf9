// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.exceptions.InputInvalidException: a
// value handed to the SDK that it can't take.
package com.pelvinex.mvisa.sdk.exceptions;

public class InputInvalidException extends Exception {

    public InputInvalidException(String message) {
        super(message);
    }
}
