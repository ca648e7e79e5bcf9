/*
 * Holds a card account's payment-due and credit figures as plain strings in a Serializable bean;
 * each setter only stores its argument and each getter returns it unchanged, with no parsing,
 * formatting or checks, so every field reads null until set.
 */
package com.pelvinex.android.common.rest.model.ezcard.payments;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field changes it and stops older serialized copies from reading back.
 */
public class PaymentDueInfo implements Serializable {

    /**
     * Dates and amounts stay as text, so callers must parse them before comparing or doing
     * arithmetic.
     */
    private String paymentDueDate;
    private String totalAmountDueNow;
    private String totalPastDueAmount;
    private String minimumPaymentAmount;
    private String statementBalance;
    private String lastPaymentAmount;
    private String lastPaymentPosted;
    private String creditLimit;
    private String availableCredit;

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public String getTotalAmountDueNow() {
        return totalAmountDueNow;
    }

    public void setTotalAmountDueNow(String totalAmountDueNow) {
        this.totalAmountDueNow = totalAmountDueNow;
    }

    public String getTotalPastDueAmount() {
        return totalPastDueAmount;
    }

    public void setTotalPastDueAmount(String totalPastDueAmount) {
        this.totalPastDueAmount = totalPastDueAmount;
    }

    public String getMinimumPaymentAmount() {
        return minimumPaymentAmount;
    }

    public void setMinimumPaymentAmount(String minimumPaymentAmount) {
        this.minimumPaymentAmount = minimumPaymentAmount;
    }

    public String getStatementBalance() {
        return statementBalance;
    }

    public void setStatementBalance(String statementBalance) {
        this.statementBalance = statementBalance;
    }

    public String getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(String lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public String getLastPaymentPosted() {
        return lastPaymentPosted;
    }

    public void setLastPaymentPosted(String lastPaymentPosted) {
        this.lastPaymentPosted = lastPaymentPosted;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    /**
     * Stored on its own, not computed from creditLimit or statementBalance.
     */
    public String getAvailableCredit() {
        return availableCredit;
    }

    public void setAvailableCredit(String availableCredit) {
        this.availableCredit = availableCredit;
    }
}
