/*
 * Pairs a location's metadata with its distance, type description and marker URL. compareTo orders
 * instances by distance, so sorting a list of them follows that order.
 */
package com.pelvinex.android.common.rest.model.locator;

import java.io.Serializable;

public class LocationInfoDTO implements Serializable, Comparable<LocationInfoDTO> {

    private LocationMetaData locationMetaData;
    /**
     * Boxed so that a missing distance is null rather than 0.0, which compareTo relies on.
     */
    private Double distance;
    private String locationTypeDesc;
    private String markerUrl;

    public LocationMetaData getLocationMetaData() {
        return locationMetaData;
    }

    public void setLocationMetaData(LocationMetaData locationMetaData) {
        this.locationMetaData = locationMetaData;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getLocationTypeDesc() {
        return locationTypeDesc;
    }

    public void setLocationTypeDesc(String locationTypeDesc) {
        this.locationTypeDesc = locationTypeDesc;
    }

    public String getMarkerUrl() {
        return markerUrl;
    }

    public void setMarkerUrl(String markerUrl) {
        this.markerUrl = markerUrl;
    }

    /** Nearest first; a location without a distance comes last. */
    @Override
    public int compareTo(LocationInfoDTO other) {
        // Comparing 2.5 with null gives -1, so 2.5 sorts first; null with 2.5 gives 1, and two
        // nulls give 0. When both are set, Double.compare decides, so 1.2 against 3.4 gives a
        // negative result.
        if (distance == null || other.distance == null) {
            return distance == null ? (other.distance == null ? 0 : 1) : -1;
        }
        return Double.compare(distance, other.distance);
    }
}
