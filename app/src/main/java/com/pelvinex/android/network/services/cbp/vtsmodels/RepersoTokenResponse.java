/*
 * Re-personalisation result whose single token info uses the TokenInfoReperso type.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class RepersoTokenResponse {

    private TokenInfoReperso tokenInfo;

    public TokenInfoReperso getTokenInfo() {
        return tokenInfo;
    }
}
