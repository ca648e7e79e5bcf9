/*
 * Lists two authentication states, with PROBE at ordinal 0 and AUTHENTICATED at 1.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class SubjectAuthStatus {
    PROBE,
    AUTHENTICATED
}
