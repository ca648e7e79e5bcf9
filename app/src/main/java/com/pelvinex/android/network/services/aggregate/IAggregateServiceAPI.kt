/*
 * Retrofit declaration of the aggregate GET request. The access token goes in the Authorization
 * header, and the app and user ids fill the path.
 */
package com.pelvinex.android.network.services.aggregate

import com.pelvinex.android.common.rest.model.aggregate.UserPaymentInstrumentAggregate

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface IAggregateServiceAPI {

    @GET("/dps/apps/{appId}/users/{userId}/aggregate/v2")
    fun getAggregate(@Header("Authorization") accessToken: String, @Path("appId") appId:String, @Path("userId") userId:String):Call<UserPaymentInstrumentAggregate>
}
