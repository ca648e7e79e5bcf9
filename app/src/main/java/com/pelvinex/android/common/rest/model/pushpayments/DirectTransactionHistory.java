/*
 * One read-only entry of the direct transaction history. No code here assigns its fields, so each
 * stays null until it is filled from outside by reflection.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

import java.math.BigDecimal;

public class DirectTransactionHistory {

    private String transactionId;
    private String recipientName;
    private String status;
    /**
     * The date and time stay a raw string; this class does no parsing.
     */
    private String localDateTime;
    private String currencyCode;
    /**
     * BigDecimal keeps the amount exact, with none of the binary rounding of double.
     */
    private BigDecimal transactionAmount;

    public String getTransactionId() {
        return transactionId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getStatus() {
        return status;
    }

    public String getLocalDateTime() {
        return localDateTime;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public BigDecimal getTransactionAmount() {
        return transactionAmount;
    }
}
