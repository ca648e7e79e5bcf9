/*
 * Declares two key-pair getters and shared constants: EC algorithm name, ECDH agreement name and
 * 256-bit key size.
 */
package com.pelvinex.android.common.security

import java.security.KeyPair

interface IDMSKeyProvider {

    fun getDeviceAuthenticityECKeyPair(): KeyPair

    fun getDeviceEphemeralECKeyPair(): KeyPair

    companion object {
        const val KEY_GEN_ALGORITHM_EC = "EC"

        const val KEY_AGREEMENT_ALGORITHM_ECDH = "ECDH"

        const val KEY_LENGTH_IN_BITS_256 = 256
    }
}
