/*
 * Retrofit GET for a payment instrument's direct-deposit data, sending the access token as the
 * Authorization header.
 */
package com.pelvinex.android.network.services.directdepositinformation

import com.pelvinex.android.common.rest.model.directdepositinformation.DirectDepositInformation
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface IDirectDepositInformationServiceAPI {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * in the base URL.
     */
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/dda")
    fun getDDA(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Path("panId") panGuid: String
    ): Call<DirectDepositInformation>
}
