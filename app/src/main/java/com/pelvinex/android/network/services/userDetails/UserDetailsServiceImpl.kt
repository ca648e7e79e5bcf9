/*
 * Turns each user details request into a Retrofit call, filling in the token and app id from the
 * injected parameters. Each method returns a LiveData at once while the call runs in the
 * background. Every method follows the same order: create the LiveData, wrap it in a response
 * callback, enqueue the call, then return the LiveData. The bind call uses the vApp id and the
 * device id passed in, while the reads use the external app id.
 */
package com.pelvinex.android.network.services.userDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.rest.model.enrollment.Vuser
import com.pelvinex.android.common.rest.model.mobileservices.AppDeviceUserRequest
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject

class UserDetailsServiceImpl @Inject constructor(
    private val userDetailsServicesAPI: IUserDetailsServicesAPI,
    private val apiParams: APIParams
) : IUserDetailsService {

    companion object {
        val TAG: String = UserDetailsServiceImpl::class.java.simpleName
    }

    override fun getSecureUserDetails(
            userGuid: String
    ): LiveData<Resource<BaseEncDataModel>> {
        val liveData = MutableLiveData<Resource<BaseEncDataModel>>()
        val callback = ResponseCallback<BaseEncDataModel>(liveData)

        // The caller's userGuid goes into the path, and the access token and external app id come
        // from apiParams.
        userDetailsServicesAPI.getSecureUserDetails(
            apiParams.accessToken,
            apiParams.externalAppId,
            userGuid
        ).enqueue(callback)

        return liveData
    }

    override fun postLoginAppDevice(
        dmsDeviceID: String,
        appDeviceUserRequest: AppDeviceUserRequest
    ): LiveData<Resource<AppDeviceUserRequest>> {
        val liveData = MutableLiveData<Resource<AppDeviceUserRequest>>()
        val callback = ResponseCallback<AppDeviceUserRequest>(liveData)

        // Unlike the reads, this call targets the vAppId path and sends the DMS device id as its
        // own header.
        userDetailsServicesAPI.doPostLoginAppDeviceCall(
            apiParams.accessToken,
                dmsDeviceID,
            apiParams.vAppId,
            appDeviceUserRequest
        ).enqueue(callback)

        return liveData
    }


    override fun getUserDetailsForVerification(
            userGuid: String
    ): LiveData<Resource<Map<String, Vuser>>> {
        val liveData = MutableLiveData<Resource<Map<String, Vuser>>>()
        val callback = ResponseCallback<Map<String, Vuser>>(liveData)

        userDetailsServicesAPI.getUserDetailsForVerification(
                apiParams.accessToken,
            apiParams.externalAppId,
            apiParams.userGuid
        ).enqueue(callback)

        return liveData
    }

    override fun getUserDetailsForStepUp(
            userGuid: String,
            useCase: String
    ): LiveData<Resource<Map<String, Vuser>>> {
        val liveData = MutableLiveData<Resource<Map<String, Vuser>>>()
        val callback = ResponseCallback<Map<String, Vuser>>(liveData)

        // The use case is passed through unchanged as the context query, and the token, app id and
        // user id come from apiParams.
        userDetailsServicesAPI.getUserDetailsForStepUp(
                apiParams.accessToken,
            apiParams.externalAppId,
            apiParams.userGuid,
                useCase
        ).enqueue(callback)

        return liveData
    }

}
