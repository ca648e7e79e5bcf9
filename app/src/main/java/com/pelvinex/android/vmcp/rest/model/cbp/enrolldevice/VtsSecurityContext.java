/*
 * Gson model wrapping the list of VtsCert entries under the JSON key vtsCerts.
 */
package com.pelvinex.android.vmcp.rest.model.cbp.enrolldevice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VtsSecurityContext {

    @SerializedName("vtsCerts")
    @Expose
    private List<VtsCert> vtsCerts = new ArrayList<VtsCert>();

    /**
     * @return The vtsCerts
     */
    public List<VtsCert> getVtsCerts() {
        return vtsCerts;
    }

    /**
     * @param vtsCerts The vtsCerts
     */
    public void setVtsCerts(List<VtsCert> vtsCerts) {
        this.vtsCerts = vtsCerts;
    }

}
