// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.models.facade.PayMerchantResponse: the
// merchant payment the payer confirmed: the merchant read from the QR code (or found for its alias),
// the amount in major units with two decimals, and the QR code's additional data by sub tag name.
package com.pelvinex.mvisa.sdk.models.facade;

import java.util.HashMap;

public class PayMerchantResponse {

    private String mVisaMerchantPan;
    private String merchantName;
    private String cityName;
    private String countryCode;
    private String merchantCategoryCode;
    private String currencyCode;
    private String transactionAmount;
    private HashMap<String, String> additionalDataFieldTemplate = new HashMap<>();

    public String getmVisaMerchantPan() {
        return mVisaMerchantPan;
    }

    public void setmVisaMerchantPan(String mVisaMerchantPan) {
        this.mVisaMerchantPan = mVisaMerchantPan;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public HashMap<String, String> getAdditionalDataFieldTemplate() {
        return additionalDataFieldTemplate;
    }

    public void setAdditionalDataFieldTemplate(HashMap<String, String> additionalDataFieldTemplate) {
        this.additionalDataFieldTemplate = additionalDataFieldTemplate;
    }

    @Override
    public String toString() {
        return "PayMerchantResponse{merchant=" + merchantName + ", city=" + cityName + ", amount=" + transactionAmount
                + ", currency=" + currencyCode + "}";
    }
}
