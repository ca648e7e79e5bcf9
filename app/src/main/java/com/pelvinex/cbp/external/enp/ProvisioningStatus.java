/*
 * Two outcomes with no other values; ordinal order is SUCCESS, then FAILURE.
 */
package com.pelvinex.cbp.external.enp;

/** The outcome of storing a provisioned token, as acknowledged to the server. */
public enum ProvisioningStatus {
    SUCCESS,
    FAILURE
}
