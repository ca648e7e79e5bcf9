/*
 * Request for a VCO SAML response that names cards and terms by guid lists. The setters take
 * ArrayList rather than List, so callers must pass that type.
 */
package com.pelvinex.android.common.rest.model.vco;

import java.util.ArrayList;

public class VcoSamlRequest {

    private ArrayList<String> panGuids;
    private ArrayList<String> termGuids;

    public void setPanGuids(ArrayList<String> panGuids) {
        this.panGuids = panGuids;
    }

    public void setTermGuids(ArrayList<String> termGuids) {
        this.termGuids = termGuids;
    }
}
