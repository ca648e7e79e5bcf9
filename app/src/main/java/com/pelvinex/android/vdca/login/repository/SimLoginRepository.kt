/*
 * Mirrors LoginRepository but sends both overridden logins through networkManager.simLoginService,
 * with the same payload building and token forwarding. It has no @Inject constructor, so whoever
 * creates it must pass all five dependencies explicitly.
 */
package com.pelvinex.android.vdca.login.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.success.respository.UserRepository

/**
 * Login repository that sends login requests through the sim login service.
 */
class SimLoginRepository(
        manager: INetworkManager,
        apiParams: APIParams,
        sessionKeyManager: ISessionKeyManager,
        userRepository: UserRepository,
        dispatchers: CoroutineDispatcherProvider
) : BaseLoginRepository(manager, apiParams, sessionKeyManager, userRepository, dispatchers) {

    override fun loginUser(
            username: String,
            password: String,
            deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>> {
        // Builds the same request as LoginRepository.loginUser, and only the receiving service
        // differs.
        return networkManager.simLoginService.loginUserWithPassword(
                buildLoginTokenRequestEncryptedPaylod(username, password), deviceAuthenticatedToken)
    }

    override fun loginBiometricUserWithRefreshToken(
            refreshToken: String,
            deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>> {
        // The refresh-token payload uses the same true flag as the non-sim variant.
        return networkManager.simLoginService.loginUserWithBioMetric(
                buildRefreshTokenRequestEncryptedPayload(refreshToken, true),
                deviceAuthenticatedToken
        )
    }

}
