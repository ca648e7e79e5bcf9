/*
 * Pairs a PAN GUID with the token status response returned for it, as one entry of the list in
 * TokenStatusCheckPipsResponse.
 */
package com.pelvinex.android.vmcp.rest.model.cbp.tokenstatus;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.cbp.external.enp.ProvisionResponse;

public class TokenStatusCheck {

    private ProvisionResponse vtsGetTokenStatusResponse;
    @SerializedName("panGUID")
    private String panGuid;

    public ProvisionResponse getVtsGetTokenStatusResponse() {
        return vtsGetTokenStatusResponse;
    }

    public void setVtsGetTokenStatusResponse(ProvisionResponse vtsGetTokenStatusResponse) {
        this.vtsGetTokenStatusResponse = vtsGetTokenStatusResponse;
    }

    public String getPanGuid() {
        return panGuid;
    }

    public void setPanGuid(String panGuid) {
        this.panGuid = panGuid;
    }
}
