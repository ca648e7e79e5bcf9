/*
 * Body carrying the single TransactionStatus chosen for a transaction update.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

data class UpdateTransactionStatusRequest(
    val status: TransactionStatus
)
