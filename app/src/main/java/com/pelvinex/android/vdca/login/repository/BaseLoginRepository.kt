/*
 * Builds encrypted login requests for passcode, password and refresh-token sign-in, and stores the
 * OAuth details that come back in the shared singletons VmcpAppData and RememberedData. Subclasses
 * implement loginUser and loginBiometricUserWithRefreshToken, and can reuse the public
 * build...Payload helpers to make their request bodies. After a login succeeds, cacheOauthDetails
 * runs three steps in a fixed order: the fingerprint memory, then session and API state, then the
 * app-rating counters. The suspend methods run their network calls on the IO dispatcher, and the
 * aggregate fetch replaces the user's cached cards.
 */
package com.pelvinex.android.vdca.login.repository

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.pelvinex.android.common.CommonModuleManager
import com.pelvinex.android.common.analytics.event.constants.UserFlow
import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.aggregate.UserPaymentInstrumentAggregate
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.SoftwareStatementClaimset
import com.pelvinex.android.network.core.TenancyContext
import com.pelvinex.android.network.core.UEBA_SOURCE
import com.pelvinex.android.network.core.Ueba
import com.pelvinex.android.network.services.BaseEncARMDataModel
import com.pelvinex.android.network.services.login.models.LoginRequest
import com.pelvinex.android.network.services.login.models.LoginWithRefreshTokenRequest
import com.pelvinex.android.network.services.login.models.PASSWORD_TYPE
import com.pelvinex.android.network.services.login.models.USERNAME_TYPE
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.services.TokenLifecycleService
import kotlinx.coroutines.withContext

/**
 * networkManager, used throughout, is inherited from BaseRepository; dispatchers is used only to
 * move the suspend calls onto the IO dispatcher.
 */
abstract class BaseLoginRepository(
    manager: INetworkManager,
    apiParams: APIParams,
    sessionKeyManager: ISessionKeyManager,
    val userRepository: UserRepository,
    private val dispatchers: CoroutineDispatcherProvider
) : BaseRepository(manager, apiParams, sessionKeyManager), ILoginRepository {

    /**
     * username and accessToken are force-unwrapped, so a null throws NullPointerException before
     * any request is built or sent; the request asks only for the "token" response type, unlike
     * the password flow.
     */
    override fun loginWithPasscode(username: String?, passcode: String, accessToken: String?): LiveData<com.pelvinex.android.network.utils.Resource<OAuthDetails>> {

        val tenancyContext = TenancyContext.Builder().build()
        // The UEBA id is read from current session data at call time, so the device-fingerprint
        // session id must already be set when login starts.
        val ueba = Ueba.Builder().withUebaSource(UEBA_SOURCE.THREAT_METRIX.name)
            .withUebaId(VmcpAppData.getInstance().userSessionData.dfpSessionId)
            .build()
        val softwareStatementClaimset = SoftwareStatementClaimset.Builder().withTenancyContext(tenancyContext).withUeba(ueba).build()
        val loginRequest = LoginRequest.Builder().withUsername(username!!).withPassword(passcode).withUserNameType(USERNAME_TYPE.TOKEN.name)
            .withPasswordType(PASSWORD_TYPE.PASSCODE.name).withSoftwareStatementClaimSet(softwareStatementClaimset).addResponseType("token")
            .build()
        Log.v(TAG, " Login Passcode Request")
        // The request is encrypted with the identity key, and the access token travels as a
        // separate argument to the service.
        val networkEncryptionObfuscationModel = encryptObjectIntoPayloadWithIdentityKey(loginRequest)
        return networkManager.loginService.loginUserWithPasscode(networkEncryptionObfuscationModel, accessToken!!)
    }

    /**
     * Returns the value written by rememberLoginForFingerprint or storeOauthDetails during an
     * earlier cacheOauthDetails call.
     */
    override fun getRefreshToken(): String {
        return RememberedData.getLastLoggedOnUserRefreshToken()
    }

    /**
     * A null argument throws at the first step, so nothing is cached; the fingerprint step clears
     * and rewrites the remembered guid and token before storeOauthDetails writes them again and
     * updates the session.
     */
    override fun cacheOauthDetails(oAuthDetails: OAuthDetails?) {
        rememberLoginForFingerprint(oAuthDetails!!)
        storeOauthDetails(oAuthDetails)
        setFlagsforAppRateReview()
    }

    override fun getUserGuid(oAuthDetails: OAuthDetails?): String {
        return oAuthDetails!!.getUserGuid()
    }

    /**
     * True only when a stored guid exists, is not the literal "UNDEFINED", and equals the
     * argument; for example stored "abc" with current "abc" gives true, while stored "UNDEFINED"
     * gives false even when current is "UNDEFINED".
     */
    override fun isSameUserReLoggingIn(currentLoggedInUserGuid: String): Boolean {
        val userGuid = RememberedData.getLastLoggedOnUser()
        if (!TextUtils.isEmpty(userGuid) && ("UNDEFINED" != userGuid && currentLoggedInUserGuid == userGuid)) {
            Log.v(LoginRepository.TAG, "isSameUserReLoggingIn :: true")
            return true
        }
        return false
    }

    override fun deletePreviouslyLoggedonUserData() {
        FeaturesUtil.isPaymentsSupported()
    }

    abstract override fun loginUser(username: String, password: String, deviceAuthenticatedToken: String): LiveData<Resource<OAuthDetails>>

    /**
     * Requests both an access token and a refresh token response type, so the result can supply
     * the refresh token that cacheOauthDetails remembers for later refresh-token login.
     */
    fun buildLoginTokenRequestEncryptedPaylod(username: String, password: String): BaseEncARMDataModel {
        val tenancyContext = TenancyContext.Builder().build()
        val ueba = Ueba.Builder().withUebaSource(UEBA_SOURCE.THREAT_METRIX.name)
            .withUebaId(VmcpAppData.getInstance().userSessionData.dfpSessionId)
            .build()

        val softwareStatementClaimset = SoftwareStatementClaimset.Builder().withTenancyContext(tenancyContext).withUeba(ueba).build()
        val loginRequest = LoginRequest.Builder().withUsername(username).withPassword(password).addResponseType("token")
            .addResponseType("urn:ext:params:oauth:response-type:refresh_token")
            .withSoftwareStatementClaimSet(softwareStatementClaimset)
            .build()

        Log.v(LoginRepository.TAG, " Login with Password Request")

        return encryptObjectIntoPayloadWithIdentityKey(loginRequest)
    }

    /**
     * refreshToken is force-unwrapped inside the IO context, and isBiometricLogin is false, so no
     * local auth level is sent; the service's Resource is returned as is, whether it reports
     * success or failure.
     */
    override suspend fun loginUserWithRefreshTokenAsync(refreshToken: String?, deviceAuthenticatedToken: String?): Resource<OAuthDetails> {
        return withContext(dispatchers.io()) {
            val encModel = buildRefreshTokenRequestEncryptedPayload(refreshToken!!, false)
            networkManager.loginService.loginUserWithRefreshToken(
                encModel,
                deviceAuthenticatedToken
            )
        }
    }

    abstract override fun loginBiometricUserWithRefreshToken(refreshToken: String, deviceAuthenticatedToken: String): LiveData<Resource<OAuthDetails>>

    /**
     * When isBiometricLogin is true the request carries local auth level "FINGERPRINT"; otherwise
     * that field is left unset on the builder.
     */
    fun buildRefreshTokenRequestEncryptedPayload(refreshToken: String, isBiometricLogin: Boolean): BaseEncARMDataModel {

        val tenancyContext = TenancyContext.Builder().build()
        val ueba = Ueba.Builder().withUebaSource(UEBA_SOURCE.THREAT_METRIX.name)
            .withUebaId(VmcpAppData.getInstance().userSessionData.dfpSessionId)
            .build()

        val softwareStatementClaimset = SoftwareStatementClaimset.Builder().withTenancyContext(tenancyContext).withUeba(ueba).build()
        val loginWithRefreshTokenRequestBuilder = LoginWithRefreshTokenRequest.Builder().withRefreshToken(refreshToken).withSoftwareStatmentClaimSet(softwareStatementClaimset)
        if (isBiometricLogin) {
            loginWithRefreshTokenRequestBuilder.withLocalAuthLevel("FINGERPRINT")
        }

        val loginWithRefreshTokenRequest = loginWithRefreshTokenRequestBuilder.build()
        Log.v(LoginRepository.TAG, " Login With Refresh Token Request")
        return encryptObjectIntoPayloadWithIdentityKey(loginWithRefreshTokenRequest)
    }

    /**
     * The session always gets the full details; the guid is stored only when valid, and the
     * refresh token only when it is non-empty for the current consumer flag, so an empty token
     * never overwrites a stored one.
     */
    private fun storeOauthDetails(oAuthDetails: OAuthDetails) {
        VmcpAppData.getInstance().userSessionData.setoAuthDetails(oAuthDetails)
        if (oAuthDetails.isUserGuidValid) {
            RememberedData.setLastLoggedOnUserGuid(oAuthDetails.userGuid)
            VmcpAppData.getInstance().userOwnedData.userGuid = oAuthDetails.userGuid
        }

        val consumer = RememberedData.isConsumer()
        if (!TextUtils.isEmpty(oAuthDetails.getRefreshToken(consumer))) {
            RememberedData.setLastLoggedOnUserRefreshToken(oAuthDetails.getRefreshToken(consumer))
        }

        // Runs last, after the session and remembered data are updated, so later requests built
        // from APIParams use the new details.
        updateAPIParamsWithOauthDetails(oAuthDetails)
    }

    /**
     * Acts only when the refresh token is non-empty and the guid is valid: it removes the old
     * pair, writes the new one, marks fingerprint login as available and resets passcode attempts
     * for the guid just stored. Otherwise it returns false and leaves remembered data untouched;
     * cacheOauthDetails ignores the result.
     */
    private fun rememberLoginForFingerprint(oauthDetails: OAuthDetails): Boolean {
        val consumer = RememberedData.isConsumer()
        if (!TextUtils.isEmpty(oauthDetails.getRefreshToken(consumer))) {
            if (oauthDetails.isUserGuidValid) {
                RememberedData.removeLastLoggedOnUserGuid()
                RememberedData.removeLastLoggedOnUserRefreshToken()
                RememberedData.setLastLoggedOnUserRefreshToken(oauthDetails.getRefreshToken(consumer))
                RememberedData.setAppCapableForFingerPrint(true)
                RememberedData.setLastLoggedOnUserGuid(oauthDetails.getUserGuid())
                RememberedData.resetPasscodeAttemptsRemainForUser(RememberedData.getLastLoggedOnUser())
                return true
            }
        }
        return false
    }

    fun setFlagsforAppRateReview() {
        // The login count goes up by one on every call, including repeat logins by the same user.
        RememberedData.setNumberofTimesUserLoggedin(RememberedData.getNumberofTimesUserLoggedin() + 1)
        val appVersion = RememberedData.getAppVersion()
        // On an upgrade the rating flags are cleared and the current version name is stored, so
        // the upgrade is detected only once per version.
        if (Utility.isAppversionUpgraded(appVersion)) {
            clearAppRateReviewFlags()
            RememberedData.setAppVersion(Utility.getAppVersionName())
        }

        if (RememberedData.isRemindMeLater()) {
            RememberedData.setRemindMeLaterDays(Utility.computeElapsedDays(RememberedData.getRemindMeLaterStartTime()))
        }

        // A stored value of 0 means no first-login time exists yet, so the current time is saved;
        // on later calls the days elapsed since that time are saved instead.
        val timeInMilliseconds = RememberedData.getFirstLoggedInTime()
        if (timeInMilliseconds == 0L) {
            RememberedData.setFirstLoggedInTime(System.currentTimeMillis())
        } else {
            RememberedData.setNumberofDaysUserRegistered(Utility.computeElapsedDays(timeInMilliseconds))
        }
    }

    /**
     * Removes the shown flag, the remind-me-later flag and its start time;
     * setFlagsforAppRateReview calls this when it detects an app upgrade.
     */
    fun clearAppRateReviewFlags() {
        RememberedData.removeIsAppRateReviewAlreadyShown()
        RememberedData.removeIsRemindMeLater()
        RememberedData.removeRemindMeLaterStartTime()
    }

    override fun getRememberedUserName(): String {
        return RememberedData.getRememberedUsername()
    }

    override fun setRememberedUserName(username: String) {
        RememberedData.setRememberedUsername(username)
    }

    override fun getDdtDeviceId(): String {
        return RememberedData.getDdtDeviceId()
    }

    override fun getGCMRegistrationId(): String {
        return RememberedData.getGcmRegistrationId()
    }

    override fun setUserFlow(userFlow: UserFlow) {
        VmcpAppData.getInstance().userSessionData.userFlow = userFlow
    }

    fun startAccessTokenLifecycleService(expiresIn: Long) {

        // The creation time and expiry are written to the shared handler before the service is
        // started, so both values are in place when it begins.
        VmcpAppData.getInstance().tokenLifecycleHandler.let {
            it.setTimeTokenCreated(System.currentTimeMillis())
            it.setTokenExpiresIn(expiresIn)
        }
        val intent = Intent(CommonModuleManager.getContext(), TokenLifecycleService::class.java)
        CommonModuleManager.getContext().startService(intent)
    }

    /**
     * The aggregate result is returned unchanged either way; on failure or null data the cached
     * user and cards are left as they were.
     */
    override suspend fun getUserPaymentInstrumentAggregate(userGuid: String): Resource<UserPaymentInstrumentAggregate> {
        return withContext(dispatchers.io()) {
            val aggregate = networkManager.aggregateService.getAggregate()

            if (aggregate.isSuccess && aggregate.data != null) {

                val userOwnedData = userRepository.getUserOwnedData()

                // The cached user is replaced only when the aggregate includes one; otherwise the
                // previous user object stays.
                aggregate.data?.vUser?.let {
                    userOwnedData.user = it
                }
                // Cards are cleared before the loop, so cards no longer returned are dropped, and
                // a null or empty instrument list leaves the cache with no cards.
                userOwnedData.clearCards()
                aggregate.data?.paymentInstruments?.forEach { paymentInstrument ->
                    // Cards whose detail lookup returned an error are skipped
                    if (paymentInstrument.paymentInstrumentDetail.error == null) {
                        userOwnedData.setCardsAccountBalances(paymentInstrument.panGuid, paymentInstrument.paymentInstrumentDetail)
                    }
                }
            }
            aggregate
        }
    }

    companion object {
        /**
         * Used by loginWithPasscode's log line; the other log calls use LoginRepository.TAG.
         */
        private val TAG = BaseLoginRepository::class.java.simpleName
    }
}
