/*
 * Wraps the tag map it is given, keeping the same reference with no copy, and returns it
 * unchanged.
 */
package com.pelvinex.cbp.mpqr.facade;

import java.util.Map;

/** The payment a merchant QR code asks for, as tag values for the token payment. */
public class TokenPaymentRequest {
    private final Map<String, String> tagValues;

    public TokenPaymentRequest(Map<String, String> tagValues) {
        this.tagValues = tagValues;
    }

    public Map<String, String> getTagValues() {
        return tagValues;
    }
}
