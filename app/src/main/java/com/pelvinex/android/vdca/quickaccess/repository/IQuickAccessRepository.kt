/*
 * Declares the two quick-access calls, each returned as an observable Resource: exchanging a
 * refresh token plus a device token for OAuth details, and fetching payment instruments with an
 * access token.
 */
package com.pelvinex.android.vdca.quickaccess.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessResponse
import com.pelvinex.android.network.utils.Resource

interface IQuickAccessRepository {
    fun getAccessTokenUsingRefreshToken(
        refreshToken: String,
        deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>>

    fun getQuickAccessPaymentInstrument(
        accessToken: String
    ): LiveData<Resource<QuickAccessResponse>>
}
