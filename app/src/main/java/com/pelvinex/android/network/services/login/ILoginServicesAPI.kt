/*
 * Declares Retrofit POST endpoints that exchange an encrypted request body for OAuthDetails, each
 * sending a caller-supplied Authorization header and JSON content headers. Each method returns an
 * unexecuted Call, so the caller decides whether to enqueue or execute it.
 */
package com.pelvinex.android.network.services.login

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.services.BaseEncARMDataModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ILoginServicesAPI {

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/apn/vdca-mobile/oauth2/token/authorized/password")
    fun signIn(
        @Header("Authorization") deviceScopedAccessToken: String,
        @Body request: BaseEncARMDataModel?
    ): Call<OAuthDetails>

    /**
     * Posts to the same path as signIn with the same header and body shape, so any difference
     * between a passcode and a password login lies only in the values the caller sends.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/apn/vdca-mobile/oauth2/token/authorized/password")
    fun signInWithPasscode(
        @Header("Authorization") accessToken: String,
        @Body request: BaseEncARMDataModel?
    ): Call<OAuthDetails>

    /**
     * Unlike the other two endpoints, the header parameter is nullable here, which lets
     * LoginServiceImpl pass its nullable token straight through.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/apn/vdca-mobile/oauth2/token/authorized/refreshtoken")
    fun signInWithRefreshToken(
        @Header("Authorization") deviceScopedAccessToken: String?,
        @Body request: BaseEncARMDataModel?
    ): Call<OAuthDetails>

}
