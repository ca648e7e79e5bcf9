/*
 * Supplies the device's authenticity and ephemeral EC key pairs. It also names the algorithm
 * strings and the 256-bit size for EC key generation and ECDH agreement.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security

import java.security.KeyPair

interface IDMSKeyProvider {

    /**
     * @return device authenticity EC key pair
     */
    fun getDeviceAuthenticityECKeyPair(): KeyPair

    /**
     * @return device ephemeral EC key pair
     */
    fun getDeviceEphemeralECKeyPair(): KeyPair

    // Constant for algorithm,KeyPairGeneration
    companion object {
        const val KEY_AGREEMENT_ALGORITHM_ECDH = "ECDH"
        const val KEY_GEN_ALGORITHM_EC = "EC"
        const val KEY_LENGTH_IN_BITS_256 = 256
    }
}
