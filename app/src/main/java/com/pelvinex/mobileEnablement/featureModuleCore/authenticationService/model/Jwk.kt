/*
 * Serializable JSON Web Key holder; every field defaults to null, so an empty or partly filled key
 * can be built.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import java.io.Serializable

/**
 * Model object representing a JSON Web Key.
 */
data class Jwk(
    val use: String? = null,
    val kid: String? = null,
    val kty: String? = null,
    val crv: String? = null,
    val x: String? = null,
    val y: String? = null

):Serializable {
    /**
     * EC and P-256 are the standard JWK kty and crv values for a P-256 elliptic-curve key.
     */
    companion object{
        const val KEY_FUNC_AUTHENTICITY = "AUTHENTICITY"
        const val CURVE_256 = "P-256"
        const val EC = "EC"
    }
}
