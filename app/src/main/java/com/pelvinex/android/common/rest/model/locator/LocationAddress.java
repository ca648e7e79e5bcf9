/*
 * Holds a location's street, city, state, postal code and formatted address. formattedAddress is
 * stored on its own and is not built from the other parts.
 */
package com.pelvinex.android.common.rest.model.locator;

import java.io.Serializable;

public class LocationAddress implements Serializable {

    private String street;
    private String city;
    private String state;
    private String postalCode;
    private String formattedAddress;

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }
}
