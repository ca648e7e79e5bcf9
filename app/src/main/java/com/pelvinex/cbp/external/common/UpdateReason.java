/*
 * Write-only pair of code and description text; each setter replaces its field.
 */
package com.pelvinex.cbp.external.common;

/** Why a token's life cycle changes, as sent to the server. */
public class UpdateReason {
    private String reasonCode;
    private String reasonDesc;

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }
}
