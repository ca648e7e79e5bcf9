/*
 * Immutable view state for linking a card: a loading flag, each wallet's provisioning status, a
 * checkout flag, and optional card art and text.
 */
package com.pelvinex.pushprovisioning.linkoptions

internal data class LinkCardViewState(
    val isLoading: Boolean,
    val googlePayProvisionStatus: ProvisionStatus,
    val samsungPayProvisionStatus: ProvisionStatus,
    val shouldDisplayVisaCheckout: Boolean,
    val issuerPayProvisionStatus: ProvisionStatus,
    val cardArtUrl: String?,
    val cardHeaderText: String?,
    val cardContentDescription: String?
)
