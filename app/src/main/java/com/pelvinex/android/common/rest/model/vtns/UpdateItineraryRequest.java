/*
 * Request body for updating an itinerary: Gson writes the wrapped Itinerary under the JSON key
 * travelItinerary, the same shape as the add request.
 */
package com.pelvinex.android.common.rest.model.vtns;

import com.google.gson.annotations.SerializedName;

public class UpdateItineraryRequest {

    @SerializedName("travelItinerary")
    private Itinerary itinerary;

    public Itinerary getItinerary() {
        return itinerary;
    }

    public UpdateItineraryRequest(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    @Override
    public String toString(){
        return
                "UpdateItineraryRequest{" +
                        "travelItinerary = '" + itinerary + '\'' +
                        "}";
    }
}
