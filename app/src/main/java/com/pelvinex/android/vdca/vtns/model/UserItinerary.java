/*
 * Wraps an itinerary with an edit flag; both values are fixed at construction, and the class has
 * no setters.
 */
package com.pelvinex.android.vdca.vtns.model;

import com.pelvinex.android.common.rest.model.vtns.Itinerary;

public class UserItinerary {
    private boolean isEditItinerary;
    private Itinerary itinerary;

    public UserItinerary(boolean isEditItinerary, Itinerary itinerary) {
        this.isEditItinerary = isEditItinerary;
        this.itinerary = itinerary;
    }

    public boolean isEditItinerary() {
        return isEditItinerary;
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

}
