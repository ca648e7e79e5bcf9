/*
 * Pairs an amount with its currency code, both held as Strings; "12.50" stays text, and no
 * rounding or currency check happens here.
 */
package com.pelvinex.android.common.rest.model.loadtransferfunds;

import java.io.Serializable;

public class Amount implements Serializable {

    private String amount;
    private String currencyCode;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
