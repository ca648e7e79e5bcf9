/*
 * Submits an already-encrypted enrollment request for the configured app and returns the outcome
 * as LiveData, since the endpoint returns no body.
 */
package com.pelvinex.android.network.services.enroll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject

class EnrollServiceImpl @Inject constructor(
    private val enrollServicesAPI: IEnrollServicesAPI,
    private val apiParams: APIParams
) : IEnrollService {

    override fun enroll(
        encryptedEnrollRequest: BaseEncDataModel,
        deviceAuthenticationToken: String
    ): LiveData<Resource<Unit>> {
        val resultBase = MutableLiveData<Resource<Unit>>()
        // Authorization carries the caller's device authentication token rather than
        // apiParams.accessToken; only the app id comes from APIParams.
        enrollServicesAPI.enroll(
            apiParams.externalAppId,
            deviceAuthenticationToken,
            encryptedEnrollRequest
        )
            .enqueue(ResponseCallback(resultBase))
        return resultBase
    }
}
