/*
 * Wraps a single scope string as its only field.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

data class Scope(val scope: String)
