/*
 * Holds a location type's code, description and marker URL, read-only. LocationType has these same
 * three fields plus category and checked.
 */
package com.pelvinex.android.common.rest.model.locator;

import java.io.Serializable;

public class LocationTypeDetail implements Serializable {

    private String type;
    private String desc;
    private String markerUrl;

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getMarkerUrl() {
        return markerUrl;
    }
}
