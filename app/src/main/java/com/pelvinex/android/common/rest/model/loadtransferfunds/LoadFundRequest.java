/*
 * Collects a load-funds request: load and fee Amounts, cvv, and an account's alias id, pan, type,
 * description and fee id. It has only setters, and any field left unset stays null. aliasId, pan,
 * type, desc, feeId and feeAmount share names and types with FundingAccounts fields, so a chosen
 * account's values map across one to one.
 */
package com.pelvinex.android.common.rest.model.loadtransferfunds;

public class LoadFundRequest {

    private Amount loadAmount;
    private Amount feeAmount;
    private String cvv;
    private String aliasId;
    private String pan;
    private String type;
    private String desc;
    private String feeId;

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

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
