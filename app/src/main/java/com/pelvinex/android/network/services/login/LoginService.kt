/*
 * Sets out the login flows. Three of them start a request and return LiveData that receives the
 * outcome later as a Resource. The refresh-token flow instead suspends until it has a Resource,
 * and each implementation picks which endpoints back each flow.
 */
package com.pelvinex.android.network.services.login

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.utils.Resource

interface LoginService {
    fun loginUserWithPassword(
        encrypted: BaseEncARMDataModel, deviceAuthenticationToken: String
    ): LiveData<Resource<OAuthDetails>>

    fun loginUserWithBioMetric(
        encryptedData: BaseEncARMDataModel, deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>>

    fun loginUserWithPasscode(
        encrypted: BaseEncARMDataModel,
        deviceAuthenticationToken: String
    ): LiveData<Resource<OAuthDetails>>


    suspend fun loginUserWithRefreshToken(
        encryptedData: BaseEncARMDataModel?,
        deviceAuthenticatedToken: String?
    ): Resource<OAuthDetails>

}
