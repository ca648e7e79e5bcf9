/*
 * Bundles the user, credential and identity lists and the accepted-terms GUIDs into one enrollment
 * request.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class EnrollmentRequest(
    val vuser: Vuser,
    val credentials: List<Credential>,
    val identities: List<Identity>,
    val termsAcceptance: TermsAndConditionGuids
)
