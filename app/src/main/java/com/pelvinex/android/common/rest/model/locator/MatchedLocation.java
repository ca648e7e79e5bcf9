/*
 * Pairs an address with coordinates; both getters return what was stored, or null if absent.
 */
package com.pelvinex.android.common.rest.model.locator;

import java.io.Serializable;

public class MatchedLocation implements Serializable {

    private LocationAddress address;
    private Coordinates coordinates;

    public LocationAddress getAddress() {
        return address;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }
}
