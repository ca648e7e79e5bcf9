/*
 * Wraps a single Vuser in a Serializable data class.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import java.io.Serializable

data class User(
        val vuser: Vuser): Serializable
