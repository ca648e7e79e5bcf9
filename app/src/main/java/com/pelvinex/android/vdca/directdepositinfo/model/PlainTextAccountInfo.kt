/*
 * Pairs a type string with a routing number and an account number, all non-null strings.
 */
package com.pelvinex.android.vdca.directdepositinfo.model

data class PlainTextAccountInfo (
        val type: String,
        val routingNumber: String,
        val accountNumber: String
)
