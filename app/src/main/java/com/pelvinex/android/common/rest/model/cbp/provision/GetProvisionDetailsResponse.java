package com.pelvinex.android.common.rest.model.cbp.provision;

/**
 * There is no setter or constructor, so the field stays null unless it is filled reflectively
 * while parsing.
 */
public class GetProvisionDetailsResponse {

    private String vProvisionedTokenId;

    /**
     * Gets v provisioned token id.
     *
     * @return the v provisioned token id
     */
    public String getVProvisionedTokenId() {
        return vProvisionedTokenId;
    }
}
