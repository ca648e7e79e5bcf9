// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.models.facade.AliasResponse: the merchant
// that the app found for an alias. Each setter refuses a missing value.
package com.pelvinex.mvisa.sdk.models.facade;

import com.pelvinex.mvisa.sdk.exceptions.InputInvalidException;

public class AliasResponse {

    private String recipientPrimaryAccountNumber;
    private String merchantName;
    private String merchantCity;
    private String country;
    private String merchantCategoryCode;
    private String transactionCurrencyCode;

    private static String require(String name, String value) throws InputInvalidException {
        if (value == null || value.trim().isEmpty()) {
            throw new InputInvalidException(name + " is missing");
        }
        return value;
    }

    public String getRecipientPrimaryAccountNumber() {
        return recipientPrimaryAccountNumber;
    }

    public void setRecipientPrimaryAccountNumber(String value) throws InputInvalidException {
        recipientPrimaryAccountNumber = require("recipientPrimaryAccountNumber", value);
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String value) throws InputInvalidException {
        merchantName = require("merchantName", value);
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public void setMerchantCity(String value) throws InputInvalidException {
        merchantCity = require("merchantCity", value);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) throws InputInvalidException {
        country = require("country", value);
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public void setMerchantCategoryCode(String value) throws InputInvalidException {
        merchantCategoryCode = require("merchantCategoryCode", value);
    }

    public String getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    public void setTransactionCurrencyCode(String value) throws InputInvalidException {
        transactionCurrencyCode = require("transactionCurrencyCode", value);
    }
}
