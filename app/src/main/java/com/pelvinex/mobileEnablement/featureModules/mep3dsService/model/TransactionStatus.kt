/*
 * The two outcomes that a transaction status update can carry.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

enum class TransactionStatus {
    APPROVED,
    REJECTED
}
