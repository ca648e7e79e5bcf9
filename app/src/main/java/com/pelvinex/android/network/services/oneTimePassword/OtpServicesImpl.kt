/*
 * Adapts the Retrofit OTP endpoints into LiveData for callers. Each method builds a fresh
 * MutableLiveData and fills the Authorization header and path ids from the injected APIParams. It
 * then enqueues the call with a ResponseCallback that holds that LiveData, and returns the
 * LiveData at once. The methods share no state beyond the two injected objects.
 */
package com.pelvinex.android.network.services.oneTimePassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.services.cbp.models.GetTermsResponse
import com.pelvinex.android.network.services.oneTimePassword.models.GenerateOtpRequestBody
import com.pelvinex.android.network.services.oneTimePassword.models.RequestOtpMethodsResponse
import com.pelvinex.android.network.utils.Resource

import javax.inject.Inject

class OtpServicesImpl @Inject constructor(
    private val otpServicesAPI: IOtpServicesAPI,
    private val apiParams: APIParams
) : IOtpServices {

    /**
     * APIParams values are read each time a method runs, not captured when this class is
     * constructed.
     */
    override fun getSmsTerms(panId : String): LiveData<Resource<GetTermsResponse>> {
        // A new LiveData is made per call, so separate requests never share results. Observing the
        // LiveData from an earlier call will not show a later request.
        val data = MutableLiveData<Resource<GetTermsResponse>>()
        // Retrofit's enqueue runs the request asynchronously, so data is returned below before any
        // response arrives. Callers get the result only by observing it.
        otpServicesAPI.getTerms(
            apiParams.accessToken,
            apiParams.externalAppId,
            panId
        ).enqueue(ResponseCallback(data))
        return data
    }

    override fun requestOtpMethods(panId : String, eventType: String): LiveData<Resource<RequestOtpMethodsResponse>> {
        val data = MutableLiveData<Resource<RequestOtpMethodsResponse>>()
        otpServicesAPI.requestOtpMethods(
            apiParams.accessToken,
            apiParams.externalAppId,
            apiParams.userGuid,
            panId,
            eventType
        ).enqueue(ResponseCallback(data))
        return data
    }

    override fun generateOtp(panId: String, requestBody: GenerateOtpRequestBody): LiveData<Resource<Unit>> {
        val data = MutableLiveData<Resource<Unit>>()
        otpServicesAPI.generateOtp(
            apiParams.accessToken,
            apiParams.externalAppId,
            apiParams.userGuid,
            panId,
            requestBody
        ).enqueue(ResponseCallback(data))
        return data
    }

    /**
     * The encrypted body is passed through unchanged, and this layer does no encryption. Callers
     * must supply a BaseEncDataModel that is already built.
     */
    override fun validateOtp(panId: String, encryptedRequestBody: BaseEncDataModel): LiveData<Resource<Unit>> {
        val data = MutableLiveData<Resource<Unit>>()
        otpServicesAPI.validateOtp(
            apiParams.accessToken,
            apiParams.externalAppId,
            apiParams.userGuid,
            panId,
            encryptedRequestBody
        ).enqueue(ResponseCallback(data))
        return data
    }
}
