/*
 * Exposes one provisioned token id through a getter; no setter or constructor sets it.
 */
package com.pelvinex.cbp.external.common;

/** The server's update of a token's card metadata, for the token it names. */
public class CardMetadataUpdateResponse {
    private String vProvisionedTokenID;

    public String getVProvisionedTokenID() {
        return vProvisionedTokenID;
    }
}
