/*
 * Holds svcCode and cvv strings, each marked @NullValueValidate, so null can be flagged while an
 * empty string passes.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class Mst{

    @NullValueValidate
    private String svcCode;
    @NullValueValidate
    private String cvv;

    public String getSvcCode() {
        return svcCode;
    }

    public void setSvcCode(String svcCode) {
        this.svcCode = svcCode;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

}
