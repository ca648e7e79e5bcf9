/*
 * One VCO term named by its guid, read-only and never set here.
 */
package com.pelvinex.android.common.rest.model.vco;

public class VcoTermsAndConditions {

    private String guid;

    public String getGuid() {
        return guid;
    }
}
