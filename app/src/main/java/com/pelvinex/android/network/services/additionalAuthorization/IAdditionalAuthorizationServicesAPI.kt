/*
 * Declares the Retrofit endpoints for the token probe and its reissuance. Both POST an encrypted
 * JSON body, send the caller's token in the Authorization header, and return an un-executed Call
 * that yields OAuthDetails.
 */
package com.pelvinex.android.network.services.additionalAuthorization

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.services.BaseEncARMDataModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface IAdditionalAuthorizationServicesAPI {

    /**
     * The absolute path replaces any path segment in the Retrofit base URL.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/apn/vdca-mobile/oauth2/token/probe")
    fun probe(@Header("Authorization") scopedAccessToken: String,
              @Body encryptedProbeRequest: BaseEncARMDataModel): Call<OAuthDetails>

    /**
     * Same headers and body shape as probe, but posted to the reissuance path.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/apn/vdca-mobile/oauth2/token/probe/reissuance")
    fun probeReIssuance(@Header("Authorization") scopedAccessToken: String,
                        @Body encryptedProbeReIssuanceRequest: BaseEncARMDataModel): Call<OAuthDetails>

}
