/*
 * Retrofit definition of the CVV2 endpoint. The leading slash makes the path resolve from the host
 * root, so any path on the base URL is dropped, and Retrofit URL-encodes each path value before
 * substituting it.
 */
package com.pelvinex.android.network.services.cardnumber

import com.pelvinex.android.common.rest.model.cardnumber.EncryptedCVV2
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ICardNumberServiceAPI {
    /**
     * Fetches the encrypted CVV2 of a single payment instrument.
     */
    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/cvv2")
    fun getCVV2(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Path("panId") panGuid: String
    ): Call<EncryptedCVV2>
}
