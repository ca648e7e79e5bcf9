/*
 * Wraps the itineraries of a list response. Nothing here sets the list, so it may be null.
 */
package com.pelvinex.android.common.rest.model.vtns;

import java.util.List;

public class ItineraryListResponse {

    private List<Itinerary> itineraries;

    public List<Itinerary> getItineraries() {
        return itineraries;
    }
}
