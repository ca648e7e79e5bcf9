/*
 * Implements the quick-access repository on top of BaseRepository and sends its network calls
 * through the network manager's quickAccess service. For a token refresh it builds a software
 * statement claimset from a tenancy context and a UEBA entry, and wraps it with the refresh token
 * in a login request. It then passes that request through the base class helper and sends the
 * helper's output together with the device token. Fetching payment instruments passes the access
 * token straight through.
 */
package com.pelvinex.android.vdca.quickaccess.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessResponse
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.SoftwareStatementClaimset
import com.pelvinex.android.network.core.TenancyContext
import com.pelvinex.android.network.core.UEBA_SOURCE
import com.pelvinex.android.network.core.Ueba
import com.pelvinex.android.network.services.login.models.LoginWithRefreshTokenRequest
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.login.repository.LoginRepository
import javax.inject.Inject

class QuickAccessRepository @Inject constructor(
    manager: INetworkManager,
    apiParams: APIParams,
    sessionKeyManager: ISessionKeyManager
) :
    BaseRepository(
        manager,
        apiParams, sessionKeyManager
    ), IQuickAccessRepository {

    override fun getAccessTokenUsingRefreshToken(
        refreshToken: String,
        deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>> {

        //softwareStatement claimset
        val tenancyContext = TenancyContext.Builder().build()
        // The UEBA id is read from the shared session singleton at call time, so it is whatever
        // dfpSessionId the session holds when the refresh is requested.
        val uebaBuilder = Ueba.Builder()
        uebaBuilder.withUebaSource(UEBA_SOURCE.THREAT_METRIX.name)
        uebaBuilder.withUebaId(VmcpAppData.getInstance().userSessionData.dfpSessionId)
        val softwareStatementClaimset = SoftwareStatementClaimset.Builder()
            .withTenancyContext(tenancyContext)
            .withUeba(uebaBuilder.build())
            .build()


        val requestBody = LoginWithRefreshTokenRequest.Builder()
            .withRefreshToken(refreshToken)
            .withSoftwareStatmentClaimSet(softwareStatementClaimset)
            .build()

        // The request body carries the refresh token, so it is not logged
        Log.v(
            LoginRepository.TAG,
            "Refresh Token Request"
        )

        // The request body is not sent as built; the helper's output replaces it as the payload of
        // the refresh call.
        val jweObject = encryptObjectIntoPayloadWithIdentityKey(requestBody)
        return networkManager.quickAccess.getAccessTokenUsingRefreshToken(
            deviceAuthenticatedToken,
            jweObject
        )
    }

    companion object {
        val TAG: String = QuickAccessRepository::class.java.simpleName
    }

    /**
     * This call has no request body or claimset; only the access token is forwarded.
     */
    override fun getQuickAccessPaymentInstrument(accessToken: String): LiveData<Resource<QuickAccessResponse>> {
        return networkManager.quickAccess.getQuickAccessPaymentInstrument(accessToken)
    }
}
