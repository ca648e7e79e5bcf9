/*
 * Pairs one ProvisionTokenStatus value with a single status event entry.
 */
package com.pelvinex.android.network.services.cbp.models

data class TokenStatusEvent(
    val event: ProvisionTokenStatus
)
