/*
 * Declares one no-argument callback, onErrorHandler, that implementers provide for error handling.
 */
package com.pelvinex.android.vmcp.interfaces;

public interface ApiHandlerCallback {
    void onErrorHandler();
}
