/*
 * Exchanges an authorization code for OAuth details through the authorization-code service of the
 * network manager passed to BaseRepository. Both overloads build the same claim set: an empty
 * tenancy context plus a Ueba block tagged THREAT_METRIX and carrying the current dfpSessionId.
 * They differ only in the service method they call and the arguments they pass to it. Callers
 * observe the returned LiveData for a Resource wrapping OAuthDetails.
 */
package com.pelvinex.android.vdca.authorizationCode.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.SoftwareStatementClaimset
import com.pelvinex.android.network.core.TenancyContext
import com.pelvinex.android.network.core.UEBA_SOURCE
import com.pelvinex.android.network.core.Ueba
import com.pelvinex.android.network.services.authorizationCode.model.AuthorizationCodeRequest
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import javax.inject.Inject

/**
 * Authorized Code Repository created to handle the authCode data.
 *
 */
class AuthorizedCodeRepository @Inject constructor(manager: INetworkManager, apiParams: APIParams,
                                                   sessionKeyManager: ISessionKeyManager) : BaseRepository(manager, apiParams, sessionKeyManager), IAuthorizedCodeRepository {

    companion object {
        /**
         * Log tag taken from the class's simple name, shared by both overloads.
         */
        val TAG = AuthorizedCodeRepository::class.java.simpleName
    }

    /**
     * Exchange authorization code for an access token
     *
     * @param xAuthCode authorization code to exchange
     * @param signInPayload sign in payload
     * @param deviceAuthenticationToken device authentication token
     * @return live data with the resulting OAuth details.
     */
    override fun exchangeXAuthCodeForAccessToken(xAuthCode: String, signInPayload: MutableMap<String, String>,
                                                 deviceAuthenticationToken: String?): LiveData<Resource<OAuthDetails>> {
        // No builder options are set, so the tenancy context carries only the builder's defaults.
        val tenancyContext = TenancyContext.Builder().build()
        // The Ueba id is read from the app-wide session data singleton each time this method runs,
        // so it reflects whichever dfpSessionId is current at the moment of the call.
        val ueba = Ueba.Builder().apply { withUebaSource(UEBA_SOURCE.THREAT_METRIX.name); withUebaId(VmcpAppData.getInstance().userSessionData.dfpSessionId) }.build()
        val softwareStatementClaimset = SoftwareStatementClaimset.Builder()
            .withTenancyContext(tenancyContext)
            .withUeba(ueba)
            .build()

        // The grant type string is the same literal in both overloads, so a change must be made in
        // both places.
        val authorizationCodeRequest = AuthorizationCodeRequest.Builder()
            .withGrantType("authorized_authorization_code")
            .withCode(xAuthCode)
            .withSoftwareStatmentClaimSet(softwareStatementClaimset)
            .build()
        Log.v(TAG, "Authorized Code Request :: $authorizationCodeRequest")
        // The scoped service call receives the sign-in payload map and the optional device
        // authentication token.
        return networkManager.authorizationCodeService.getScopedAccessTokenFromXAuthCode(signInPayload, deviceAuthenticationToken)
    }

    /**
     * This overload takes no sign-in payload and ends in the unscoped service call.
     */
    override fun exchangeXAuthCodeForAccessToken(xAuthCode: String, deviceAuthenticationToken: String?): LiveData<Resource<OAuthDetails>> {
        val tenancyContext = TenancyContext.Builder().build()
        val ueba = Ueba.Builder().apply { withUebaSource(UEBA_SOURCE.THREAT_METRIX.name); withUebaId(VmcpAppData.getInstance().userSessionData.dfpSessionId) }.build()
        val softwareStatementClaimset = SoftwareStatementClaimset.Builder()
            .withTenancyContext(tenancyContext)
            .withUeba(ueba)
            .build()
        val authorizationCodeRequest = AuthorizationCodeRequest.Builder()
            .withCode(xAuthCode)
            .withGrantType("authorized_authorization_code")
            .withSoftwareStatmentClaimSet(softwareStatementClaimset)
            .build()
        Log.v(TAG, "Authorized Code Request :: $authorizationCodeRequest")
        // The built request and the optional device token go to the service, whose LiveData is
        // returned as is.
        return networkManager.authorizationCodeService.getAccessTokenFromXAuthCode(authorizationCodeRequest, deviceAuthenticationToken)

    }
}
