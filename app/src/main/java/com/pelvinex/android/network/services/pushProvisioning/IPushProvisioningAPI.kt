/*
 * Retrofit endpoint that POSTs a CheckAndroidEligibilityRequest for one app and one payment
 * instrument, returning an unparsed ResponseBody.
 */
package com.pelvinex.android.network.services.pushProvisioning

import com.pelvinex.android.network.services.pushProvisioning.model.CheckAndroidEligibilityRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Header
import retrofit2.http.Path

interface IPushProvisioningAPI {
    @POST("/dps/apps/{appId}/paymentInstruments/{panGuid}/checkAndroidEligibility")
    fun checkAndroidEligibility(
        @Header("Authorization") accessToken: String,
        @Path("appId") appId: String,
        @Path("panGuid") panId: String,
        @Body request: CheckAndroidEligibilityRequest
    ): Call<ResponseBody>
}
