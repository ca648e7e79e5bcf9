/*
 * Wraps one Amount, exposed read-only through getAmount.
 */
package com.pelvinex.android.common.rest.model.loadtransferfunds;

public class GetFeesResponse {

    private Amount amount;

    public Amount getAmount() {
        return amount;
    }
}
