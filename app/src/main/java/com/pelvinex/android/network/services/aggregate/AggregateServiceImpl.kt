/*
 * Exposes the user payment-instrument aggregate as a suspend call backed by the Retrofit API. It
 * reads the access token, external app id and user GUID from APIParams and enqueues the call
 * asynchronously.
 */
package com.pelvinex.android.network.services.aggregate

import com.pelvinex.android.common.rest.model.aggregate.UserPaymentInstrumentAggregate
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.CoroutineApiCallback
import com.pelvinex.android.network.utils.Resource

import javax.inject.Inject

import kotlinx.coroutines.suspendCancellableCoroutine

class AggregateServiceImpl @Inject
constructor(private val aggregateService: IAggregateServiceAPI,
            private val apiParams: APIParams): IAggregateService {

    // Nothing here resumes the coroutine; the continuation is handed to CoroutineApiCallback.
    override suspend fun getAggregate() = suspendCancellableCoroutine<Resource<UserPaymentInstrumentAggregate>> {
        val apiBinding = aggregateService.getAggregate(apiParams.getAccessToken(), apiParams.getExternalAppId(),
            apiParams.getUserGuid())
        apiBinding.enqueue(CoroutineApiCallback(it, apiBinding))
    }

}
