/*
 * Retrofit interface for one GET that returns the payload body as a String. The access token goes
 * in the Authorization header, and the app, user, instrument and feature ids go in the path.
 */
package com.pelvinex.android.network.services.customfeature;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface ICustomFeatureServiceAPI {

    /**
     * Retrofit adds both Accept headers to the request rather than letting one replace the other.
     */
    @Headers({"Accept: text/plain", "Accept: application/json"})
    @GET("/dps/apps/{appId}/users/{userGuid}/paymentInstruments/{panId}/dynamicResources/{featureGuid}")
    Call<String> getDynamicFeaturePayload(@Header("Authorization") String accessToken,
                                          @Path("appId") String appId,
                                          @Path("userGuid") String userGuid,
                                          @Path("panId") String panId,
                                          @Path("featureGuid") String featureGuid);

}
