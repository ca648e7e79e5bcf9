/*
 * Immutable holder of the reason code and its description, kept exactly as passed, with no checks
 * or defaults.
 */
package com.pelvinex.cbp.sdk.facade.data;

/** Why a token's life cycle changes: a reason code and its description. */
public class LcmParams {
    private final String reasonCode;
    private final String reasonDesc;

    public LcmParams(String reasonCode, String reasonDesc) {
        this.reasonCode = reasonCode;
        this.reasonDesc = reasonDesc;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }
}
