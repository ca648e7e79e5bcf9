/*
 * Declares two ways to exchange an authorization code for OAuth details, each returning LiveData
 * of a Resource. The only difference is whether a mutable sign-in payload map is supplied.
 */
package com.pelvinex.android.vdca.authorizationCode.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.utils.Resource

interface IAuthorizedCodeRepository {
    fun exchangeXAuthCodeForAccessToken(xAuthCode: String, signInPayload: MutableMap<String, String>, deviceAuthenticationToken: String?): LiveData<Resource<OAuthDetails>>

    fun exchangeXAuthCodeForAccessToken(xAuthCode: String, deviceAuthenticationToken: String?): LiveData<Resource<OAuthDetails>>
}
