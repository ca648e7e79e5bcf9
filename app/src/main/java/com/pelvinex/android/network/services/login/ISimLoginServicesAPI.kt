/*
 * Mirrors the password and refresh-token endpoints of ILoginServicesAPI under a different path
 * prefix, with the same JSON headers, Authorization header, encrypted body and OAuthDetails
 * result. It has no passcode endpoint, so SimLoginServiceImpl keeps the inherited passcode call.
 */
package com.pelvinex.android.network.services.login

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.services.BaseEncARMDataModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ISimLoginServicesAPI {

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/apn/vdca-mobile-cws/oauth2/token/authorized/password")
    fun signIn(
        @Header("Authorization") deviceScopedAccessToken: String,
        @Body request: BaseEncARMDataModel?
    ): Call<OAuthDetails>

    /**
     * Here the header is non-null, unlike the nullable header on the ILoginServicesAPI
     * counterpart.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/apn/vdca-mobile-cws/oauth2/token/authorized/refreshtoken")
    fun signInWithRefreshToken(
        @Header("Authorization") deviceScopedAccessToken: String,
        @Body request: BaseEncARMDataModel?
    ): Call<OAuthDetails>
}
