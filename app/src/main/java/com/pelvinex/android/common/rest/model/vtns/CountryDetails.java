/*
 * A country with its code, its name, two numeric codes and its states, read-only and serializable.
 */
package com.pelvinex.android.common.rest.model.vtns;

import java.io.Serializable;
import java.util.List;

public class CountryDetails implements Serializable {

    private String countryCode;
    private String countryName;
    private String countryNumericalCode;
    /**
     * A second numeric code kept beside countryNumericalCode; nothing here derives one from the
     * other.
     */
    private String vtnsCountryNumericalCode;
    /**
     * May be null, because nothing here sets it to an empty list.
     */
    private List<State> states;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryNumericalCode() {
        return countryNumericalCode;
    }

    public String getVtnsCountryNumericalCode() {
        return vtnsCountryNumericalCode;
    }

    public List<State> getStates() {
        return states;
    }
}
