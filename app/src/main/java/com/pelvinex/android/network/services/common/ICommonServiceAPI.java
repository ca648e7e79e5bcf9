/*
 * Retrofit interface that maps the two account calls to HTTP. The access token goes in the
 * Authorization header, the app, user and target ids fill path segments, and the request object is
 * serialized as the body. Each method returns an unstarted Call that the service then queues.
 */
package com.pelvinex.android.network.services.common;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.signIn.AcceptPendingTermsRequest;
import com.pelvinex.android.network.services.BaseEncDataModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ICommonServiceAPI {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path on
     * the base URL. A null path value makes Retrofit throw when the request is built.
     */
    @PUT("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/contacts/v2")
    Call<JsonElement> updatePrepaidContacts(@Header("Authorization") String accessToken,
                                            @Path("appId") String appId,
                                            @Path("userId") String userId,
                                            @Path("panId") String panId,
                                            @Body BaseEncDataModel encryptedPrepaidContactsRequestDto);

    @POST("/dps/apps/{appId}/users/{userId}/phones/{phoneGuid}/features/{featureCode}/acceptTerms")
    Call<JsonElement> acceptAlertsTerms(@Header("Authorization") String accessToken,
                                        @Path("appId") String appId,
                                        @Path("userId") String userId,
                                        @Path("phoneGuid") String phoneGuid,
                                        @Path("featureCode") String featureCode,
                                        @Body AcceptPendingTermsRequest acceptPendingTermsRequest);
}
