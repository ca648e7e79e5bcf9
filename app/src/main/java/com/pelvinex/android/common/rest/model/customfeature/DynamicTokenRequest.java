/*
 * Request body carrying a panGUID and a featureGUID, both fixed at construction and read through
 * getters.
 */
package com.pelvinex.android.common.rest.model.customfeature;

public class DynamicTokenRequest {

    private String panGUID;
    private String featureGUID;

    public DynamicTokenRequest(String panGUID, String featureGUID) {
        this.panGUID = panGUID;
        this.featureGUID = featureGUID;
    }

    public String getPanGUID() {
        return panGUID;
    }

    public String getFeatureGUID() {
        return featureGUID;
    }
}
