/*
 * Built up through setters only: each replaces its field, and a field that is never set stays
 * null. The ATC is held as text here, unlike the int that PaywaveData keeps.
 */
package com.pelvinex.cbp.external.common;

/** The request for in-app payment data for a token, with the ATC it uses. */
public class PaymentDataRequest {
    private String encryptionMetaData;
    private String clientPaymentDataID;
    private PaymentRequest paymentRequest;
    private String atc;

    public void setEncryptionMetaData(String encryptionMetaData) {
        this.encryptionMetaData = encryptionMetaData;
    }

    public void setClientPaymentDataID(String clientPaymentDataID) {
        this.clientPaymentDataID = clientPaymentDataID;
    }

    public void setPaymentRequest(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    public void setAtc(String atc) {
        this.atc = atc;
    }
}
