/*
 * Defines Retrofit endpoints for sign-in token exchange and digital issuance requests. Each method
 * returns an unexecuted Call, and the caller decides whether to execute or enqueue it. @Path
 * arguments fill the {appId} and {userId} placeholders. Each token argument becomes the
 * Authorization header exactly as passed, so any scheme prefix must already be in the string.
 * Encrypted payloads travel as BaseEncDataModel bodies.
 */
package com.pelvinex.android.network.services.di

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.di.activation.ActivationCodeResponse
import com.pelvinex.android.common.rest.model.di.card.DIAuthCardDetails
import com.pelvinex.android.network.services.BaseEncDataModel

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface IDigitalIssuanceServiceAPI {

  /**
   * Each map entry becomes one form field, and the path carries no app id.
   */
  @FormUrlEncoded
  @POST("/apn/vdca-mobile/oauth2/token/authorized/code")
  @Headers("Content-Type: application/x-www-form-urlencoded")
  fun authorizeByCode(
    @Header("Authorization") token: String,
    @FieldMap deviceIdPayload: Map<String, String>
  ): Call<OAuthDetails>

  /**
   * Like authorizeByCode but scoped by {appId}; the reply is parsed into OAuthDetails.
   */
  @FormUrlEncoded
  @POST("/dps/apps/{appId}/oauth2/token")
  @Headers("Content-Type: application/x-www-form-urlencoded")
  fun authenticateUsingXAuthCode(
    @Path("appId") appId: String,
    @Header("Authorization") scopedAccessToken: String,
    @FieldMap signInPayload: Map<String, String>
  ): Call<OAuthDetails>

  /**
   * Unauthenticated routes omit the users/{userId} segment that the authenticated versions below
   * add.
   */
  @Headers("Content-Type: application/json", "Accept: application/json")
  @POST("/dps/apps/{appId}/digitalIssuance/questions/v2")
  fun activateDICardForUnauthenticatedUser(
    @Path("appId") appId: String,
    @Header("Authorization") token: String,
    @Body activationCode: BaseEncDataModel
  ): Call<ActivationCodeResponse>

  @Headers("Content-Type: application/json", "Accept: application/json")
  @POST("/dps/apps/{appId}/digitalIssuance/cardOwnerVerification/v2")
  fun cardOwnerVerificationForUnauthenticatedUser(
    @Path("appId") appId: String,
    @Header("Authorization") scopedAccessToken: String,
    @Body verificationRequest: BaseEncDataModel
  ): Call<Unit>

  /**
   * A GET with no body; the reply is parsed as BaseEncDataModel.
   */
  @GET("/dps/apps/{appId}/digitalIssuance/details/v2")
  @Headers("Accept: application/json")
  fun getDIUserDetails(
    @Path("appId") appId: String,
    @Header("Authorization") scopedAccessToken: String
  ): Call<BaseEncDataModel>

  /**
   * Declares no Content-Type or Accept header, unlike its neighbours, and Call<Void> reads no
   * value from the reply body.
   */
  @POST("/dps/apps/{appId}/digitalIssuance/enroll/v2")
  fun enrollDIUser(
    @Path("appId") appId: String,
    @Header("Authorization") scopedAccessToken: String,
    @Body enrollUser: BaseEncDataModel
  ): Call<Void>

  @Headers("Content-Type: application/json", "Accept: application/json")
  @POST("/dps/apps/{appId}/users/{userId}/digitalIssuance/questions/v2")
  fun activateDICardForAuthenticatedUser(
    @Path("appId") appId: String,
    @Path("userId") userGuid: String,
    @Header("Authorization") accessToken: String,
    @Body activationCode: BaseEncDataModel
  ): Call<ActivationCodeResponse>

  @Headers("Content-Type: application/json", "Accept: application/json")
  @POST("/dps/apps/{appId}/users/{userId}/digitalIssuance/cardOwnerVerification/v2")
  fun cardOwnerVerificationForAuthenticatedUser(
    @Path("appId") appId: String,
    @Path("userId") userGuid: String,
    @Header("Authorization") scopedAccessToken: String,
    @Body verificationRequest: BaseEncDataModel
  ): Call<Unit>

  /**
   * Not under users/{userId}; the caller builds the RequestBody, which is sent as is.
   */
  @Headers("Content-Type: application/json", "Accept: application/json")
  @POST("/dps/apps/{appId}/digitalIssuance/card")
  fun addDICardForAuthenticatedUser(
    @Path("appId") appId: String,
    @Header("Authorization") accessToken: String,
    @Body emptyBody: RequestBody
  ): Call<DIAuthCardDetails>
}
