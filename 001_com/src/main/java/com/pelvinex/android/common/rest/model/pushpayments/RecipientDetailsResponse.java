package com.pelvinex.android.common.rest.model.pushpayments;

public class RecipientDetailsResponse {

    private String recipientName;
    private String lastFourDigits;
    private String billingCurrencyCode;
    private String walletPaymentIndicator;

    public String getRecipientName() {
        return recipientName;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getBillingCurrencyCode() {
        return billingCurrencyCode;
    }

    public String getWalletPaymentIndicator() {
        return walletPaymentIndicator;
    }
}
