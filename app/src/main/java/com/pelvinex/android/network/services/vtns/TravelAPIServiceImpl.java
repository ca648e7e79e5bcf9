/*
 * Implements TravelAPIService with the ITravelServicesAPI Retrofit proxy. Itinerary methods
 * convert the domain Itinerary into AddItineraryRequest or UpdateItineraryRequest as needed, take
 * the token, external app id and user guid from APIParams at call time, and enqueue the Call with
 * a ResponseCallback bound to a new MutableLiveData that is returned immediately. The country list
 * needs no APIParams values. Each call creates its own LiveData, so results never cross between
 * requests.
 */
package com.pelvinex.android.network.services.vtns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.rest.model.vtns.AddItineraryRequest;
import com.pelvinex.android.common.rest.model.vtns.AddItineraryResponse;
import com.pelvinex.android.common.rest.model.vtns.CountryDetailListResponse;
import com.pelvinex.android.common.rest.model.vtns.Itinerary;
import com.pelvinex.android.common.rest.model.vtns.ItineraryListResponse;
import com.pelvinex.android.common.rest.model.vtns.UpdateItineraryRequest;
import com.pelvinex.android.common.rest.model.vtns.UpdateTravelItineraryResponse;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

import retrofit2.Call;

public class TravelAPIServiceImpl implements TravelAPIService {

    private ITravelServicesAPI travelServices;

    private APIParams apiParams;

    @Inject
    public TravelAPIServiceImpl(ITravelServicesAPI travelServices, APIParams apiParams) {
        this.travelServices = travelServices;
        this.apiParams = apiParams;
    }

    @Override
    public MutableLiveData<Resource<CountryDetailListResponse>> getCountriesList() {
        MutableLiveData<Resource<CountryDetailListResponse>> mutableLiveData =  new MutableLiveData<>();
        Call<CountryDetailListResponse> countryDetailListResponseCall =  travelServices.getCountriesList();
        countryDetailListResponseCall.enqueue(new ResponseCallback<>(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<AddItineraryResponse>> addTravelItinerary(Itinerary itinerary) {
        MutableLiveData<Resource<AddItineraryResponse>> mutableLiveData = new MutableLiveData<>();
        // The domain itinerary is wrapped in a request body here, so callers never build
        // AddItineraryRequest themselves.
        AddItineraryRequest itineraryRequest = new AddItineraryRequest(itinerary);
        Call<AddItineraryResponse> itineraryResponseCall = travelServices.addTravelItinerary(apiParams.getAccessToken(),itineraryRequest,apiParams.getExternalAppId(),
                apiParams.getUserGuid());
        itineraryResponseCall.enqueue(new ResponseCallback<>(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<UpdateTravelItineraryResponse>> updateTravelItinerary(Itinerary itinerary) {
        MutableLiveData<Resource<UpdateTravelItineraryResponse>> mutableLiveData = new MutableLiveData<>();
        UpdateItineraryRequest itineraryRequest = new UpdateItineraryRequest(itinerary);
        // The same itinerary supplies both the body and the itineraryId path segment, so a null
        // itinerary fails before anything is enqueued, and an itinerary without an id cannot be
        // sent because Retrofit rejects null path values.
        Call<UpdateTravelItineraryResponse> itineraryResponseCall = travelServices.updateTravelItinerary(apiParams.getAccessToken(),itineraryRequest,apiParams.getExternalAppId(),
                apiParams.getUserGuid(),itinerary.getItineraryID());
        itineraryResponseCall.enqueue(new ResponseCallback<>(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<Void>> deleteTravelItinerary(String itineraryID) {
        MutableLiveData<Resource<Void>> mutableLiveData = new MutableLiveData<>();
        // Only the id is needed to delete; the Resource type parameter is Void because the
        // endpoint returns no body.
        Call<Void> voidCall = travelServices.deleteTravelItinerary(apiParams.getAccessToken(),apiParams.getExternalAppId(),
                apiParams.getUserGuid(),itineraryID);
        voidCall.enqueue(new ResponseCallback<>(mutableLiveData));
        return mutableLiveData;
    }

    @Override
    public LiveData<Resource<ItineraryListResponse>> getTravelItineraries() {
        MutableLiveData<Resource<ItineraryListResponse>> mutableLiveData = new MutableLiveData<>();
        // Lists itineraries for the user guid held in APIParams; the caller cannot choose another
        // user.
        Call<ItineraryListResponse> itineraryListResponseCall = travelServices.getTravelItineraries(apiParams.getAccessToken(),apiParams.getExternalAppId(),
                apiParams.getUserGuid());
        itineraryListResponseCall.enqueue(new ResponseCallback<>(mutableLiveData));
        return mutableLiveData;
    }
}
