/*
 * Pairs the travel notices screen state to show with a list of itineraries; the one-argument
 * constructor starts with an empty list.
 */
package com.pelvinex.android.vdca.vtns.model;

import com.pelvinex.android.common.rest.model.vtns.Itinerary;

import java.util.ArrayList;
import java.util.List;

public class TravelNoticesModel {
    private TravelNoticesView travelNoticesView;
    private List<Itinerary> itineraries;

    public TravelNoticesModel(final TravelNoticesView travelNoticesView, final List<Itinerary> itineraries) {
        this.travelNoticesView = travelNoticesView;
        this.itineraries = itineraries;
    }

    public TravelNoticesModel(final TravelNoticesView travelNoticesView) {
        this.travelNoticesView = travelNoticesView;
        this.itineraries = new ArrayList<Itinerary>();
    }

    public TravelNoticesView getView() {
        return travelNoticesView;
    }

    public ArrayList<Itinerary> getItineraries() {
        // Returns a new copy on each call, so changes to the result do not reach the stored list.
        return new ArrayList<>(itineraries);
    }
}
