/*
 * Declares the Retrofit calls that bind a device to a user and read user details. Each call takes
 * the Authorization header value and the app id from its caller. The verification and step-up
 * reads hit the same path and differ only by the context query.
 */
package com.pelvinex.android.network.services.userDetails

import com.pelvinex.android.common.rest.model.enrollment.Vuser
import com.pelvinex.android.common.rest.model.mobileservices.AppDeviceUserRequest
import com.pelvinex.android.network.services.BaseEncDataModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IUserDetailsServicesAPI {
  /**
   * Both headers carry the same versioned vendor media type, so the bind request body is sent in
   * that format and the response is read in it.
   */
  @Headers(
    "Accept: application/vnd.visa.mobile.v1.0+json;charset=\"UTF-8\";version=\"v1.0.0\"",
    "Content-Type: application/vnd.visa.mobile.v1.0+json;charset=\"UTF-8\";version=\"v1.0.0\"")
  @POST("/dps/vapps/{vAppId}/appdeviceusers/bind")
  fun doPostLoginAppDeviceCall(
    @Header("Authorization") accessToken: String,
    @Header("device_id") dmsDeviceID: String,
    @Path(("vAppId")) appId: String,
    @Body appDeviceUserRequest: AppDeviceUserRequest
  ): Call<AppDeviceUserRequest>

  @GET("/dps/apps/{appId}/users/{userId}/secure/v2")
  fun getSecureUserDetails(
    @Header("Authorization") accessToken: String,
    @Path(("appId")) appId: String,
    @Path("userId") userId: String
  ): Call<BaseEncDataModel>


  @GET("/dps/apps/{appId}/users/{userId}")
  fun getUserDetailsForVerification(
    @Header("Authorization") scopedAccessToken: String,
    @Path(("appId")) appId: String,
    @Path("userId") userId: String
  ): Call<Map<String, Vuser>>

  /**
   * This call uses the same path as the verification call, and the use case is added as the
   * context query parameter.
   */
  @GET("/dps/apps/{appId}/users/{userId}")
  fun getUserDetailsForStepUp(
    @Header("Authorization") scopedAccessToken: String,
    @Path(("appId")) appId: String,
    @Path("userId") userId: String,
    @Query("context") useCase: String
  ): Call<Map<String, Vuser>>

}
