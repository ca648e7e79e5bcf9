/*
 * Contract for the two probe operations. Each takes an encrypted request and a scoped access token
 * and returns LiveData that will carry the OAuth details.
 */
package com.pelvinex.android.network.services.additionalAuthorization

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.utils.Resource

interface IAdditionalAuthorizationService {

    /**
     * resolveProbe sends a first probe, and reIssuanceProbe sends its reissuance request.
     */
    fun resolveProbe(encryptedProbeRequest: BaseEncARMDataModel, scopedAccessToken: String): LiveData<Resource<OAuthDetails>>

    fun reIssuanceProbe(encryptedProbeRequest: BaseEncARMDataModel, scopedAccessToken: String): LiveData<Resource<OAuthDetails>>

}
