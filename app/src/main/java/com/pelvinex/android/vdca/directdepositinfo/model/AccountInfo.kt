/*
 * Holds an account number and a routing number, each paired with its own content-description text.
 */
package com.pelvinex.android.vdca.directdepositinfo.model

data class AccountInfo(
        val accountNumber: String,
        val routingNumber: String,
        val accountNumberContentDescription: String,
        val routingNumberContentDescription: String
)
