/*
 * Holds a deserialised provisioned token; only the ODA data can be replaced after reading, while
 * the id, token info and card are read-only.
 */
package com.pelvinex.cbp.external.enp;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.cbp.external.common.ODAData;
import com.pelvinex.cbp.external.common.PaymentInstrument;
import com.pelvinex.cbp.external.common.TokenInfo;

/** A provisioned token from the server: its id, token info, ODA data and card. */
public class ProvisionResponse {
    private String vProvisionedTokenID;
    private TokenInfo tokenInfo;
    /**
     * Maps the upper-case JSON key ODAData onto this field; without the annotation Gson would look
     * for oDAData.
     */
    @SerializedName("ODAData")
    private ODAData oDAData;
    private PaymentInstrument paymentInstrument;

    public String getVProvisionedTokenID() {
        return vProvisionedTokenID;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public ODAData getODAData() {
        return oDAData;
    }

    /**
     * Replaces only this reference; the token id, token info and payment instrument are untouched.
     */
    public void setODAData(ODAData oDAData) {
        this.oDAData = oDAData;
    }

    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }
}
