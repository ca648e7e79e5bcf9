/*
 * The two outcomes a GsmEvent can report: success or error.
 */
package com.pelvinex.pushprovisioning.linkoptions

internal enum class GsmEventType {
    SUCCESS,
    ERROR
}
