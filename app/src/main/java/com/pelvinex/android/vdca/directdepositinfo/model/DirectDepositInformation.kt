/*
 * Carries an owner-verification flag, an event type and one account record, all nullable.
 */
package com.pelvinex.android.vdca.directdepositinfo.model

data class DirectDepositInformation(
        val cardOwnerVerificationRequired: Boolean?,
        val eventType: String?,
        val accountInfo: PlainTextAccountInfo?
)
