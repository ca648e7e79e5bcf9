/*
 * Retrofit endpoint definitions for card provisioning under /dps/apps/{appId}. Each method returns
 * an unexecuted Call; CardProvisioningServiceImpl fills the headers and path values and enqueues
 * it. Paths begin with a slash, so Retrofit resolves them against the host root of the base URL
 * and drops any path the base URL carries. Every method sends a device_id header and an
 * Authorization header, and each takes the app id as the appId path segment. Header values are
 * sent as given, so any scheme prefix must already be part of the token string.
 */
package com.pelvinex.android.network.services.cbp;

import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.services.cbp.vtsmodels.EncDevicePersoData;
import com.pelvinex.android.network.services.cbp.vtsmodels.GetProvisionDetailsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionAckRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardPipsResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionCardRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse;
import com.pelvinex.android.network.services.cbp.vtsmodels.TokenStatusCheckPipsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoint definitions for card provisioning
 */

public interface ICardProvisioningAPI {

    /**
     * Plain provisioning request: POSTs a ProvisionCardRequest for the card named by panId and
     * parses the reply as ProvisionCardPipsResponse.
     */
    @POST("/dps/apps/{appId}/paymentInstruments/{panId}/provisionedTokens")
    Call<ProvisionCardPipsResponse> requestCardProvisioning(
            @Header("device_id") String deviceId, @Header("Authorization") String authToken,
            @Path("appId") String externalAppId, @Path("panId") String panId,
            @Body ProvisionCardRequest entity);

    /**
     * Encrypted counterpart of the call above at the /v2 path: both the request body and the reply
     * are BaseEncDataModel.
     */
    @POST("/dps/apps/{appId}/paymentInstruments/{panId}/provisionedTokens/v2")
    Call<BaseEncDataModel> encRequestCardProvisioning(
            @Header("device_id") String deviceId, @Header("Authorization") String authToken,
            @Path("appId") String externalAppId,                  @Path("panId") String panId,
            @Body BaseEncDataModel entity);

    /**
     * GET with no body; the reply for the given panId is parsed as GetProvisionDetailsResponse.
     */
    @GET("/dps/apps/{appId}/paymentInstruments/{panId}/provisionDetails")
    Call<GetProvisionDetailsResponse> getProvisionedTokenIdByPanguid(@Header("device_id") String deviceId,
                                                                     @Header("Authorization") String authToken,
                                                                     @Path("appId") String externalAppId,
                                                                     @Path("panId") String panId);
    /**
     * PUT acknowledging a provisioned token; with Call<Void> Retrofit does not parse a response
     * body.
     */
    @PUT("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/confirmProvisioning")
    Call<Void> confirmTokenProvision(@Header("device_id") String deviceId,
                                     @Header("Authorization") String authToken,
                                     @Path("appId") String externalAppId, @Path("vProvisionedTokenId") String vProvisionedTokenId,
                                     @Body ProvisionAckRequest body);

    /**
     * Device-level call, so unlike the card and token calls it carries no panId or token id in the
     * path.
     */
    @POST("/dps/apps/{appId}/devices/encPersoData/v2")
    Call<EncDevicePersoData> encDevicePersoData(@Header("device_id") String deviceId,
                                      @Header("Authorization") String authToken,
                                      @Path("appId") String externalAppId,
                                      @Body BaseEncDataModel baseEncDataModel);

    /**
     * Token lookup keyed by vProvisionedTokenId rather than by card.
     */
    @GET("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}")
    Call<ProvisionResponse> getProvisionTokenInfoByTokenId(@Header("device_id") String deviceId,
                                                           @Header("Authorization") String authToken,
                                                           @Path("appId") String externalAppId,
                                                           @Path("vProvisionedTokenId") String vProvisionedTokenId);

    /**
     * Because encoded is false, Retrofit URL-encodes the panGuidList value itself, so the caller
     * passes raw text; the whole list travels as one query parameter.
     */
    @GET("/dps/apps/{appId}/paymentInstruments/tokenInfo")
    Call<TokenStatusCheckPipsResponse> getTokenStatusCheck(@Header("device_id") String deviceId,
                                                           @Header("Authorization") String authToken,
                                                           @Path("appId") String externalAppId,
                                                           @Query(value = "panGuidList", encoded = false) String panGuidList);
}
