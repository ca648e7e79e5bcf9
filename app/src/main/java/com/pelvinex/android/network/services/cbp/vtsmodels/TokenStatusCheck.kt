/*
 * Pairs a panGUID string with a ProvisionResponse that can be reassigned later.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels

data class TokenStatusCheck(
    val panGUID: String,
    var vtsGetTokenStatusResponse: ProvisionResponse
)
