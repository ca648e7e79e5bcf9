/*
 * Declares the user detail lookups and the app-device binding, each answered as LiveData of a
 * Resource. Three lookups return a Vuser for a user GUID, and the binding returns a Boolean for a
 * device id and a registration id.
 */
package com.pelvinex.android.vdca.userdetails.repository

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.enrollment.Vuser
import com.pelvinex.android.network.utils.Resource

interface IUserDetailsRepository {
    fun getSecureUserDetails(userGuid:String): LiveData<Resource<Vuser>>

    fun getAppDevice(deviceIdHeader: String,gcmRegistrationId: String): LiveData<Resource<Boolean>>

    fun getUserDetailsForStepUp(userGuid: String, useCase: String):
            LiveData<Resource<Vuser>>

    fun getUserDetailsForVerification(userGuid: String):
            LiveData<Resource<Vuser>>

}
