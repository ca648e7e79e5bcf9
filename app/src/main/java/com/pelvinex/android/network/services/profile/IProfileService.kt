/*
 * Declares the profile operations the app exposes to callers, each taking an encrypted request
 * body plus an authorization token. Each returns LiveData wrapping a Resource, so callers observe
 * the outcome rather than wait on the call.
 */
package com.pelvinex.android.network.services.profile

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource

interface IProfileService {

    fun forgotUsername(encryptedRequest: BaseEncDataModel, deviceAuthenticationToken: String): LiveData<Resource<Unit>>

    /**
     * The only operation here whose Resource carries a payload, the OAuthDetails returned by the
     * server.
     */
    fun identityPromise(encryptedRequest: BaseEncARMDataModel, deviceAuthenticationToken: String)
            : LiveData<Resource<OAuthDetails>>

    fun resetCredentials(encryptedRequest: BaseEncARMDataModel, scopedAccessToken: String)
            : LiveData<Resource<Unit>>

    fun changePassword(encryptedRequest: BaseEncARMDataModel, accessToken: String)
            : LiveData<Resource<Unit>>
}
