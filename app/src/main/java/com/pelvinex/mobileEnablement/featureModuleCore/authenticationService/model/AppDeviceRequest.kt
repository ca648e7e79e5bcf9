/*
 * Data class of device and app details plus a token, where only staleToken may be null.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class AppDeviceRequest(
    val token: String,
    val os: String,
    val staleToken: String?,
    val osVersion: String,
    val model: String,
    val appVersion: String,
    val manufacturer: String
)
