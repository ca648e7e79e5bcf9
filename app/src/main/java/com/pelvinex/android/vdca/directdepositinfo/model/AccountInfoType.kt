/*
 * Lists the two kinds of account detail: the account number and the routing number.
 */
package com.pelvinex.android.vdca.directdepositinfo.model

enum class AccountInfoType {
    ACCOUNT_NUMBER,
    ROUTING_NUMBER
}
