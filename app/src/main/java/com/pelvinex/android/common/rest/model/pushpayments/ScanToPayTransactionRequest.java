/*
 * Request body for a scan to pay transaction: the amount, currency and local time, the merchant
 * account and category code, the card acceptor and the push funds identifiers. It has setters
 * only, so it is filled one field at a time and read back only by serialization. Any field that is
 * never set stays null.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

import java.math.BigInteger;

public class ScanToPayTransactionRequest {

    /**
     * This is a boxed Boolean, so an unset value is null rather than false.
     */
    private Boolean ableToPayInd;
    /**
     * BigInteger holds a whole number, so the amount has no fraction part.
     */
    private BigInteger amount;
    /**
     * Kept as a string; no date format is checked here.
     */
    private String localTransactionDateTime;
    private String transactionCurrencyCode;
    private String merchantAccountNumber;
    private String merchantCategoryCode;
    private CardAcceptor cardAcceptor;
    private PushFundsTransaction pushFundsTransaction;

    public void setAbleToPayInd(Boolean ableToPayInd) {
        this.ableToPayInd = ableToPayInd;
    }

    public void setAmount(BigInteger amount) {
        this.amount = amount;
    }

    public void setLocalTransactionDateTime(String localTransactionDateTime) {
        this.localTransactionDateTime = localTransactionDateTime;
    }

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    public void setMerchantAccountNumber(String merchantAccountNumber) {
        this.merchantAccountNumber = merchantAccountNumber;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public void setCardAcceptor(CardAcceptor cardAcceptor) {
        this.cardAcceptor = cardAcceptor;
    }

    public void setPushFundsTransaction(PushFundsTransaction pushFundsTransaction) {
        this.pushFundsTransaction = pushFundsTransaction;
    }
}
