/*
 * Request body carrying a token plus active and push-enabled flags.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

data class BindDeviceUserRequest(
    val isActive: Boolean,
    val token: String,
    val isPushEnabled: Boolean
)
