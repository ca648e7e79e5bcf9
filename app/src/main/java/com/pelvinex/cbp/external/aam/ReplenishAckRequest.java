/*
 * Carries the token info for a replenishment acknowledgement; setTokenInfo replaces the reference
 * with each call.
 */
package com.pelvinex.cbp.external.aam;

import com.pelvinex.cbp.external.common.TokenInfo;

/** Acknowledges a replenishment with the token's trimmed token info. */
public class ReplenishAckRequest {
    private TokenInfo tokenInfo;

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
}
