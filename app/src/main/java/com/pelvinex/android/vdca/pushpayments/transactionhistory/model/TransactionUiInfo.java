/*
 * Holds display-ready data for one transaction row: recipient name, an amount already formatted
 * with its currency symbol, an id, a status label and two status colors. Every field can be
 * changed through its setter. Fields stay null, or zero for the colors, until set.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.model;

public class TransactionUiInfo {

    private String recipientName;
    private String transactionAmountWithSymbol;
    private String transactionId;
    /**
     * This is a String, so it holds label text rather than a TransactionStatus constant.
     */
    private String transactionStatus;
    /**
     * Both color fields stay 0 until their setters are called.
     */
    private int statusTextColor;
    private int statusBackgroundColor;

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getTransactionAmountWithSymbol() {
        return transactionAmountWithSymbol;
    }

    public void setTransactionAmountWithSymbol(String transactionAmountWithSymbol) {
        this.transactionAmountWithSymbol = transactionAmountWithSymbol;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public void setStatusTextColor(int statusTextColor) {
        this.statusTextColor = statusTextColor;
    }

    public int getStatusBackgroundColor() {
        return statusBackgroundColor;
    }

    public void setStatusBackgroundColor(int statusBackgroundColor) {
        this.statusBackgroundColor = statusBackgroundColor;
    }
}
