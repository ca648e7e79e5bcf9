/*
 * Retrofit GET for a user's registration status; the app ID and user GUID fill the path segments,
 * and the token is sent as Authorization.
 */
package com.pelvinex.android.network.services.sim

import com.pelvinex.android.common.rest.model.sim.RegistrationStatus
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ISimServiceAPI {
    @GET("/dps/apps/{appId}/users/{userGuid}/registrationStatus")
    fun getRegistrationStatus(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("userGuid") userId: String
    ): Call<RegistrationStatus>
}
