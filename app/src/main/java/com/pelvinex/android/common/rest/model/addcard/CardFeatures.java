/*
 * Public-field card feature record whose digital platforms are an array.
 */
package com.pelvinex.android.common.rest.model.addcard;

public class CardFeatures {
    public String featureCD;
    public String featureDescription;
    public Boolean activeIndicator;
    public String[] digitalPlatforms;
}
