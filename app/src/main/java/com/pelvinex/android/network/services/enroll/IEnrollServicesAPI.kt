/*
 * Retrofit POST that sends the encrypted enrollment model as JSON to the app's version-2
 * enrollment path.
 */
package com.pelvinex.android.network.services.enroll

import com.pelvinex.android.network.services.BaseEncDataModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface IEnrollServicesAPI {

    /**
     * Call<Void> means any response body is ignored; callers learn only success or failure.
     */
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    @POST("/dps/apps/{appId}/enrollment/v2")
    fun enroll(
        @Path("appId") appId: String,
        @Header("Authorization") scopedAccessToken: String,
        @Body request: BaseEncDataModel
    )
            : Call<Void>

}
