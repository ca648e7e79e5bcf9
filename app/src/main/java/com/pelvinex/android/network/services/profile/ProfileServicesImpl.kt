/*
 * Turns each profile request into an asynchronous network call whose outcome is delivered through
 * a fresh LiveData of Resource. Every method takes an already encrypted body plus a token string
 * and hands both to IProfileServiceAPI. It then enqueues the call with a ResponseCallback bound to
 * that LiveData and returns the LiveData before any response arrives. No state is shared between
 * calls beyond the injected API and APIParams.
 */
package com.pelvinex.android.network.services.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject

/**
 * Wraps the Retrofit API in LiveData; the app id comes from APIParams, not from callers.
 */
class ProfileServicesImpl @Inject constructor(private val profileServiceApi: IProfileServiceAPI,
                                              private val apiParams: APIParams) : IProfileService {


    /**
     * Only this method also sends the external app id; the other three pass just the token and the
     * body.
     */
    override fun forgotUsername(encryptedRequest: BaseEncDataModel, deviceAuthenticationToken: String): LiveData<Resource<Unit>> {

        // Each call gets its own LiveData, so observers see only this request's result.
        val data = MutableLiveData<Resource<Unit>>()

        this.profileServiceApi
                .forgotUsername(this.apiParams.externalAppId, deviceAuthenticationToken, encryptedRequest)
                .enqueue(ResponseCallback<Void>(data))
        // Returns at once; the value arrives later from the enqueued callback.
        return data
    }

    /**
     * Unlike forgotUsername, this takes the ARM body model and is authorised by the device token,
     * and its result carries OAuthDetails instead of Unit.
     */
    override fun identityPromise(encryptedRequest: BaseEncARMDataModel, deviceAuthenticationToken: String)
            : LiveData<Resource<OAuthDetails>> {

        val data = MutableLiveData<Resource<OAuthDetails>>()

        this.profileServiceApi
                .identityPromise(deviceAuthenticationToken, encryptedRequest)
                .enqueue(ResponseCallback<OAuthDetails>(data))
        return data
    }

    /**
     * Authorised by a scoped access token, whereas changePassword takes the regular access token.
     */
    override fun resetCredentials(encryptedRequest: BaseEncARMDataModel, scopedAccessToken: String)
            : LiveData<Resource<Unit>> {

        val data = MutableLiveData<Resource<Unit>>()

        this.profileServiceApi
                .resetCredentials(scopedAccessToken, encryptedRequest)
                .enqueue(ResponseCallback<OAuthDetails>(data))
        return data
    }

    override fun changePassword(encryptedRequest: BaseEncARMDataModel, accessToken: String)
            : LiveData<Resource<Unit>> {

        val data = MutableLiveData<Resource<Unit>>()

        this.profileServiceApi
                .changePassword(accessToken, encryptedRequest)
                .enqueue(ResponseCallback<Resource<Void>>(data))
        return data
    }
}
