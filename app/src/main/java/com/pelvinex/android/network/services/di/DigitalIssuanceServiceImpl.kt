/*
 * Adapts the Retrofit interface IDigitalIssuanceServiceAPI into LiveData results. Every method
 * follows one path. It creates a MutableLiveData, builds the call from apiParams.externalAppId
 * plus the caller's token and body, and enqueues it with a ResponseCallback holding that LiveData.
 * It then returns the LiveData at once. Because enqueue is asynchronous, callers get the holder
 * before any response and must observe it. The authenticated activation and verification calls
 * also put apiParams.userGuid into the request path.
 */
package com.pelvinex.android.network.services.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.rest.model.di.activation.ActivationCodeResponse
import com.pelvinex.android.common.rest.model.di.card.DIAuthCardDetails
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource

import javax.inject.Inject

import okhttp3.RequestBody

/**
 * Keeps no per-request state, and each call makes its own LiveData, so separate requests never
 * share a result holder.
 */
internal class DigitalIssuanceServiceImpl @Inject constructor(
    private val digitalIssuanceServiceAPI: IDigitalIssuanceServiceAPI,
    private val apiParams: APIParams
) :
    IDigitalIssuanceService {

    override fun activateCardForUnauthenticatedUser(
        encActivationRequest: BaseEncDataModel,
        deviceAuthenticationToken: String
    ): LiveData<Resource<ActivationCodeResponse>> {
        // Starts with no value; within this class only the ResponseCallback is handed this holder
        // besides the caller.
        val activationCodeResponse: MutableLiveData<Resource<ActivationCodeResponse>> =
            MutableLiveData()
        // The device authentication token becomes the Authorization header, and no user id appears
        // in the URL.
        digitalIssuanceServiceAPI.activateDICardForUnauthenticatedUser(
            apiParams.externalAppId,
            deviceAuthenticationToken,
            encActivationRequest
        ).enqueue(ResponseCallback(activationCodeResponse))

        // Reached before the network call finishes, because enqueue does not block.
        return activationCodeResponse
    }

    /**
     * Same flow as activation but with a scoped access token; the Unit type means success carries
     * no data.
     */
    override fun cardOwnerVerificationForUnauthenticatedUser(
        encVerificationRequest: BaseEncDataModel,
        scopedAccessToken: String
    ): LiveData<Resource<Unit>> {
        val ownerVerificationResponse: MutableLiveData<Resource<Unit>> = MutableLiveData()
        val call = digitalIssuanceServiceAPI.cardOwnerVerificationForUnauthenticatedUser(
            apiParams.externalAppId,
            scopedAccessToken,
            encVerificationRequest
        )

        call.enqueue(ResponseCallback(ownerVerificationResponse))
        return ownerVerificationResponse
    }

    /**
     * The only call here without a request body; the reply stays a BaseEncDataModel for the caller
     * to decode.
     */
    override fun getDIUserDetails(scopedAccessToken: String): LiveData<Resource<BaseEncDataModel>> {
        val diUserDetails: MutableLiveData<Resource<BaseEncDataModel>> = MutableLiveData()
        val call = digitalIssuanceServiceAPI.getDIUserDetails(
            apiParams.externalAppId,
            scopedAccessToken
        )

        call.enqueue(ResponseCallback(diUserDetails))
        return diUserDetails
    }

    /**
     * The Void result gives no body value to read on success.
     */
    override fun enrollDIUser(
        encEnrollUser: BaseEncDataModel,
        scopedAccessToken: String
    ): LiveData<Resource<Void>> {
        val enrollDIUserResponse: MutableLiveData<Resource<Void>> = MutableLiveData()
        val call = digitalIssuanceServiceAPI.enrollDIUser(
            apiParams.externalAppId,
            scopedAccessToken,
            encEnrollUser
        )

        call.enqueue(ResponseCallback(enrollDIUserResponse))
        return enrollDIUserResponse
    }

    override fun activateDICardForAuthenticatedUser(
        encActivationRequest: BaseEncDataModel,
        accessToken: String
    ): LiveData<Resource<ActivationCodeResponse>> {
        val activationCodeResponse: MutableLiveData<Resource<ActivationCodeResponse>> =
            MutableLiveData()

        // apiParams.userGuid is read at call time and fills the {userId} path segment.
        digitalIssuanceServiceAPI.activateDICardForAuthenticatedUser(
            apiParams.externalAppId,
            apiParams.userGuid,
            accessToken,
            encActivationRequest
        ).enqueue(ResponseCallback(activationCodeResponse))

        return activationCodeResponse
    }

    override fun cardOwnerVerificationForAuthenticatedUser(
        encVerificationRequest: BaseEncDataModel,
        accessToken: String
    ): LiveData<Resource<Unit>> {
        val ownerVerificationResponse: MutableLiveData<Resource<Unit>> = MutableLiveData()
        val call = digitalIssuanceServiceAPI.cardOwnerVerificationForAuthenticatedUser(
            apiParams.externalAppId,
            apiParams.userGuid,
            accessToken,
            encVerificationRequest
        )

        call.enqueue(ResponseCallback(ownerVerificationResponse))
        return ownerVerificationResponse
    }

    /**
     * Unlike the other authenticated calls, no userGuid is sent; the caller's RequestBody is
     * forwarded unchanged as the POST body.
     */
    override fun addDICardForAuthenticatedUser(
        emptyBody: RequestBody,
        accessToken: String
    ): LiveData<Resource<DIAuthCardDetails>> {
        val cardDetailsResponse: MutableLiveData<Resource<DIAuthCardDetails>> = MutableLiveData()
        digitalIssuanceServiceAPI.addDICardForAuthenticatedUser(
            apiParams.externalAppId,
            accessToken,
            emptyBody
        ).enqueue(ResponseCallback(cardDetailsResponse))

        return cardDetailsResponse
    }
}
