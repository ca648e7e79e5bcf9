/*
 * Request body pairing an exception type with its data string, both set once in the constructor.
 */
package com.pelvinex.android.common.rest.model.crashreport;

public class CalReportRequest {

    private String exceptionType;
    private String data;

    public CalReportRequest(String exceptionType, String data) {
        this.exceptionType = exceptionType;
        this.data = data;
    }
}
