package com.pelvinex.android.common.rest.model.customfeatures;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomFeature implements Serializable {

    private String featureCode;
    private String featureGuid;
    private String name;
    private String featureUrl;
    private String featureIconReference;
    private ArrayList<String> whiteListedHostNames;
    private boolean dynamicUrl;
    private boolean webViewEnabled;

    public String getFeatureCode() {
        return featureCode;
    }

    public String getFeatureGuid() {
        return featureGuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeatureUrl() {
        return featureUrl;
    }

    public void setFeatureUrl(String featureUrl) {
        this.featureUrl = featureUrl;
    }

    public String getFeatureIconReference() {
        return featureIconReference;
    }

    public void setFeatureIconReference(String featureIconReference) {
        this.featureIconReference = featureIconReference;
    }

    public ArrayList<String> getWhiteListedHostNames() {
        return whiteListedHostNames;
    }

    public boolean isDynamicUrl() {
        return dynamicUrl;
    }

    public boolean isWebViewEnabled() {
        return webViewEnabled;
    }
}
