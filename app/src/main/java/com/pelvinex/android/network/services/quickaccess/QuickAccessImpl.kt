/*
 * Wraps the quick-access Retrofit calls so that each returns a fresh LiveData immediately while
 * the request runs asynchronously through ResponseCallback. The instrument lookup takes the app ID
 * and user GUID from APIParams, while the token refresh uses only its own arguments.
 */
package com.pelvinex.android.network.services.quickaccess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessResponse
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject

class QuickAccessImpl @Inject constructor(
    private val quickAccessApi: IQuickAccessAPI,
    private val apiParams: APIParams
) :
    IQuickAccess {

    override fun getQuickAccessPaymentInstrument(accessToken: String): LiveData<Resource<QuickAccessResponse>> {
        val quickAccessResponse = MutableLiveData<Resource<QuickAccessResponse>>()
        val externalAppId = apiParams.externalAppId
        // Both IDs are read from APIParams at call time; unlike the other services here, this API
        // takes the token last.
        val userGuid = apiParams.userGuid
        quickAccessApi.getQuickAccessPaymentInstruments(externalAppId, userGuid, accessToken)
            .enqueue(ResponseCallback(quickAccessResponse))
        return quickAccessResponse
    }

    override fun getAccessTokenUsingRefreshToken(
        deviceAuthenticationToken: String, encryptedData: BaseEncARMDataModel
    ): LiveData<Resource<OAuthDetails>> {
        // A new MutableLiveData is created per call, so concurrent refreshes never share one
        // result holder.
        val quickAccessResponse = MutableLiveData<Resource<OAuthDetails>>()
        quickAccessApi.getAccessTokenUsingRefreshToken(deviceAuthenticationToken, encryptedData)
            .enqueue(ResponseCallback(quickAccessResponse))
        return quickAccessResponse
    }
}
