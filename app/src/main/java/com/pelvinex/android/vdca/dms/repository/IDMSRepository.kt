/*
 * Declares the device identity, authentication and enrollment calls against DMS, and checks on
 * their responses. Authentication comes in two forms: one returns observable LiveData, and the
 * other suspends and returns the Resource directly for coroutine callers.
 */
package com.pelvinex.android.vdca.dms.repository

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.rest.model.dms.DeviceEnrollResponse
import com.pelvinex.android.network.utils.Resource

interface IDMSRepository {

    fun getDMSDeviceId(): String
    fun getDMSDeviceKeyId(): String
    fun authenticateDeviceWithDMS(
        deviceIdentifier: String,
        deviceKeyIdentifier: String
    ): LiveData<Resource<DeviceAuthenticationDetails>>

    suspend fun authenticateDeviceWithDMSAsync(
        deviceIdentifier: String,
        deviceKeyIdentifier: String
    ): Resource<DeviceAuthenticationDetails>

    fun enrollDeviceWithDMS(): LiveData<Resource<DeviceEnrollResponse>>
    fun validateDeviceEnrollResponse(deviceEnrollResponse: DeviceEnrollResponse): Boolean
    fun validateDeviceLoginResponse(deviceAuthenticationResourceResponse: Resource<DeviceAuthenticationDetails>): Boolean

}
