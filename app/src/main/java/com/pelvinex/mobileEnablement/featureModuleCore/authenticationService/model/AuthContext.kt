package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

/**
 * Stores context data used for authentication.
 */
data class AuthContext(val channel: String, val context: String, val eventSubType: String, val subContext: String, val deviceId: String)
