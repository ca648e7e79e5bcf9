/*
 * Retrofit endpoints for DMS device enrollment, sent as a request body object, and for device
 * authentication against the OAuth2 token path.
 */
package com.pelvinex.android.network.services.dms

import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.rest.model.dms.DeviceEnrollRequest
import com.pelvinex.android.common.rest.model.dms.DeviceEnrollResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface IDMSServiceAPI {

    @POST("/apn/vdca-mobile/oauth2/lcm/subject")
    fun enrollDeviceWithDMS(@Body deviceEnrollRequest: DeviceEnrollRequest): Call<DeviceEnrollResponse>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/apn/vdca-mobile/oauth2/token")
    fun authenticateDeviceWithDMS(@Body formUrlEncodedBodyString:String) : Call<DeviceAuthenticationDetails>

}
