/*
 * Moves the password and biometric flows onto ISimLoginServicesAPI, while the passcode and suspend
 * refresh-token logins are inherited and still go through ILoginServicesAPI. Both interfaces
 * therefore have to be injected, and the parent's dependencies go straight to its constructor.
 * Results arrive just as in the parent, through a new MutableLiveData fed by ResponseCallback.
 */
package com.pelvinex.android.network.services.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.utils.Resource

import javax.inject.Inject

class SimLoginServiceImpl @Inject constructor(
    private val simLoginServiceAPI: ISimLoginServicesAPI,
    loginServiceApi: ILoginServicesAPI,
    apiParams: APIParams
) :
    LoginServiceImpl(loginServiceApi, apiParams) {

    override fun loginUserWithPassword(
        encryptedLoginRequest: BaseEncARMDataModel, deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>> {

        val data = MutableLiveData<Resource<OAuthDetails>>()
        simLoginServiceAPI.signIn(deviceAuthenticatedToken, encryptedLoginRequest)
            .enqueue(ResponseCallback(data))
        return data
    }

    /**
     * As in the parent, biometric login uses the refresh-token endpoint, here the one on the
     * alternate interface.
     */
    override fun loginUserWithBioMetric(
        encryptedLoginRefreshRequest: BaseEncARMDataModel, deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>> {

        val data = MutableLiveData<Resource<OAuthDetails>>()
        simLoginServiceAPI.signInWithRefreshToken(
            deviceAuthenticatedToken, encryptedLoginRefreshRequest
        ).enqueue(ResponseCallback(data))
        return data
    }
}
