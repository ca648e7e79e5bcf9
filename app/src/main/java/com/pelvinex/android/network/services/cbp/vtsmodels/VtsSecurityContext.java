/*
 * Holds a list of VtsCert entries that is serialized under the JSON key vtsCerts.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VtsSecurityContext {

    @Expose
    @SerializedName("vtsCerts")
    private List<VtsCert> vtsCerts;
    /**
     * The list starts empty so callers can add VtsCert entries through getVtsCerts without a null
     * check, until setVtsCerts replaces it.
     */
    public VtsSecurityContext(){
        vtsCerts = new ArrayList<>();
    }

    public List<VtsCert> getVtsCerts() {
        return vtsCerts;
    }

    public void setVtsCerts(List<VtsCert> vtsCerts) {
        this.vtsCerts = vtsCerts;
    }
}
