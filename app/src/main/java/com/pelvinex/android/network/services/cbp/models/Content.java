/*
 * One piece of returned content: its content type, its MIME type and its data as an encoded
 * string, given back read-only and undecoded.
 */
package com.pelvinex.android.network.services.cbp.models;

public class Content {

    private String contentType;
    private String mimeType;
    private String encodedData;

    public String getContentType() {
        return contentType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncodedData() {
        return encodedData;
    }
}
