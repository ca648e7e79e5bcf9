/*
 * Serializable metadata for one feature code: one string map for names and one for URLs, each
 * replaced whole by its setter. Nothing here checks the keys or keeps the two maps in step.
 */
package com.pelvinex.android.common.rest.model.customfeatures;

import java.io.Serializable;
import java.util.HashMap;

public class CustomFeatureMetaData implements Serializable {

    private String featureCode;
    private HashMap<String, String> featureNameMap;
    private HashMap<String, String> featureURLMap;

    public String getFeatureCode() {
        return featureCode;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    public HashMap<String, String> getFeatureNameMap() {
        return featureNameMap;
    }

    public void setFeatureNameMap(HashMap<String, String> featureNameMap) {
        this.featureNameMap = featureNameMap;
    }

    public HashMap<String, String> getFeatureURLMap() {
        return featureURLMap;
    }

    public void setFeatureURLMap(HashMap<String, String> featureURLMap) {
        this.featureURLMap = featureURLMap;
    }
}
