/*
 * Response body for adding an itinerary; Gson fills itineraryId from the JSON key of the same
 * name.
 */
package com.pelvinex.android.common.rest.model.vtns;

import com.google.gson.annotations.SerializedName;

public class AddItineraryResponse {

    @SerializedName("itineraryId")
    private String itineraryId;

    public void setItineraryId(String itineraryId) {
        this.itineraryId = itineraryId;
    }

    public String getItineraryId() {
        return itineraryId;
    }
}
