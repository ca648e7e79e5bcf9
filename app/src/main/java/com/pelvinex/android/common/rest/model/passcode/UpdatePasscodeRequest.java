/*
 * Wraps the replacement passcode; it has no getter, so only a serializer reads it.
 */
package com.pelvinex.android.common.rest.model.passcode;

public class UpdatePasscodeRequest {

    private String passcode;

    public UpdatePasscodeRequest(String passcode) {
        this.passcode = passcode;
    }
}
