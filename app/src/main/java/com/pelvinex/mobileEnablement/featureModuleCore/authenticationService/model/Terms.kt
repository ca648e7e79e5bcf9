/*
 * Holds one terms document's type, URL, version, feature code and GUID as a Serializable value.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import java.io.Serializable

data class Terms(val type: String,
                 val url: String,
                 val version: String,
                 val featureCode: String,
                 val guid: String): Serializable
