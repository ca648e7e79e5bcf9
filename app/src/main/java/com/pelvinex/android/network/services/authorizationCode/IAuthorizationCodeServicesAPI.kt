package com.pelvinex.android.network.services.authorizationCode

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.services.authorizationCode.model.AuthorizationCodeRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit omits a header whose value is null, so both calls can be made without a device
 * authentication token.
 */
interface IAuthorizationCodeServicesAPI {
    /**
     * Interface method to get access token using Auth code
     * @param appId - external app Id
     * @param xAuthCode - X.Auth.Code
     * @param signInPayload - payload containing sign in params
     * @return - OAuthDetails in a Retrofit Call object
     */
    @FormUrlEncoded
    @POST("/dps/apps/{appId}/oauth2/token")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun authenticateUsingXAuthCode(@Path("appId") appId: String, @Header("Authorization") xAuthCode: String?, @FieldMap signInPayload: Map<String, String>): Call<OAuthDetails>

    @POST("/apn/vdca-mobile/oauth2/token/authorized/code")
    @Headers("Content-Type: application/json", "Accept: application/json")
    fun exchangeXAuthCodeForAccessToken(@Body authorizedCodeRequest: AuthorizationCodeRequest, @Header("Authorization") xAuthCode: String?): Call<OAuthDetails>
}
