/*
 * Starts the two token requests of the authorization-code flow. Each returns LiveData that
 * ResponseCallback fills once the enqueued Retrofit call finishes. Each call creates its own
 * MutableLiveData, so callers must observe the object they get back. The device authentication
 * token is sent as the Authorization header.
 */
package com.pelvinex.android.network.services.authorizationCode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.authorizationCode.model.AuthorizationCodeRequest
import com.pelvinex.android.network.utils.Resource

import javax.inject.Inject

class AuthorizationCodeServiceImpl @Inject constructor(private val authCodeServiceAPI: IAuthorizationCodeServicesAPI,
                                                       private val apiParams: APIParams) :
        IAuthorizationCodeService {

    /**
     * Form-posts the sign-in payload to the app-scoped token endpoint; only this path uses the
     * external app id from APIParams.
     */
    override fun getScopedAccessTokenFromXAuthCode(signInPayload: Map<String, String>, deviceAuthenticationToken: String?): LiveData<Resource<OAuthDetails>> {
        val resource = MutableLiveData<Resource<OAuthDetails>>()
        val apiBinding = authCodeServiceAPI.authenticateUsingXAuthCode(apiParams.getExternalAppId(),
                deviceAuthenticationToken,
                signInPayload)

        apiBinding.enqueue(ResponseCallback(resource))

        return resource
    }

    /**
     * Sends the request as a JSON body; no APIParams value is used here.
     */
    override fun getAccessTokenFromXAuthCode(authorizedCodeRequest: AuthorizationCodeRequest, deviceAuthenticationToken: String?): LiveData<Resource<OAuthDetails>> {

        val resource = MutableLiveData<Resource<OAuthDetails>>()
        val apiBinding = authCodeServiceAPI.exchangeXAuthCodeForAccessToken(authorizedCodeRequest,
                deviceAuthenticationToken)
        apiBinding.enqueue(ResponseCallback(resource))

        return resource

    }
}
