/*
 * Holds a JWS claim set as plain strings; every claim may be null except verb, which is required.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.jws

import java.io.Serializable

class JwsClaimSet(
    val iss: String?,
    val sub: String?,
    val aud: String?,
    val iat: String?,
    val exp: String?,
    val nbf: String?,
    val jti: String?,
    val bodyHash: String?,
    val uri: String?,
    val verb: String,
    val authHash: String?
) : Serializable
