package com.pelvinex.android.common.rest.model.cbp.provision;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelvinex.cbp.external.enp.ProvisionResponse;

/**
 * Class defining response from Provision card pips call
 */
public class ProvisionCardPipsResponse {

    @Expose
    @SerializedName("vPanEnrollmentID")
    private String vPanEnrollmentID;

    @Expose
    @SerializedName("provisionedTokenResponse")
    private ProvisionResponse provisionedTokenResponse;

    /**
     * Gets vPanEnrollmentID
     *  @return the vPanEnrollmentID
     */
    public String getVPanEnrollmentID() {
        return vPanEnrollmentID;
    }

    /**
     * Gets provisioned token response
     *
     * @return the provisioned token
     */
    public ProvisionResponse getProvisionedTokenResponse() {
        return provisionedTokenResponse;
    }
}
