/*
 * Serializable description of one card feature: a code kept in featureCD and reached through
 * getFeatureCode and setFeatureCode, a description, an active flag and a list of digital
 * platforms. isActive returns the boxed Boolean, so it can be null.
 */
package com.pelvinex.android.common.rest.model.addcard;

import java.io.Serializable;
import java.util.List;

public class CardFeature implements Serializable {

    private String featureCD;

    private String featureDescription;

    private Boolean activeIndicator;

    private List<String> digitalPlatforms;

    public String getFeatureCode() {
        return featureCD;
    }

    public String getFeatureDescription() {
        return featureDescription;
    }

    public Boolean isActive() {
        return activeIndicator;
    }

    public List<String> getDigitalPlatforms() {
        return digitalPlatforms;
    }

    public void setFeatureCode(String code) {
        this.featureCD = code;
    }
}
