/*
 * Declares the Retrofit call that fetches the list of terms for an app id and asks for a JSON
 * response.
 */
package com.pelvinex.android.network.services.terms

import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ITermsServicesAPI {
  @Headers("Accept: application/json")
  @GET("/dps/apps/{appId}/terms")
  fun getTermsAndConditions(@Path("appId") appId: String): Call<List<TermsAndConditions>>
}
