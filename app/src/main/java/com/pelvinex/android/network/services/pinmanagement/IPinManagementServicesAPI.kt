/*
 * Retrofit endpoint definitions for card PIN settings, PIN creation and PIN change; every call
 * carries the Authorization header and the appId, userId and panId path segments, and each returns
 * an unexecuted Call the caller must enqueue or execute.
 */
package com.pelvinex.android.network.services.pinmanagement

import com.pelvinex.android.network.services.pinmanagement.models.CreatePin
import com.pelvinex.android.network.services.pinmanagement.models.EditPin
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings

import kotlin.Unit

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface IPinManagementServicesAPI {

    @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/pin/settings")
    fun getCardPinSettings(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Path("panId") panId: String
    ): Call<PinSettings>

    /**
     * Sets a first PIN; the body goes out as the serialized CreatePin.
     */
    @POST("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/pin")
    fun createCardPin(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Path("panId") panId: String,
        @Body createPinRequestBody: CreatePin
    ): Call<Unit>

    /**
     * Posts to the same path as createCardPin; only the EditPin body, which carries the old and
     * new PIN, tells the two requests apart.
     */
    @POST("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/pin")
    fun editCardPin(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("userId") userId: String,
        @Path("panId") panId: String,
        @Body editPinRequestBody: EditPin
    ): Call<Unit>
}
