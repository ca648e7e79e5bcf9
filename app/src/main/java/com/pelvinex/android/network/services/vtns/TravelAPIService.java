/*
 * Declares travel operations that return LiveData of Resource: the country list, plus creating,
 * updating, deleting and listing itineraries, where callers pass domain Itinerary objects or an
 * itinerary id rather than request bodies.
 */
package com.pelvinex.android.network.services.vtns;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.vtns.AddItineraryResponse;
import com.pelvinex.android.common.rest.model.vtns.CountryDetailListResponse;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.rest.model.vtns.ItineraryListResponse;
import com.pelvinex.android.common.rest.model.vtns.UpdateTravelItineraryResponse;
import com.pelvinex.android.network.utils.Resource;

public interface TravelAPIService {

    LiveData<Resource<CountryDetailListResponse>> getCountriesList();

    LiveData<Resource<AddItineraryResponse>> addTravelItinerary(Itinerary itinerary);

    LiveData<Resource<UpdateTravelItineraryResponse>> updateTravelItinerary(Itinerary itinerary);

    /**
     * Resource<Void> carries only the outcome; no response body is delivered.
     */
    LiveData<Resource<Void>> deleteTravelItinerary(String itineraryID);

    LiveData<Resource<ItineraryListResponse>> getTravelItineraries();

}
