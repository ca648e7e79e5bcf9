/*
 * Wraps the passcode credential endpoints for creating, checking, deleting and updating a
 * passcode, each returning a LiveData of Resource. Every method reads app id, user guid and access
 * token from the shared APIParams at call time, passes them with the caller's argument to the
 * Retrofit interface, and hands its result holder to ResponseCallback for filling later.
 */
package com.pelvinex.android.network.services.cbp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.rest.model.passcode.CreatePasscodeRequest
import com.pelvinex.android.common.rest.model.passcode.UpdatePasscodeRequest
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject

/**
 * Each method creates a fresh LiveData, enqueues one call and returns before the response arrives.
 */
class PasscodeServicesImpl @Inject constructor(
    private val passcodeServicesApi: IPasscodeServicesAPI,
    private val apiParams: APIParams
) : IPasscodeServices {
    override fun createPasscode(createPasscodeRequest: CreatePasscodeRequest): LiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>()
        // Order here is app id, user guid, token, body, matching the interface, unlike the card
        // number service, where the token comes first.
        passcodeServicesApi.createPasscode(apiParams.externalAppId, apiParams.userGuid, apiParams.accessToken, createPasscodeRequest)
            .enqueue(ResponseCallback(result))
        return result
    }

    /**
     * The credential type string is passed through as the query value without checks.
     */
    override fun checkIfUserHasPasscode(credentialTypeQueryParam: String): LiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>()
        // Here the token comes last. Moving it would put the token into a path or query slot.
        passcodeServicesApi.checkIfUserHasPasscode(
            apiParams.externalAppId,
            apiParams.userGuid,
            credentialTypeQueryParam,
            apiParams.accessToken
        )
            .enqueue(ResponseCallback(result))
        return result
    }

    override fun deletePasscode(credentialTypeQueryParam: String): LiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>()
        // The token precedes the query value here, the reverse of the check call. Both are
        // Strings, so a swap would still compile.
        passcodeServicesApi.deletePasscode(apiParams.externalAppId, apiParams.userGuid, apiParams.accessToken, credentialTypeQueryParam)
            .enqueue(ResponseCallback(result))
        return result
    }

    override fun updatePasscode(updatePasscodeRequest: UpdatePasscodeRequest): LiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>()
        // The request is forwarded unchanged as the PATCH body.
        passcodeServicesApi.updatePasscode(apiParams.externalAppId, apiParams.userGuid, apiParams.accessToken, updatePasscodeRequest)
            .enqueue(ResponseCallback(result))
        return result
    }
}
