/*
 * Response body for an itinerary update: Gson reads the updated Itinerary from the JSON key
 * travelItinerary, and the setter can also assign it directly.
 */
package com.pelvinex.android.common.rest.model.vtns;

import com.google.gson.annotations.SerializedName;

public class UpdateTravelItineraryResponse {

    @SerializedName("travelItinerary")
    private Itinerary itinerary;

    public void setTravelItinerary(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    @Override
    public String toString() {
        return
                "UpdateTravelItineraryResponse{" +
                        "travelItinerary = '" + itinerary + '\'' +
                        "}";
    }
}
