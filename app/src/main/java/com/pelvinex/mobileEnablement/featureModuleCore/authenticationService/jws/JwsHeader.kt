/*
 * Serializable holder of four required JWS header fields, plus hdn, which stays null.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.jws

import java.io.Serializable

class JwsHeader(
    val kid: String,
    val alg: String,
    val kda: String,
    val kty: String
) : Serializable {
    val hdn: String? = null
}
