/*
 * Contract for quick-access calls: fetching payment instruments with an access token, and
 * exchanging a device token plus an encrypted payload for new OAuth details, with both results
 * delivered through LiveData.
 */
package com.pelvinex.android.network.services.quickaccess

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessResponse
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.utils.Resource

interface IQuickAccess {
    fun getQuickAccessPaymentInstrument(accessToken: String): LiveData<Resource<QuickAccessResponse>>
    fun getAccessTokenUsingRefreshToken(
        deviceAuthenticationToken: String, encryptedData: BaseEncARMDataModel
    ): LiveData<Resource<OAuthDetails>>
}
