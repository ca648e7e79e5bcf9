package com.pelvinex.android.network.services.receivemoney;

import com.pelvinex.android.common.rest.model.receivemoney.CreateAliasRequest;
import com.pelvinex.android.common.rest.model.receivemoney.GetAliasResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit interface whose three calls share one alias path and differ only by HTTP method (GET,
 * POST, DELETE), so any change to the path or its placeholders must be made in all three. Path
 * values are URL-encoded by Retrofit by default. The Authorization value is sent exactly as
 * passed. Create and delete return Call<Void>, so a success response carries no body to read.
 */
public interface IReceiveMoneyServiceAPI {

    /**
     * This method resolves alias for a card
     * @param authorization header auth token
     * @param externalAppId path external app id
     * @param userGuid path user guid
     * @param panReference path pan reference
     * @return Object the response object of type GetAliasResponse
     */
    @Headers("Accept: application/json")
    @GET("dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/alias")
    Call<GetAliasResponse> resolveAlias(@Header("Authorization") String authorization,
                                        @Path("appId") String externalAppId,
                                        @Path("userId") String userGuid,
                                        @Path("panId") String panReference);

    /**
     * This method creates alias for a card
     * @param authorizationToken header auth token
     * @param createAliasRequest request object for createAlias
     * @param externalAppId path external app id
     * @param userId path user guid
     * @param panId path pan reference
     * @return call without a response body
     */
    @Headers("Accept: application/json")
    @POST("dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/alias")
    Call<Void> createAlias(@Header("Authorization") String authorizationToken,
                           @Body CreateAliasRequest createAliasRequest,
                           @Path("appId") String externalAppId,
                           @Path("userId") String userId,
                           @Path("panId") String panId);

    /**
     * This method removes the alias for a card
     * @param authorizationToken header auth token
     * @param externalAppId path external app id
     * @param userId path user guid
     * @param panId path pan reference
     * @return call without a response body
     */
    @Headers("Accept: application/json")
    @DELETE("dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/alias")
    Call<Void> deleteAlias(@Header("Authorization") String authorizationToken,
                           @Path("appId") String externalAppId,
                           @Path("userId") String userId,
                           @Path("panId") String panId);
}
