/*
 * Provisioning state of one wallet option, with timeout kept separate from other errors.
 */
package com.pelvinex.pushprovisioning.linkoptions

internal enum class ProvisionStatus {
    READY_TO_PROVISION,
    PROVISIONED,
    NOT_AVAILABLE,
    ERROR,
    ERROR_TIMEOUT
}
