package com.pelvinex.android.vdca.sim

import com.pelvinex.android.common.CommonModuleManager
import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.sim.model.SimRegistrationStatus
import com.pelvinex.android.vdca.sim.model.SimUserType
import com.pelvinex.android.vdca.success.respository.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class SimRepository @Inject constructor(
    manager: INetworkManager,
    apiParams: APIParams,
    sessionKeyManager: ISessionKeyManager,
    private val userRepository: UserRepository,
    private val dispatchers: CoroutineDispatcherProvider
) : BaseRepository(manager, apiParams, sessionKeyManager), ISimRepository {

    /**
     * @return true if the single identity management feature is supported.
     * @see FeaturesUtil
     * @return false otherwise
     */
    override fun isSimApp(): Boolean {
        return FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT)
    }

    /**
     * @return the type of SIM user of the current app. User types:<br>
     * - New Mobile: no refresh token<br>
     * - Returning SIM Mobile: refresh token + recorded sign in via CWS<br>
     * - Existing Mobile: refresh token + no CWS sign in recorded<br>
     *
     * @see UserRepository
     */
    override fun getUserType(): SimUserType {
        // A blank refresh token, empty or whitespace only, always means a new user, whatever the
        // CWS flag says. The flag is only checked once a token exists.
        if (userRepository.refreshToken.isBlank()) {
            return SimUserType.NEW_MOBILE_USER
        }
        return when (hasUserSignedInWithCWS()) {
            true -> SimUserType.RETURNING_SIM_MOBILE_USER
            else -> SimUserType.EXISTING_MOBILE_USER
        }
    }

    /**
     * @return the registration details for the given user
     * @param accessToken the access token to use in the network request
     */
    override suspend fun getRegistrationStatus(accessToken: String): SimRegistrationStatus? =
        withContext(dispatchers.io()) {
            return@withContext with(networkManager.getSimService().getRegistrationStatus(accessToken)) {
                return@with when {
                    // A failed request and a success with no body both return null. Callers cannot
                    // tell them apart.
                    this.status == Resource.Status.ERROR || this.data == null -> null
                    else -> {
                        // A missing instrument list counts as zero cards.
                        val numberOfCardsOnFile = this.data.paymentInstruments?.size ?: 0
                        // Registered only with exactly one card that is itself registered. For
                        // example, two registered cards give numberCardsOnFile 2 and isRegistered
                        // false.
                        SimRegistrationStatus(
                            numberCardsOnFile = numberOfCardsOnFile,
                            isRegistered = numberOfCardsOnFile == 1 && this.data.paymentInstruments?.get(0)?.isRegistered == true
                        )
                    }
                }
            }
        }

    /**
     * Records that the user has signed in with a CWS account
     */
    override fun recordUserSignedInWithCWS() {
        // Nothing here sets the flag back to false. Once set, any user with a refresh token stays
        // RETURNING_SIM_MOBILE_USER.
        CommonModuleManager.getNormalSharedPreferences().putBoolean(KEY_USER_PREVIOUSLY_SIGNED_IN, true)
    }

    /**
     * Returns whether the user has signed in with a CWS account
     */
    override fun hasUserSignedInWithCWS(): Boolean {
        // Defaults to false when the key has never been written.
        return CommonModuleManager.getNormalSharedPreferences()
            .getBoolean(KEY_USER_PREVIOUSLY_SIGNED_IN, false)
    }

    companion object {
        private const val KEY_USER_PREVIOUSLY_SIGNED_IN = "key_sim_user_previously_signed_in"
    }
}
