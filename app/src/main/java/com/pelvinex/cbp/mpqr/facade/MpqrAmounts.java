/*
 * Immutable trio of amount texts; the constructor stores them without checking that total equals
 * amount plus tip.
 */
package com.pelvinex.cbp.mpqr.facade;

/** The amount to pay for a merchant QR code, the tip and their total. */
public class MpqrAmounts {
    private final String amount;
    private final String tip;
    private final String total;

    public MpqrAmounts(String amount, String tip, String total) {
        this.amount = amount;
        this.tip = tip;
        this.total = total;
    }

    public String getAmount() {
        return amount;
    }

    public String getTip() {
        return tip;
    }

    public String getTotal() {
        return total;
    }
}
