/*
 * Holds one token identifier string, null until set, exposed through getVProvisionedTokenId and
 * setVProvisionedTokenId.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public class GetProvisionDetailsResponse {


    private String vProvisionedTokenId;

    public String getVProvisionedTokenId() {
        return vProvisionedTokenId;
    }

    public void setVProvisionedTokenId(String vProvisionedTokenId) {
        this.vProvisionedTokenId = vProvisionedTokenId;
    }
}
