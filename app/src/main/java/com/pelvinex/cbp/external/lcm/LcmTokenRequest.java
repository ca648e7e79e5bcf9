/*
 * Carries one update reason, which setUpdateReason replaces with each call.
 */
package com.pelvinex.cbp.external.lcm;

import com.pelvinex.cbp.external.common.UpdateReason;

/** Asks the server to change a token's life cycle, with the reason. */
public class LcmTokenRequest {
    private UpdateReason updateReason;

    public void setUpdateReason(UpdateReason updateReason) {
        this.updateReason = updateReason;
    }
}
