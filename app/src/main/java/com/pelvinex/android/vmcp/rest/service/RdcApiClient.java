/*
 * Declares the Retrofit 1 interface for RDC calls: fetching a card's RDC parameters, fetching a
 * feature's terms, and accepting those terms. One shared proxy is created on the
 * "AUTHENTICATED_MESSAGE" adapter from API when the class loads. All calls report asynchronously
 * through their Callback.
 */
package com.pelvinex.android.vmcp.rest.service;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.rdc.AcceptTermsRequest;
import com.pelvinex.android.common.rest.model.rdc.RdcParams;
import com.pelvinex.android.common.rest.model.rdc.RdcParamsRequest;
import com.pelvinex.android.common.rest.model.rdc.RdcTerm;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;

public class RdcApiClient {

    /**
     * No parameter below binds {appId} or {userId}, so the adapter supplies them. Only panId and
     * featureCode change per call.
     */
    private static final String GET_RDC_PARAMS = "/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/rdc";

    private static final String RDC_GET_TERMS_CONDITIONS = "/dps/apps/{appId}/users/{userId}/features/{featureCode}/terms";

    private static final String RDC_ACCEPT_TERMS = "/dps/apps/{appId}/users/{userId}/features/{featureCode}/acceptTerms";

    public static DpsApiService dpsApiServiceAuth = API.getCredentialHeaderAdapter("AUTHENTICATED_MESSAGE", true).create(DpsApiService.class);

    public interface DpsApiService {

        /**
         * Sent as a POST with an RdcParamsRequest body. cardId fills the {panId} segment.
         */
        @POST(GET_RDC_PARAMS)
        public void getRDCParams(@Header("Authorization") String authorization,
                                 @Path("panId") String cardId, @Body RdcParamsRequest request,
                                 Callback<RdcParams> callback);

        /**
         * Gson maps the JSON array response into List<RdcTerm>.
         */
        @GET(RDC_GET_TERMS_CONDITIONS)
        public void getRDCTermsAndConditions(@Header("Authorization") String authorization,
                                             @Path("featureCode") String feature,
                                             Callback<List<RdcTerm>> callback);

        /**
         * The reply is kept as an untyped JsonElement, so parsing it is left to the callback.
         */
        @POST(RDC_ACCEPT_TERMS)
        public void acceptRDCTerms(@Header("Authorization") String authorization,
                                   @Path("featureCode") String feature,
                                   @Body AcceptTermsRequest acceptTermsRequest,
                                   Callback<JsonElement> callback);

    }

}
