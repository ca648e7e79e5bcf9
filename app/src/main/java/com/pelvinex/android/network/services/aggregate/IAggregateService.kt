/*
 * Suspend contract for fetching the user payment-instrument aggregate, wrapped in a Resource.
 */
package com.pelvinex.android.network.services.aggregate

import com.pelvinex.android.common.rest.model.aggregate.UserPaymentInstrumentAggregate
import com.pelvinex.android.network.utils.Resource

interface IAggregateService {

    suspend fun getAggregate(): Resource<UserPaymentInstrumentAggregate>
}
