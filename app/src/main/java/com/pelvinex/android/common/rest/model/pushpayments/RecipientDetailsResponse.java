/*
 * Read-only details of a looked-up recipient. No code in this class sets its fields, so each one
 * is null unless it is filled by reflection.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

public class RecipientDetailsResponse {

    private String recipientName;
    private String lastFourDigits;
    private String billingCurrencyCode;
    /**
     * The wallet payment indicator stays a raw string; nothing here converts it to a boolean.
     */
    private String walletPaymentIndicator;
    private String merchantAccountNumber;
    private String city;
    private String countryAlpha2;
    /**
     * The merchant account number, category code, city and country are plain strings, and this
     * class does not validate them.
     */
    private String merchantCategoryCode;

    public String getMerchantAccountNumber() {
        return merchantAccountNumber;
    }

    public String getCity() {
        return city;
    }

    public String getCountryAlpha2() {
        return countryAlpha2;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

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
