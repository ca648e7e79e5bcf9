/*
 * Holds the figures for one payment-due display as ready-made strings, plus one flag. Each field
 * is read and written only through its plain getter and setter, with no parsing, checks or derived
 * values, so any amount or date formatting must happen before a setter is called. Nothing links
 * the fields to each other: setting the total due does not change the past-due amount or the flag.
 */
package com.pelvinex.android.vdca.ezcard.payments.viewmodel;

public class PaymentDueViewModel {
    /**
     * Amounts and dates are kept as Strings, so a field that was never set reads back as null
     * rather than as zero or an empty string.
     */
    private String availableCredit;
    private String creditLimit;
    private String paymentDueDate;
    private String statementBalance;
    private String minimumPaymentAmount;
    private String lastPaymentPosted;
    private String lastPaymentAmount;
    private String totalAmountDueNow;
    private String totalPastDueAmount;
    /**
     * Starts false, the Java boolean default, until setShowTotalDueOnly is called; the getter uses
     * the is-prefix that JavaBeans tooling expects for boolean properties.
     */
    private boolean showTotalDueOnly;

    public String getAvailableCredit() {
        return availableCredit;
    }

    public void setAvailableCredit(String availableCredit) {
        this.availableCredit = availableCredit;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public String getStatementBalance() {
        return statementBalance;
    }

    public void setStatementBalance(String statementBalance) {
        this.statementBalance = statementBalance;
    }

    public String getMinimumPaymentAmount() {
        return minimumPaymentAmount;
    }

    public void setMinimumPaymentAmount(String minimumPaymentAmount) {
        this.minimumPaymentAmount = minimumPaymentAmount;
    }

    public String getLastPaymentPosted() {
        return lastPaymentPosted;
    }

    public void setLastPaymentPosted(String lastPaymentPosted) {
        this.lastPaymentPosted = lastPaymentPosted;
    }

    public String getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(String lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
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

    public boolean isShowTotalDueOnly() {
        return showTotalDueOnly;
    }

    public void setShowTotalDueOnly(boolean showTotalDueOnly) {
        this.showTotalDueOnly = showTotalDueOnly;
    }
}
