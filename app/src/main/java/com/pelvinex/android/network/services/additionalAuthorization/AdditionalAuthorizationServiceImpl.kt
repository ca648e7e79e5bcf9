/*
 * Turns the two Retrofit probe calls into LiveData results. Each method creates a fresh
 * MutableLiveData and enqueues the call asynchronously. It passes that live data to
 * ResponseCallback, which receives the response, and it returns at once. Observers therefore see a
 * value only after the network call finishes.
 */
package com.pelvinex.android.network.services.additionalAuthorization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.utils.Resource

import javax.inject.Inject

class AdditionalAuthorizationServiceImpl @Inject constructor(private val additionalAuthorizationServicesAPI: IAdditionalAuthorizationServicesAPI, private val apiParams: APIParams) : IAdditionalAuthorizationService {


    override fun resolveProbe(encryptedProbeRequest: BaseEncARMDataModel,
                              scopedAccessToken: String): LiveData<Resource<OAuthDetails>> {

        // A new holder is made per call, so two probes in flight never share a result.
        val probeResponseLiveData = MutableLiveData<Resource<OAuthDetails>>()
        // The token is passed through unchanged as the Authorization header.
        additionalAuthorizationServicesAPI.probe(scopedAccessToken,encryptedProbeRequest)
                .enqueue(ResponseCallback(probeResponseLiveData))
        return probeResponseLiveData
    }

    override fun reIssuanceProbe(encryptedProbeReIssuanceRequest: BaseEncARMDataModel, scopedAccessToken: String): LiveData<Resource<OAuthDetails>> {
        // Same flow as resolveProbe, but it targets the reissuance endpoint.
        val probeResponseLiveData = MutableLiveData<Resource<OAuthDetails>>()
        additionalAuthorizationServicesAPI.probeReIssuance(scopedAccessToken,encryptedProbeReIssuanceRequest)
                .enqueue(ResponseCallback(probeResponseLiveData))
        return probeResponseLiveData
    }

}
