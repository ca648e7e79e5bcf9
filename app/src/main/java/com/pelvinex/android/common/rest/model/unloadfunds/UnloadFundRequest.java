/*
 * Request that moves funds off a card to a funding account. It carries the card id, the unload
 * amount, the fee amount and fee number, and the account's alias id. All fields are write-only and
 * stay null until their setter is called. The fee amount and the fee number are set separately, so
 * the caller supplies both.
 */
package com.pelvinex.android.common.rest.model.unloadfunds;

import com.pelvinex.android.common.rest.model.loadtransferfunds.Amount;

public class UnloadFundRequest {

    private String cardID;
    private Amount unloadAmount;
    private Amount feeAmount;
    private String feeNumber;
    private String fundingAccountAliasId;

    public void setFundingAccountAliasId(String fundingAccountAliasId) {
        this.fundingAccountAliasId = fundingAccountAliasId;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public void setUnloadAmount(Amount unloadAmount) {
        this.unloadAmount = unloadAmount;
    }

    public void setFeeAmount(Amount feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFeeNumber(String feeNumber) {
        this.feeNumber = feeNumber;
    }
}
