/*
 * Receives a token's state; a failed Google Pay status lookup reports NOT_FOUND.
 */
package com.pelvinex.pushprovisioning.googlepay

import com.pelvinex.pushprovisioning.linkoptions.TokenState

interface ITokenStatusResultHandler {
    fun onTokenStateRetrieved(tokenStatus: TokenState)
}
