/*
 * Implements the PIN service over the Retrofit API: each method fills the token, app id and user
 * GUID from the injected APIParams, enqueues the call, and returns at once a LiveData that
 * ResponseCallback fills later. No state is kept between calls, so the methods may be called in
 * any order.
 */
package com.pelvinex.android.network.services.pinmanagement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.pinmanagement.models.CreatePin
import com.pelvinex.android.network.services.pinmanagement.models.EditPin
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings
import com.pelvinex.android.network.utils.Resource

import javax.inject.Inject

import kotlin.Unit

class PinManagementServiceImpl @Inject constructor(
    private val pinManagementServicesAPI: IPinManagementServicesAPI,
    private val apiParams: APIParams) : IPinManagementService {

    override fun getCardPinSettings(panId: String): LiveData<Resource<PinSettings>> {
        // A fresh LiveData per call, so observers of one request never see another's result; it
        // holds no value until the callback sets one.
        val liveData = MutableLiveData<Resource<PinSettings>>()
        // APIParams is read on every call, so a changed token or user is picked up by the next
        // request without rebuilding this service.
        pinManagementServicesAPI.getCardPinSettings(apiParams.accessToken,
                apiParams.externalAppId,
                apiParams.userGuid,
                panId)
                .enqueue(ResponseCallback(liveData))
        return liveData
    }

    override fun createCardPin(panId: String, requestBody: CreatePin): LiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()
        pinManagementServicesAPI.createCardPin(
            apiParams.accessToken,
            apiParams.externalAppId,
            apiParams.userGuid,
            panId,
            requestBody
        )
            .enqueue(ResponseCallback(liveData))
        return liveData
    }

    override fun editCardPin(panId: String, requestBody: EditPin): LiveData<Resource<Unit>> {
        val liveData = MutableLiveData<Resource<Unit>>()
        pinManagementServicesAPI.editCardPin(
            apiParams.accessToken,
            apiParams.externalAppId,
            apiParams.userGuid,
            panId,
            requestBody
        )
            .enqueue(ResponseCallback(liveData))
        return liveData
    }

}
