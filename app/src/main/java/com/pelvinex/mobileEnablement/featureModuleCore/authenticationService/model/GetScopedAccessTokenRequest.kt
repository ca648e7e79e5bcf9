/*
 * Request for a scoped access token; annotated fields serialize under snake_case keys and the rest
 * under their property names, while grant type and function default to fixed strings.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

data class GetScopedAccessTokenRequest(
    @SerializedName("grant_type") val grantType: String = "authorized_idproof_promise",
    val function: String = "PRIVILEGED_ACCESS@3DS",
    @SerializedName("software_statement_claimset") val softwareStatementClaimset: SoftwareStatementClaimset?,
    val promises: List<Promise>,
    val data: Scope,
)
