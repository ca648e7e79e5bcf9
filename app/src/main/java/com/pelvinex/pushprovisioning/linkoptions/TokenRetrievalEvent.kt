/*
 * Bundles a push provider and a token reference id with the handler that receives the token status
 * result.
 */
package com.pelvinex.pushprovisioning.linkoptions

import com.pelvinex.pushprovisioning.PushProvisionType
import com.pelvinex.pushprovisioning.googlepay.ITokenStatusResultHandler

internal data class TokenRetrievalEvent(
    val pushProvider: PushProvisionType,
    val tokenReferenceId: String,
    val tokenStatusResultHandler: ITokenStatusResultHandler
)
