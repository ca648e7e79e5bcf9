/*
 * Marks something as either VERIFIED or UNVERIFIED.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class VerificationStatus {
    VERIFIED, UNVERIFIED
}
