/*
 * Read-only holder of a push payment result. Both strings are filled only from outside by
 * reflection, so either may be null.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

/**
 * The answer to a push payment: its status ("ACCEPTED" when it went through) and, when it did
 * not, the error code that names the message shown.
 */
public class PushPaymentsTransactionResponse {

    private String transactionStatus;
    private String errorCode;

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
