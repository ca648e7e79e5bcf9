/*
 * Defines the callbacks through which an orchestrator reports the outcomes of enrollment,
 * transaction fetching and status updates, because the orchestrator's operations return nothing
 * themselves. Each callback passes the reporting orchestrator first, so one listener can serve
 * several orchestrators. Failure callbacks come in overloads that carry only a transaction id, a
 * Reason or an Error.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator

import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.Error
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.MerchantInfo
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.PaymentInfo
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.Reason
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.TransactionInfo

interface Mep3dsListener {
    fun deviceEnrolled(orchestrator: Mep3dsOrchestrator, appDeviceUserId: String)

    fun deviceEnrollmentFailed(orchestrator: Mep3dsOrchestrator)

    /**
     * Result for a single transaction: its status arrives as a plain string, next to the three
     * info parts.
     */
    fun transactionInfoFetched(
        orchestrator: Mep3dsOrchestrator,
        status: String,
        paymentInfo: PaymentInfo,
        merchantInfo: MerchantInfo,
        transactionInfo: TransactionInfo
    )

    /**
     * List form, where each entry bundles its own biometric id with its payment, merchant and
     * transaction details.
     */
    fun transactionInfoFetched(
        orchestrator: Mep3dsOrchestrator,
        biometricTransactions: List<BiometricTransaction>
    )

    fun transactionInfoFetchFailed(
        orchestrator: Mep3dsOrchestrator,
        transactionid: String
    )

    fun transactionInfoFetchFailed(
        orchestrator: Mep3dsOrchestrator,
        transactionid: String,
        reason: Reason
    )

    fun transactionInfoFetchFailed(
        orchestrator: Mep3dsOrchestrator,
        transactionid: String,
        error: Error
    )

    /**
     * Fires when the whole list fetch fails, so it carries no transaction id.
     */
    fun allTransactionInfoFetchFailed(
        orchestrator: Mep3dsOrchestrator
    )

    fun transactionStatusUpdated(
        orchestrator: Mep3dsOrchestrator,
        transactionid: String
    )

    fun transactionStatusUpdateFailed(
        orchestrator: Mep3dsOrchestrator,
        transactionid: String
    )

    fun transactionStatusUpdateFailed(
        orchestrator: Mep3dsOrchestrator,
        transactionid: String,
        reason: Reason
    )

    fun transactionStatusUpdateFailed(
        orchestrator: Mep3dsOrchestrator,
        transactionid: String,
        error: Error
    )

    fun transactionSettled(
        orchestrator: Mep3dsOrchestrator,
        transactionid: String
    )
}
