/*
 * Request body for adding an itinerary: Gson writes the wrapped Itinerary under the JSON key
 * travelItinerary.
 */
package com.pelvinex.android.common.rest.model.vtns;

import com.google.gson.annotations.SerializedName;

public class AddItineraryRequest {

    @SerializedName("travelItinerary")
    private Itinerary itinerary;

    public Itinerary getItinerary() {
        return itinerary;
    }

    /**
     * Gson can create an instance through this when deserializing; code builds requests with the
     * public constructor.
     */
    private AddItineraryRequest() {
    }

    public AddItineraryRequest(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    @Override
    public String toString() {
        return
                "AddItineraryRequest{" +
                        "travelItinerary = '" + itinerary + '\'' +
                        "}";
    }
}
