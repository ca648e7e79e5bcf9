/*
 * Describes one location: names, address, coordinates, properties and seven hours strings.
 * getHoursList gathers the hours in field order, and isHoursEmpty uses it to tell whether any
 * hours are known.
 */
package com.pelvinex.android.common.rest.model.locator;

import android.text.TextUtils;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class LocationMetaData implements Serializable {

    private String locationName;
    private String placeName;
    private String merchantName;
    private LocationAddress address;
    private Coordinates coordinates;
    private List<LocationProperty> properties;
    private String hours1;
    private String hours2;
    private String hours3;
    private String hours4;
    private String hours5;
    private String hours6;
    private String hours7;

    public String getLocationName() {
        return locationName;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public LocationAddress getAddress() {
        return address;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public List<LocationProperty> getProperties() {
        return properties;
    }

    public String getHours1() {
        return hours1;
    }

    /** The opening hours of each day, Monday first. */
    public List<String> getHoursList() {
        // Arrays.asList returns a fixed-size list over a new array, so add or remove throws
        // UnsupportedOperationException. Writes to the list never reach the fields, and null
        // entries are kept.
        return Arrays.asList(hours1, hours2, hours3, hours4, hours5, hours6, hours7);
    }

    /**
     * TextUtils.isEmpty is true for null and "", so seven nulls give true. A single " " counts as
     * hours and gives false.
     */
    public boolean isHoursEmpty() {
        for (String hours : getHoursList()) {
            if (!TextUtils.isEmpty(hours)) {
                return false;
            }
        }
        return true;
    }
}
