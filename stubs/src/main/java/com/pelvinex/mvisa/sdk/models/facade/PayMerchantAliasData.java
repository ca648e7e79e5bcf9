// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.models.facade.PayMerchantAliasData: the
// merchant alias read from a QR code that holds no merchant account number.
package com.pelvinex.mvisa.sdk.models.facade;

public class PayMerchantAliasData {

    private final String aliasData;

    public PayMerchantAliasData(String aliasData) {
        this.aliasData = aliasData;
    }

    public String getAliasData() {
        return aliasData;
    }
}
