/*
 * Wraps a list of plain-text account records, which may be empty.
 */
package com.pelvinex.android.vdca.directdepositinfo.model

data class DepositAccounts (
        val accounts: List<PlainTextAccountInfo>
)
