/*
 * Bridges a callback-based Retrofit call into a suspending function: it suspends with
 * suspendCancellableCoroutine, builds the call from the APIParams IDs, and enqueues it with a
 * CoroutineApiCallback holding the continuation.
 */
package com.pelvinex.android.network.services.sim

import com.pelvinex.android.common.rest.model.sim.RegistrationStatus
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.CoroutineApiCallback
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call

class SimAPIService @Inject constructor(
    private val retrofitSimAPIService: ISimServiceAPI,
    private val apiParams: APIParams) :
    ISimService {

    override suspend fun getRegistrationStatus(accessToken: String): Resource<RegistrationStatus> {
        return suspendCancellableCoroutine { continuation ->
            val registrationStatusCall: Call<RegistrationStatus> =
                retrofitSimAPIService.getRegistrationStatus(accessToken, apiParams.externalAppId, apiParams.userGuid)
            // The Call is handed over together with the continuation, and the coroutine stays
            // suspended until that callback resumes it.
            registrationStatusCall.enqueue(CoroutineApiCallback(continuation, registrationStatusCall))
        }
    }
}
