/*
 * Wraps one MatchedLocation in the field location.
 */
package com.pelvinex.android.common.rest.model.locator;

import java.io.Serializable;

public class MatchedLocations implements Serializable {

    private MatchedLocation location;

    public MatchedLocation getLocation() {
        return location;
    }
}
