/*
 * Holds latitude and longitude as primitive doubles, so a missing value reads as 0.0 and cannot be
 * told from a real zero.
 */
package com.pelvinex.android.common.rest.model.locator;

import java.io.Serializable;

public class Coordinates implements Serializable {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
