/*
 * Declares the login contract: password, passcode, refresh-token and biometric sign-in, plus
 * helpers for device ids, cached OAuth details, the remembered user name and the payment
 * aggregate. Most login calls return LiveData of a Resource for observers, while the suspend ones
 * return the Resource directly.
 */
package com.pelvinex.android.vdca.login.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.analytics.event.constants.UserFlow
import com.pelvinex.android.common.rest.model.aggregate.UserPaymentInstrumentAggregate
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.utils.Resource

interface ILoginRepository {

    fun getGCMRegistrationId(): String
    fun getDdtDeviceId(): String
    suspend fun getUserPaymentInstrumentAggregate(userGuid: String): Resource<UserPaymentInstrumentAggregate>
    fun isSameUserReLoggingIn(currentLoggedInUserGuid: String): Boolean
    fun cacheOauthDetails(oAuthDetails: OAuthDetails?)
    fun getRefreshToken(): String
    /**
     * Callers observe the returned LiveData for the outcome, unlike
     * loginUserWithRefreshTokenAsync, which suspends and returns the Resource directly.
     */
    fun loginUser(
            username: String,
            password: String,
            deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>>

    fun loginWithPasscode(
        username: String?,
        passcode: String,
        accessToken: String?
    ): LiveData<Resource<OAuthDetails>>

    suspend fun loginUserWithRefreshTokenAsync(
            refreshToken: String?,
            deviceAuthenticatedToken: String?
    ): Resource<OAuthDetails>

    fun getRememberedUserName(): String
    fun setRememberedUserName(username: String)
    /**
     * Accepts null OAuth details but must still return a non-null String.
     */
    fun getUserGuid(oAuthDetails: OAuthDetails?): String

    fun setUserFlow(userFlow: UserFlow)
    fun deletePreviouslyLoggedonUserData()
    fun loginBiometricUserWithRefreshToken(
            refreshToken: String,
            deviceAuthenticatedToken: String
    ): LiveData<Resource<OAuthDetails>>
}
