package com.pelvinex.android.vdca.sim

import com.pelvinex.android.vdca.sim.model.SimRegistrationStatus
import com.pelvinex.android.vdca.sim.model.SimUserType

/**
 * Login-related SIM checks. getRegistrationStatus is the only suspending member, so it must be
 * called from a coroutine; the others return immediately.
 */
interface ISimRepository {

    /**
     * Returns true if the app is a SIM app.
     */
    fun isSimApp(): Boolean

    /**
     * Returns true if the user has signed in with the CWS app.
     */
    fun hasUserSignedInWithCWS(): Boolean

    /**
     * Returns the current user's [SimUserType].
     */
    fun getUserType(): SimUserType

    /**
     * Get the consumer registration status from the Sim service.
     *
     * @param accessToken The consumer access token
     */
    suspend fun getRegistrationStatus(accessToken: String): SimRegistrationStatus?

    fun recordUserSignedInWithCWS()
}
