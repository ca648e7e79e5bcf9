/*
 * A fixed set of three event kinds, with the constant names as their identifiers.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class EventType {
    IDENTITY_VERIFICATION,
    CHALLENGE,
    FORGOT_PASSWORD
}
