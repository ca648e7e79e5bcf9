/*
 * Retrofit interface whose single call fetches the resource validators for an app id.
 */
package com.pelvinex.android.network.services.splash;

import com.pelvinex.android.common.rest.model.ViewElementPolicy.ResourceValidationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Calls made before sign-in, at start-up.
 */
public interface ISplashServicesAPI {

    /**
     * The leading slash makes Retrofit resolve from the host root, dropping any path in the base
     * URL.
     */
    @GET("/dps/apps/{appId}/resourceValidators")
    Call<ResourceValidationResponse> getResourceValidators(@Path("appId") String appId);
}
