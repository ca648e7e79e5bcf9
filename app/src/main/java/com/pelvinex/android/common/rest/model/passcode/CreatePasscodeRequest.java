/*
 * Wraps the passcode to create; it has no getter, so only a serializer reads it.
 */
package com.pelvinex.android.common.rest.model.passcode;

public class CreatePasscodeRequest {

    private String passcode;

    public CreatePasscodeRequest(String passcode) {
        this.passcode = passcode;
    }
}
