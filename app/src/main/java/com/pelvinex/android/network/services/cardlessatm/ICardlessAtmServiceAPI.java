/*
 * Maps the AAC operations onto Retrofit calls, where GET reads, POST creates and DELETE removes.
 * Each sends the token as the Authorization header and puts the app id, user id and panId in the
 * path.
 */
package com.pelvinex.android.network.services.cardlessatm;

import com.pelvinex.android.network.services.BaseEncDataModel;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ICardlessAtmServiceAPI {

    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/atm/v2")
    Call<BaseEncDataModel> getAAC(@Header("Authorization") String authorization,
                                  @Path("appId") String externalAppId,
                                  @Path("userId") String userGuid,
                                  @Path("panId") String panId);

    @POST("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/atm/v2")
    Call<BaseEncDataModel> generateAAC(@Header("Authorization") String authorization,
                                       @Path("appId") String externalAppId,
                                       @Path("userId") String userGuid,
                                       @Path("panId") String panId);

    /**
     * Unlike the GET and POST, this path has no /v2 suffix; Call<Void> makes Retrofit discard any
     * response body.
     */
    @DELETE("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/atm")
    Call<Void> deleteAAC(@Header("Authorization") String authorization,
                         @Path("appId") String externalAppId,
                         @Path("userId") String userGuid,
                         @Path("panId") String panId);
}
