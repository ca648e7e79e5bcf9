/*
 * Declares the coroutine-based operations for device enrollment, transaction fetching and status
 * updates. Every method returns Unit, so callers learn the results only through the listener
 * property.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator

import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.TransactionStatus

interface Mep3dsOrchestrator {

    val listener: Mep3dsListener

    suspend fun enrollDevice(token: String)

    suspend fun fetchAllTransactionInfo(userGuid: String)

    suspend fun fetchTransactionInfo(
        userGuid: String,
        transactionId: String,
        refreshToken: String
    )

    suspend fun updateTransactionStatus(
        userGuid: String,
        transactionId: String,
        transactionStatus: TransactionStatus,
        refreshToken: String
    )
}
