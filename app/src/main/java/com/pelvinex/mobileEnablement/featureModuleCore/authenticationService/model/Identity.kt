package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import java.io.Serializable

/**
 * A class representing the user's identity, a value which uniquely identifies a person.
 */
data class Identity(
    val identityValue: String,
    val identityType: IdentityType = IdentityType.USERNAME,
    val primaryInd: Boolean = false
) : Serializable
