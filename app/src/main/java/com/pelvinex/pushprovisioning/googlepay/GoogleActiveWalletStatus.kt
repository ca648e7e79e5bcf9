/*
 * Outcomes of an active Google Pay wallet lookup; only a found wallet carries its id.
 */
package com.pelvinex.pushprovisioning.googlepay

sealed class GoogleActiveWalletStatus {
    data class WalletExists(val walletId: String): GoogleActiveWalletStatus()
    object NoActiveWallet : GoogleActiveWalletStatus()
    object ErrorRetrievingWallet: GoogleActiveWalletStatus()
}
