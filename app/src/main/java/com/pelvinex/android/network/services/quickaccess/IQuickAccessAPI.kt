/*
 * Retrofit endpoints for quick access: a GET that lists an app user's quick-access payment
 * instruments, and a POST that trades an encrypted body sent under a device-scoped token for OAuth
 * details.
 */
package com.pelvinex.android.network.services.quickaccess

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessResponse
import com.pelvinex.android.network.services.BaseEncARMDataModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface IQuickAccessAPI {
    /**
     * Both paths start with a slash, so Retrofit resolves them against the base URL's host and
     * drops any path segment in the base URL.
     */
    @Headers("Accept: application/json")
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/quickaccess")
    fun getQuickAccessPaymentInstruments(
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Header("Authorization") accessToken: String
    ): Call<QuickAccessResponse>


    @Headers("Content-Type: application/json",
        "Accept: application/json")
    @POST("/apn/vdca-mobile/oauth2/token/authorized/refreshtoken")
    fun getAccessTokenUsingRefreshToken(
        @Header("Authorization") deviceScopedAccessToken: String,
        @Body request: BaseEncARMDataModel
    ): Call<OAuthDetails>

}
