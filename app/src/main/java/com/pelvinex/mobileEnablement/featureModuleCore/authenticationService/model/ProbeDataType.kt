/*
 * Names the probe data kinds, but ProbeData stores its type as a plain String.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class ProbeDataType{
    OTP,
    NOT_AVAILABLE
}
