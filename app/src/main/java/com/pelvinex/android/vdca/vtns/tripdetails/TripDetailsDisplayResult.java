/*
 * Immutable pair of a country code and its list of state codes, one per destination row in the
 * trip details list; instances are built only through create.
 */
package com.pelvinex.android.vdca.vtns.tripdetails;

import java.util.ArrayList;

/**
 * Data model class for Visa Travel Notices Trip Details. Holds TripDetails display results
 */
public class TripDetailsDisplayResult {

    private final String countryCode;
    /**
     * The list is stored as given and returned as-is, so changes made by either the holder or the
     * caller are visible to both.
     */
    private final ArrayList<String> stateCodeList;

    public static TripDetailsDisplayResult create(String countryCode, ArrayList<String> stateCodeList) {
        return new TripDetailsDisplayResult(countryCode, stateCodeList);
    }

    private TripDetailsDisplayResult(String countryCode, ArrayList<String> stateCodeList) {
        this.countryCode = countryCode;
        this.stateCodeList = stateCodeList;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public ArrayList<String> getStateCodeList() {
        return stateCodeList;
    }
}
