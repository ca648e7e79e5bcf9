package com.pelvinex.android.network.services.dms

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.rest.model.dms.DeviceEnrollRequest
import com.pelvinex.android.common.rest.model.dms.DeviceEnrollResponse
import com.pelvinex.android.network.utils.Resource

/**
 * Both authenticate methods hit one endpoint: pick LiveData or a suspending result. The request
 * string must already be form-url-encoded.
 */
interface DMSService {
    // Getting the device authentication details from DMS
    fun authenticateDevice(deviceAuthenticationRequest:String): LiveData<Resource<DeviceAuthenticationDetails>>

    // Getting the device authentication details from DMS in coroutine
    suspend fun authenticateDeviceAsync(deviceAuthenticationRequest:String): Resource<DeviceAuthenticationDetails>

    // Enroll the device with DMS
    fun enrollDevice(deviceEnrollRequest: DeviceEnrollRequest) : LiveData<Resource<DeviceEnrollResponse>>
}
