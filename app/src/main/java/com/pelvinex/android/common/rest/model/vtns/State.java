/*
 * One state of a country, with its code and name, read-only and serializable like the
 * CountryDetails that holds it.
 */
package com.pelvinex.android.common.rest.model.vtns;

import java.io.Serializable;

public class State implements Serializable {

    private String stateCode;
    private String stateName;

    public String getStateCode() {
        return stateCode;
    }

    public String getStateName() {
        return stateName;
    }
}
