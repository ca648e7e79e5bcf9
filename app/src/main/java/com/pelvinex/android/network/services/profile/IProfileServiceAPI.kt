/*
 * Retrofit declarations for the profile endpoints, all sent as JSON POSTs with the token in the
 * Authorization header and the encrypted model as the body. Retrofit turns each method into a Call
 * that the caller must enqueue or execute. The annotated path decides which host path is hit.
 */
package com.pelvinex.android.network.services.profile

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Makes Kotlin emit generic types without wildcards, so Retrofit sees the exact declared parameter
 * and return types.
 */
@JvmSuppressWildcards
interface IProfileServiceAPI {

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/dps/apps/{appId}/identities/v2")
    fun forgotUsername(@Path("appId") appId: String,
                       @Header("Authorization") deviceAuthenticationToken: String,
                       @Body request: BaseEncDataModel
    ): Call<Void>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/apn/vdca-mobile/oauth2/token/authorized/idproof/promise")
    fun identityPromise(@Header("Authorization") deviceAuthenticationToken: String,
                        @Body request: BaseEncARMDataModel
    ): Call<OAuthDetails>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/apn/vdca-mobile/oauth2/lcm/subject/authorized/credentials/reset")
    fun resetCredentials(@Header("Authorization") scopedAccessToken: String,
                         @Body request: BaseEncARMDataModel
    ): Call<OAuthDetails>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("apn/vdca-mobile/oauth2/lcm/subject/authorized/credentials/change")
    fun changePassword(@Header("Authorization") accessToken: String,
                         @Body request: BaseEncARMDataModel
    ): Call<Resource<Void>>
}
