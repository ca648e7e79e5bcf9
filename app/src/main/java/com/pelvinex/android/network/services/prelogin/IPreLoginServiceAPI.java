/*
 * Retrofit interface with one POST that registers an AppDevice under the given app id. It sends
 * the device id as a header and returns a call for the AppDeviceResponse.
 */
package com.pelvinex.android.network.services.prelogin;

import com.pelvinex.android.common.rest.model.applicationlaunch.AppDevice;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppDeviceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IPreLoginServiceAPI {
    /**
     * Both headers name the same versioned vendor media type, so the request body and the expected
     * reply are tied to that version.
     */
    @Headers({"Accept: application/vnd.visa.mobile.v1.0+json;charset=\"UTF-8\";version=\"v1.0.0\"",
            "Content-Type: application/vnd.visa.mobile.v1.0+json;charset=\"UTF-8\";version=\"v1.0.0\""})

    @POST("/dps/vapps/{appId}/appdevices")
    Call<AppDeviceResponse>postAppDevice(@Header("device_id") String device_Id, @Path("appId") String appId, @Body AppDevice device);

}
