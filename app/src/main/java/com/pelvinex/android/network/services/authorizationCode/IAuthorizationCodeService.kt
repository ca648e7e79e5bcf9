/*
 * Contract for turning an authorization code into OAuthDetails, either from a request object or
 * from a form payload. Results arrive asynchronously as LiveData wrapped in Resource.
 */
package com.pelvinex.android.network.services.authorizationCode

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.services.authorizationCode.model.AuthorizationCodeRequest
import com.pelvinex.android.network.utils.Resource

interface IAuthorizationCodeService {
    fun getAccessTokenFromXAuthCode(authorizeCodeRequest: AuthorizationCodeRequest, deviceAuthenticationToken: String?): LiveData<Resource<OAuthDetails>>

    fun getScopedAccessTokenFromXAuthCode(signInPayload: Map<String, String>, deviceAuthenticationToken: String?): LiveData<Resource<OAuthDetails>>
}
