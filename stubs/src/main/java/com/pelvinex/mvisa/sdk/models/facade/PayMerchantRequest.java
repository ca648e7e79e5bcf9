// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.models.facade.PayMerchantRequest: what a
// scan-to-pay starts with: the payer's cards, the one chosen first and the payer's currency.
package com.pelvinex.mvisa.sdk.models.facade;

import java.util.ArrayList;
import java.util.List;

public class PayMerchantRequest {

    private String currencyCode;
    private int defaultCardIndex;
    private List<CardDetails> cardDetails = new ArrayList<>();

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public int getDefaultCardIndex() {
        return defaultCardIndex;
    }

    public void setDefaultCardIndex(int defaultCardIndex) {
        this.defaultCardIndex = defaultCardIndex;
    }

    public List<CardDetails> getCardDetails() {
        return cardDetails;
    }

    public void setCardDetails(List<CardDetails> cardDetails) {
        this.cardDetails = cardDetails;
    }
}
