/*
 * Holds one biometric request's identifier with its payment, merchant and transaction details, as
 * handed to listeners in a list of fetched transactions.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator

import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.MerchantInfo
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.PaymentInfo
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.TransactionInfo

data class BiometricTransaction (
    val biometricId: String,
    val paymentInfo: PaymentInfo,
    val merchantInfo: MerchantInfo,
    val transactionInfo: TransactionInfo
    )
