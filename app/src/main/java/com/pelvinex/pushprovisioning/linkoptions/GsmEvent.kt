/*
 * Pairs a success or error outcome with a message describing it.
 */
package com.pelvinex.pushprovisioning.linkoptions

internal data class GsmEvent(
    val gsmEventType: GsmEventType,
    val message: String
)
