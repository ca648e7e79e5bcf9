/*
 * Immutable tag and value pair, both text, set once in the constructor.
 */
package com.pelvinex.cbp.mpqr.facade;

/** One data object of a merchant QR code: its tag and value. */
public class MerchantQR {
    private final String tag;
    private final String value;

    public MerchantQR(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }
}
