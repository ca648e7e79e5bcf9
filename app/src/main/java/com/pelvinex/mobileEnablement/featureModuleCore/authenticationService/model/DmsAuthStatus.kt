/*
 * Two authentication levels, of which only FULL makes DmsAuthDetails.isFullyAuthenticated true.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class DmsAuthStatus {
    PARTIAL,
    FULL
}
