/*
 * Retrofit description of the vtns travel endpoints: one country list and four itinerary
 * operations that create, replace, delete and list itineraries for a user. The itinerary methods
 * all take the Authorization value plus appId and userGuid path segments, and the ones acting on a
 * single itinerary also take its itineraryId.
 */
package com.pelvinex.android.network.services.vtns;

import com.pelvinex.android.common.rest.model.vtns.AddItineraryRequest;
import com.pelvinex.android.common.rest.model.vtns.AddItineraryResponse;
import com.pelvinex.android.common.rest.model.vtns.CountryDetailListResponse;
import com.pelvinex.android.common.rest.model.vtns.ItineraryListResponse;
import com.pelvinex.android.common.rest.model.vtns.UpdateItineraryRequest;
import com.pelvinex.android.common.rest.model.vtns.UpdateTravelItineraryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ITravelServicesAPI {

    /**
     * The only method here without an Authorization header; the showState query is fixed in the
     * relative URL, and the Accept header asks for JSON.
     */
    @Headers("Accept: application/json")
    @GET("/dps/countries?showState=true")
    Call<CountryDetailListResponse> getCountriesList();

    /**
     * The request body comes before the path arguments here, so callers must keep that argument
     * order; the Java parameter userId fills the userGuid segment.
     */
    @POST("/dps/apps/{appId}/users/{userGuid}/travel/itinerary")
    Call<AddItineraryResponse> addTravelItinerary(@Header("Authorization") String authorization,
                                                 @Body AddItineraryRequest request,
                                                 @Path("appId") String appId, @Path("userGuid") String userId);

    @PUT("/dps/apps/{appId}/users/{userGuid}/travel/itinerary/{itineraryId}")
    Call<UpdateTravelItineraryResponse> updateTravelItinerary(@Header("Authorization") String authorization,
                                              @Body UpdateItineraryRequest request,
                                              @Path("appId") String appId, @Path("userGuid") String userId,
                                              @Path("itineraryId") String itineraryId);

    /**
     * Call<Void> makes Retrofit discard any response body, so only the status and headers of the
     * reply are available.
     */
    @DELETE("/dps/apps/{appId}/users/{userGuid}/travel/itinerary/{itineraryId}")
    Call<Void> deleteTravelItinerary(@Header("Authorization") String authorization,
                                     @Path("appId") String appId, @Path("userGuid") String userId,
                                     @Path("itineraryId") String itineraryId);

    @GET("/dps/apps/{appId}/users/{userGuid}/travel/itinerary")
    Call<ItineraryListResponse> getTravelItineraries(@Header("Authorization") String authorization,
                                                           @Path("appId") String appId, @Path("userGuid") String userId);

}
