/*
 * Request body that carries only the otvc string given to its constructor.
 */
package com.pelvinex.android.common.rest.model.alerts;

public class VerifyPrepaidContactRequest {

    private String otvc;

    public VerifyPrepaidContactRequest(String otvc) {
        this.otvc = otvc;
    }
}
