/*
 * Response filled by Gson under the exact keys in @SerializedName, holding an enrollment id and a
 * nested ProvisionResponse.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProvisionCardPipsResponse {

    @SerializedName("vPanEnrollmentID")
    @Expose
    private String vPanEnrollmentID;
    @SerializedName("provisionedTokenResponse")
    @Expose
    private ProvisionResponse provisionedTokenResponse;

    /**
     * No setter exists, so this id is set only through reflection such as Gson deserialization and
     * otherwise stays null.
     */
    public String getVPanEnrollmentID() {
        return vPanEnrollmentID;
    }

    public ProvisionResponse getProvisionedTokenResponse() {
        return provisionedTokenResponse;
    }

    public void setProvisionedTokenResponse(ProvisionResponse provisionedTokenResponse) {
        this.provisionedTokenResponse = provisionedTokenResponse;
    }

}
