/*
 * Retrofit endpoints of the push provisioning service. Every path starts with an app id and every
 * call sends an Authorization header. Only checkAndroidEligibility is a suspend function: it
 * returns the parsed body directly, and a failed request surfaces as a thrown exception, as it
 * does for Retrofit suspend calls. The other methods return a Call that the caller executes or
 * enqueues. The encrypt and confirm calls name the card by panGuid in the path and the step by
 * EventType in the body. The Visa Checkout calls fetch terms, or post a SAML request with a locale
 * query parameter.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

import okhttp3.ResponseBody
import com.pelvinex.android.common.rest.model.vco.VcoSamlRequest
import com.pelvinex.android.common.rest.model.vco.VcoSamlResponse
import com.pelvinex.android.common.rest.model.vco.VcoTermsAndConditions

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IPushProvisioningAPI {


    @POST("/dps/apps/{appId}/paymentInstruments/{panGuid}/androidEncryptPayload")
    fun androidEncryptPayload(
        @Header("Authorization") popToken: String,
        @Path("appId") appId: String,
        @Path("panGuid") panId: String,
        @Body request: AndroidEncryptPayload
    ): Call<AndroidEncryptResponse>

    @POST("/dps/apps/{appId}/paymentInstruments/{panGuid}/checkAndroidEligibility")
    suspend fun checkAndroidEligibility(
        @Header("Authorization") accessToken: String?,
        @Path("appId") appId: String?,
        @Path("panGuid") panId: String?,
        @Body request: CheckAndroidEligibilityRequest
    ): CheckAndroidEligibilityResponse

    @POST("/dps/apps/{appId}/users/{userGuid}/paymentInstruments/{panGuid}/confirmAndroidProvisioning")
    fun confirmAndroidProvisioning(
        @Header("Authorization") popToken: String,
        @Path("appId") appId: String,
        @Path("userGuid") userGuid: String,
        @Path("panGuid") panId: String,
        @Body request: ConfirmAndroidProvisioningRequest
    ): Call<ResponseBody>

    @GET("/dps/apps/{appId}/features/VCO/terms")
    fun getVcoTermsAndConditions(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String
    ): Call<List<VcoTermsAndConditions>>

    @POST("/dps/apps/{appId}/users/{userGuid}/provision/vco/saml")
    fun getVcoSaml(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("userGuid") userGuid: String,
        @Query("locale") locale: String,
        @Body samlRequest: VcoSamlRequest
    ): Call<VcoSamlResponse>
}
