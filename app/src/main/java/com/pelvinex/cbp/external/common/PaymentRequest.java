/*
 * Holds one transaction type string, set through its only method.
 */
package com.pelvinex.cbp.external.common;

/** The payment part of an in-app payment data request. */
public class PaymentRequest {
    private String transactionType;

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
