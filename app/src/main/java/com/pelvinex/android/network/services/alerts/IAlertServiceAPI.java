/*
 * Describes the two Retrofit endpoints for alert settings, both on one path, with the access token
 * sent as the Authorization header and the app id, user id and panId filled into the path.
 */
package com.pelvinex.android.network.services.alerts;

import com.google.gson.JsonElement;
import com.pelvinex.android.network.services.BaseEncDataModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface IAlertServiceAPI {
    /**
     * The leading slash makes Retrofit resolve the path against the base URL's host and drop any
     * path the base URL has. Placeholders bind by annotation name, so parameter order need not
     * match the URL.
     */
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/alerts/v2")
    @Headers({
            "Accept: application/vdn.vmcp.alerts.v2+json",
            "Content-Type: application/vdn.vmcp.alerts.v2+json"
    })
    Call<BaseEncDataModel> getAlerts(@Header("Authorization") String authorization, @Path("panId") String panId,
                                     @Path("appId") String appId, @Path("userId") String userId,
                                     @QueryMap Map<String, String> query);

    @PUT("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/alerts/v2")
    @Headers({
            "Accept: application/vdn.vmcp.alerts.v2+json",
            "Content-Type: application/vdn.vmcp.alerts.v2+json"
    })
    Call<JsonElement> updateAlerts(@Header("Authorization") String authorization, @Path("panId") String panId,
                                   @Path("appId") String appId, @Path("userId") String userId,
                                   @Body BaseEncDataModel encDataModel);
}
