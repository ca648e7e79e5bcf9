/*
 * Retrofit endpoints for a provisioned payment token, all under
 * /dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}, with no user segment in the path.
 * Every method takes the same four leading parameters in the same order: the device_id header, the
 * Authorization header, appId and the token id. Because all four are Strings, a caller that swaps
 * them still compiles, so argument order must be checked by hand. Fetches use GET, new requests
 * use POST and confirmations use PUT, except the notification-status confirmation, which uses GET.
 */
package com.pelvinex.android.network.services.cbp

import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.services.cbp.models.TokenNotificationStatus
import com.pelvinex.android.network.services.cbp.vtsmodels.ConfirmRepersoRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ProvisionResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.RepersoRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishAckRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishODAResponse
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishRequest
import com.pelvinex.android.network.services.cbp.vtsmodels.ReplenishResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IPaymentTokenServicesAPI {
    @GET("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}")
    fun getTokenInfo(
        @Header("device_id") ddtDeviceId: String,
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("vProvisionedTokenId") vProvisionedTokenId: String
    ): Call<ProvisionResponse>

    /**
     * The status travels only in the eventType query string, and because the call returns
     * Call<Unit>, success is judged from the response status alone.
     */
    @GET("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/confirmNotificationStatus")
    fun confirmTokenNotificationStatus(
        @Header("device_id") ddtDeviceId: String,
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("vProvisionedTokenId") vProvisionedTokenId: String,
        @Query("eventType") tokenNotificationStatus: String
    ): Call<Unit>

    @GET("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/tokenNotificationStatus")
    fun getTokenNotificationStatus(
        @Header("device_id") ddtDeviceId: String,
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("vProvisionedTokenId") vProvisionedTokenId: String
    ): Call<TokenNotificationStatus>

    /**
     * emptyBody is serialized through whichever converter the Retrofit instance is built with, so
     * the exact bytes sent depend on that converter and not on this declaration.
     */
    @POST("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/replenishODA")
    fun requestODACertReplenishToken(
        @Header("device_id") ddtDeviceId: String,
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("vProvisionedTokenId") vProvisionedTokenId: String,
        @Body emptyBody: String
    ): Call<ReplenishODAResponse>

    /**
     * This path ends in a v2 segment, unlike the other endpoints here, and the response uses the
     * shared BaseEncDataModel type.
     */
    @POST("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/reperso/v2")
    fun requestRePerso(
        @Header("device_id") ddtDeviceId: String,
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("vProvisionedTokenId") vProvisionedTokenId: String,
        @Body body: RepersoRequest
    ): Call<BaseEncDataModel>

    @PUT("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/confirmReperso")
    fun confirmRePerso(
        @Header("device_id") ddtDeviceId: String,
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("vProvisionedTokenId") vProvisionedTokenId: String,
        @Body body: ConfirmRepersoRequest
    ): Call<Unit>

    @POST("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/replenish")
    fun requestReplenishToken(
        @Header("device_id") ddtDeviceId: String,
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("vProvisionedTokenId") vProvisionedTokenId: String,
        @Body request: ReplenishRequest
    ): Call<ReplenishResponse>

    /**
     * Uses PUT with a ReplenishAckRequest and returns Call<Unit>, whereas requestReplenishToken
     * above uses POST and returns a ReplenishResponse; changing either annotation changes the
     * request line the server receives.
     */
    @PUT("/dps/apps/{appId}/provisionedTokens/{vProvisionedTokenId}/confirmReplenishment")
    fun confirmReplenishToken(
        @Header("device_id") ddtDeviceId: String,
        @Header("Authorization") token: String,
        @Path("appId") appId: String,
        @Path("vProvisionedTokenId") vProvisionedTokenId: String,
        @Body request: ReplenishAckRequest
    ): Call<Unit>
}
