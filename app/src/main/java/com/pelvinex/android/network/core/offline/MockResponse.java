/*
 * Status and headers have getters only and keep whatever was read from the mock file. body alone
 * has a setter, so callers can replace the JSON body after loading while status and headers stay
 * as read.
 */
package com.pelvinex.android.network.core.offline;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * One offline mock file: the status, the header lines and the JSON body to answer with.
 */
public class MockResponse {

    private int status;
    private List<String> headers;
    private JsonElement body;

    public int getStatus() {
        return status;
    }

    public List<String> getHeaders() {
        return headers;
    }

    public JsonElement getBody() {
        return body;
    }

    public void setBody(JsonElement body) {
        this.body = body;
    }
}
