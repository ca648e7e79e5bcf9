/*
 * Wraps a single GUID string as a Serializable data value.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import java.io.Serializable

data class TermsGuidValue(val guid: String): Serializable
