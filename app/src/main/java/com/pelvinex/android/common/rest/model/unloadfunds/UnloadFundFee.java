/*
 * A fee quoted for unloading funds, with its amount and fee number; both are read-only.
 */
package com.pelvinex.android.common.rest.model.unloadfunds;

import com.pelvinex.android.common.rest.model.loadtransferfunds.Amount;

public class UnloadFundFee {

    private Amount feeAmount;
    private String feeNumber;

    public Amount getFeeAmount() {
        return feeAmount;
    }

    public String getFeeNumber() {
        return feeNumber;
    }
}
