/*
 * Receives each wallet lookup outcome; a blank wallet id arrives as ErrorRetrievingWallet.
 */
package com.pelvinex.pushprovisioning.googlepay

interface IWalletSearchResultHandler {
    fun onWalletInfoRetrieved(walletStatus: GoogleActiveWalletStatus)
}
