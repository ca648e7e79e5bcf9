/*
 * Backs LoginService with ILoginServicesAPI. Each LiveData method creates a fresh MutableLiveData,
 * enqueues the Retrofit call with a ResponseCallback bound to it, and returns the LiveData at
 * once, before any value is set. Observers get the Resource once the callback delivers it. The
 * suspend method bridges Retrofit's callback to a coroutine through suspendCancellableCoroutine
 * and CoroutineApiCallback. The class is open so that SimLoginServiceImpl can replace some flows.
 */
package com.pelvinex.android.network.services.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.CoroutineApiCallback
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.utils.Resource

import javax.inject.Inject

import kotlinx.coroutines.suspendCancellableCoroutine

open class LoginServiceImpl @Inject constructor(
    private val loginServiceApi: ILoginServicesAPI, private val apiParams: APIParams
) : LoginService {

    override fun loginUserWithPassword(
        encryptedLoginRequest: BaseEncARMDataModel,
        deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>> {

        val data = MutableLiveData<Resource<OAuthDetails>>()
        loginServiceApi.signIn(deviceAuthenticatedToken, encryptedLoginRequest)
            .enqueue(ResponseCallback(data))
        return data
    }

    /**
     * Biometric login goes to the refresh-token endpoint rather than the password endpoint, so the
     * encrypted body must be a refresh-style request.
     */
    override fun loginUserWithBioMetric(
        encryptedLoginRefreshRequest: BaseEncARMDataModel,
        deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>> {

        val data = MutableLiveData<Resource<OAuthDetails>>()
        loginServiceApi.signInWithRefreshToken(
            deviceAuthenticatedToken, encryptedLoginRefreshRequest
        ).enqueue(ResponseCallback(data))
        return data
    }

    override fun loginUserWithPasscode(
        encryptedLoginRequest: BaseEncARMDataModel,
        accessToken: String
    ): LiveData<Resource<OAuthDetails>> {

        val data = MutableLiveData<Resource<OAuthDetails>>()
        loginServiceApi.signInWithPasscode(accessToken, encryptedLoginRequest)
            .enqueue(ResponseCallback(data))
        return data
    }

    /**
     * The coroutine stays suspended until CoroutineApiCallback resumes the continuation. That
     * callback receives the Call as well as the continuation.
     */
    override suspend fun loginUserWithRefreshToken(
        encryptedData: BaseEncARMDataModel?,
        deviceAuthenticatedToken: String?
    ): Resource<OAuthDetails> = suspendCancellableCoroutine { continuation ->
        val call = loginServiceApi.signInWithRefreshToken(deviceAuthenticatedToken, encryptedData)
        call.enqueue(
            CoroutineApiCallback(continuation, call)
        )
    }
}
