/*
 * Routes password and biometric logins through networkManager.loginService. Each request payload
 * is built with helpers inherited from BaseLoginRepository, and the device-authenticated token is
 * passed alongside it. All other login members are inherited unchanged, and the five injected
 * dependencies go straight to the base class.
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
import javax.inject.Inject

class LoginRepository @Inject constructor(
    manager: INetworkManager,
    apiParams: APIParams,
    sessionKeyManager: ISessionKeyManager,
    userRepository: UserRepository,
    dispatchers: CoroutineDispatcherProvider
) : BaseLoginRepository(
        manager,
        apiParams,
        sessionKeyManager,
        userRepository,
        dispatchers
) {
    companion object {
        /**
         * The simple class name, taken at runtime from the class object rather than hard-coded.
         */
        val TAG: String = LoginRepository::class.java.simpleName
    }

    /**
     * The request is built from the username and password, and deviceAuthenticatedToken goes as a
     * separate argument. The service's LiveData is returned with no extra mapping.
     */
    override fun loginUser(
            username: String,
            password: String,
            deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>> =
        networkManager.loginService.loginUserWithPassword(
                buildLoginTokenRequestEncryptedPaylod(username, password), deviceAuthenticatedToken)

    /**
     * The refresh token is wrapped with the true flag before sending, and SimLoginRepository
     * builds it the same way.
     */
    override fun loginBiometricUserWithRefreshToken(
            refreshToken: String,
            deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>> =
        networkManager.loginService.loginUserWithBioMetric(
                buildRefreshTokenRequestEncryptedPayload(
                        refreshToken,
                        true
                ), deviceAuthenticatedToken)

}
