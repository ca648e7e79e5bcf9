/*
 * Suspending contract that fetches a user's registration status and returns it wrapped in
 * Resource.
 */
package com.pelvinex.android.network.services.sim

import com.pelvinex.android.common.rest.model.sim.RegistrationStatus
import com.pelvinex.android.network.utils.Resource

interface ISimService {
    suspend fun getRegistrationStatus(accessToken: String): Resource<RegistrationStatus>
}
