/*
 * Sends device enrollment and device authentication requests to DMS through IDMSServiceAPI.
 * Enrollment and the first authentication method return LiveData that is handed to
 * ResponseCallback. The suspend variant waits for the same token request inside a coroutine
 * instead. Both authentication methods call the same endpoint with the same form body string.
 */
package com.pelvinex.android.network.services.dms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.rest.model.dms.DeviceEnrollRequest
import com.pelvinex.android.common.rest.model.dms.DeviceEnrollResponse
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.CoroutineApiCallback
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine

class DMSServiceImpl @Inject constructor(
    private val dmsServiceAPI: IDMSServiceAPI,
    private val apiParams: APIParams
) : DMSService {

    companion object {
        val TAG: String = DMSServiceImpl::class.java.simpleName
    }

    override fun enrollDevice(deviceEnrollRequest: DeviceEnrollRequest): LiveData<Resource<DeviceEnrollResponse>> {
        val result: MutableLiveData<Resource<DeviceEnrollResponse>> = MutableLiveData()
        Log.v(TAG, "enrollDevice")

        // The LiveData is returned before the response arrives and holds no value until then.
        dmsServiceAPI.enrollDeviceWithDMS(deviceEnrollRequest).enqueue(ResponseCallback(result))
        return result
    }

    override fun authenticateDevice(deviceAuthenticationRequest: String): LiveData<Resource<DeviceAuthenticationDetails>> {
        val result = MutableLiveData<Resource<DeviceAuthenticationDetails>>()
        Log.v(TAG, "authenticateDevice")

        dmsServiceAPI.authenticateDeviceWithDMS(deviceAuthenticationRequest).enqueue(ResponseCallback(result))
        return result
    }

    override suspend fun authenticateDeviceAsync(deviceAuthenticationRequest: String): Resource<DeviceAuthenticationDetails> {
        Log.v(TAG, "authenticateDevice")

        // The coroutine stays suspended until CoroutineApiCallback resumes the continuation it is
        // given; the Call is created inside the block and passed along with it.
        return suspendCancellableCoroutine {
            val call = dmsServiceAPI.authenticateDeviceWithDMS(deviceAuthenticationRequest)
            call.enqueue(CoroutineApiCallback(it, call))
        }
    }

}
