/*
 * Describes the Retrofit endpoints behind the OTP flow: reading a card's metadata, listing
 * owner-verification methods, generating an OTP and validating one. Every call takes the
 * Authorization header and the appId path segment. All but getTerms also need a userId segment, so
 * the metadata lookup is the only one scoped to the card without a user. Each method returns an
 * unexecuted Call that the caller must enqueue or execute.
 */
package com.pelvinex.android.network.services.oneTimePassword

import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.services.cbp.models.GetTermsResponse
import com.pelvinex.android.network.services.oneTimePassword.models.GenerateOtpRequestBody
import com.pelvinex.android.network.services.oneTimePassword.models.RequestOtpMethodsResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IOtpServicesAPI {
    /**
     * Returns the card's metadata as a GetTermsResponse. OtpServicesImpl.getSmsTerms uses it as
     * the SMS terms lookup, passing no user id.
     */
    @GET("/dps/apps/{appId}/paymentInstruments/{panId}/metaData")
    fun getTerms(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("panId") panId: String
    ): Call<GetTermsResponse>

    /**
     * Gets the card owner verification (OTP) methods available for the card.
     */
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/cardOwnerVerification")
    fun requestOtpMethods(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Path("panId") panId: String,
        @Query("eventType") eventType: String
    ): Call<RequestOtpMethodsResponse>

    /**
     * Generates an OTP for the customer; a successful response carries no body.
     */
    @POST("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/cardOwnerVerification/otpGeneration")
    fun generateOtp(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Path("panId") panId: String,
        @Body otpRequestBodyGenerate : GenerateOtpRequestBody
    ): Call<Unit>

    /**
     * Uses PUT with an encrypted BaseEncDataModel body rather than a plain model. The userGuid
     * parameter fills the {userId} segment, so the parameter name differs from generateOtp but the
     * URL shape matches.
     */
    @PUT("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/cardOwnerVerification/otpValidation")
    fun validateOtp(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("userId") userGuid: String,
        @Path("panId") panId: String,
        @Body validateOtpRequestBody: BaseEncDataModel
    ): Call<Unit>
}
