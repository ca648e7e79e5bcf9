package com.pelvinex.android.common.rest.model.loadtransferfunds;

public class LoadFundRequest {

    private Amount loadAmount;
    private Amount feeAmount;
    private String cvv;

    public void setLoadAmount(Amount loadAmount) {
        this.loadAmount = loadAmount;
    }

    public void setFeeAmount(Amount feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
