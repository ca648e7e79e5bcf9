/*
 * Names the probe kinds, with NOT_AVAILABLE kept as a separate case.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class ProbeType{
    SOLVE_CHALLENGE,
    ACCEPT_TNC,
    VERIFY_USERNAME,
    NOT_AVAILABLE;
}
