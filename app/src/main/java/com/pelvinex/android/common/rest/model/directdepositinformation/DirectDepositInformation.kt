/*
 * Plain data holder of three nullable values; being a data class, it gets equality, hashing and
 * copy.
 */
package com.pelvinex.android.common.rest.model.directdepositinformation

data class DirectDepositInformation(
        val cardOwnerVerificationRequired: Boolean?,

        val eventType: String?,

        val encryptedData: String?
        )
