/*
 * Request body for sending money to a recipient named by a type and a value, with amount,
 * currency, local time and a card acceptor. Unlike the scan to pay request it has getters, so a
 * built object can be read back field by field. It carries no merchant account, category code or
 * push funds identifiers.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

import java.math.BigInteger;

public class SendMoneyTransactionRequest {

    /**
     * The flag is boxed and has no getter, so an unset value stays null and only the serializer
     * sees it.
     */
    private Boolean ableToPayInd;
    /**
     * A whole number with no fraction part, held as BigInteger so large values do not overflow.
     */
    private BigInteger amount;
    private String localTransactionDateTime;
    private String transactionCurrencyCode;
    /**
     * The recipient type and value are free strings; nothing here limits them to RecipientInfoType
     * names.
     */
    private String recipientType;
    private String recipientValue;
    private CardAcceptor cardAcceptor;

    public void setAbleToPayInd(Boolean ableToPayInd) {
        this.ableToPayInd = ableToPayInd;
    }

    public BigInteger getAmount() {
        return amount;
    }

    public void setAmount(BigInteger amount) {
        this.amount = amount;
    }

    public String getLocalTransactionDateTime() {
        return localTransactionDateTime;
    }

    public void setLocalTransactionDateTime(String localTransactionDateTime) {
        this.localTransactionDateTime = localTransactionDateTime;
    }

    public String getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    public String getRecipientType() {
        return recipientType;
    }

    public void setRecipientType(String recipientType) {
        this.recipientType = recipientType;
    }

    public String getRecipientValue() {
        return recipientValue;
    }

    public void setRecipientValue(String recipientValue) {
        this.recipientValue = recipientValue;
    }

    public CardAcceptor getCardAcceptor() {
        return cardAcceptor;
    }

    public void setCardAcceptor(CardAcceptor cardAcceptor) {
        this.cardAcceptor = cardAcceptor;
    }
}
