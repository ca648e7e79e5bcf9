/*
 * Returns the same two EC key pairs to every instance; each pair comes from one getNewECKeyPair
 * call on first access and is then held in the companion object.
 */
package com.pelvinex.android.common.security

import java.security.KeyPair

/**
 * The device keys in offline (mocked server) mode: one pair of each kind, made on first use and
 * kept for the app's run, so every mocked exchange sees the same keys.
 */
class OfflineDMSCryptoServiceProvider : IDMSKeyProvider {

    override fun getDeviceAuthenticityECKeyPair(): KeyPair = authenticityKeyPair

    override fun getDeviceEphemeralECKeyPair(): KeyPair = ephemeralKeyPair

    private companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still produce a single
         * pair.
         */
        val authenticityKeyPair: KeyPair by lazy { DMSCryptoServiceProvider().getNewECKeyPair() }
        val ephemeralKeyPair: KeyPair by lazy { DMSCryptoServiceProvider().getNewECKeyPair() }
    }
}
