/*
 * Retrofit endpoints behind the passcode operations. Create, check and delete share one
 * credentials path and differ only by HTTP method, with credentialType sent as a query parameter
 * on check and delete, while update goes to a separate changeCredential path. No response body is
 * modeled, because every call returns Call<Unit>.
 */
package com.pelvinex.android.network.services.cbp

import com.pelvinex.android.common.rest.model.passcode.CreatePasscodeRequest
import com.pelvinex.android.common.rest.model.passcode.UpdatePasscodeRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IPasscodeServicesAPI {
    @POST("/dps/apps/{appId}/users/{userId}/credentials")
    fun createPasscode(
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Header("Authorization") accessToken: String,
        @Body createPasscodeRequest: CreatePasscodeRequest
    ): Call<Unit>

    /**
     * Takes the query parameter before the token, while deletePasscode takes them the other way
     * round; both are Strings, so swapped arguments still compile and send the wrong values.
     */
    @GET("/dps/apps/{appId}/users/{userId}/credentials")
    fun checkIfUserHasPasscode(
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Query("credentialType") credentialTypeQueryParam: String,
        @Header("Authorization") accessToken: String
    ): Call<Unit>

    @DELETE("/dps/apps/{appId}/users/{userId}/credentials")
    fun deletePasscode(
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Header("Authorization") accessToken: String,
        @Query("credentialType") credentialTypeQueryParam: String
    ): Call<Unit>

    @PATCH("/dps/apps/{appId}/users/{userId}/changeCredential")
    fun updatePasscode(
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Header("Authorization") accessToken: String,
        @Body updatePasscodeRequest: UpdatePasscodeRequest
    ): Call<Unit>
}
