/*
 * Plain holder for a product type code and description. AlertsPreference.isPrepaidCategory
 * compares the code with PREPAID, ignoring case; both fields stay null until set.
 */
package com.pelvinex.android.common.rest.model.alerts;

public class CardProductType {
    private String cardProductTypeCode;
    private String cardProductTypeDescription;

    public String getCardProductTypeCode() {
        return cardProductTypeCode;
    }

    public void setCardProductTypeCode(String cardProductTypeCode) {
        this.cardProductTypeCode = cardProductTypeCode;
    }

    public String getCardProductTypeDescription() {
        return cardProductTypeDescription;
    }

    public void setCardProductTypeDescription(String cardProductTypeDescription) {
        this.cardProductTypeDescription = cardProductTypeDescription;
    }
}
