/*
 * Fills in the token and app ID from APIParams, starts the Retrofit call asynchronously with
 * ResponseCallback, and returns the LiveData passed to that callback.
 */
package com.pelvinex.android.network.services.pushProvisioning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.pushProvisioning.model.CheckAndroidEligibilityRequest
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject
import okhttp3.ResponseBody

class PushProvisioningServiceImpl @Inject constructor(
    val pushProvisioningAPI: IPushProvisioningAPI,
    val apiParams: APIParams
) : IPushProvisioningService {
    override fun checkAndroidEligibility(panId: String, requestBody: CheckAndroidEligibilityRequest): LiveData<Resource<ResponseBody>> {
        val response = MutableLiveData<Resource<ResponseBody>>()
        // Read from APIParams on each call, not cached in this class.
        val accessToken = apiParams.accessToken
        val externalAppId = apiParams.externalAppId
        pushProvisioningAPI.checkAndroidEligibility(
            accessToken,
            externalAppId,
            panId,
            requestBody
        ).enqueue(ResponseCallback(response))

        // Returned before the request completes, so callers must observe it instead of reading its
        // value immediately.
        return response
    }
}
