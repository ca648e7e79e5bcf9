/*
 * Cuts one derived key into four 32-byte session keys kept in companion fields that every instance
 * shares. The payload key encrypts and decrypts JWE payloads through JOSEUtil, and the identity
 * key encrypts identities. initialize must run with a non-empty key before encryptPayload,
 * encryptIdentity or decryptPayload, because the keys are lateinit and reading an unset one throws
 * UninitializedPropertyAccessException.
 */
package com.pelvinex.android.common.security

import com.pelvinex.android.common.utils.Log
import java.util.Arrays

class SessionKeyManager : ISessionKeyManager {

    companion object {
        val TAG = SessionKeyManager::class.java.simpleName

        @Volatile
        private var INSTANCE: SessionKeyManager? = null

        lateinit var identityConfidentialityKey: ByteArray
        lateinit var fieldConfidentialityKey: ByteArray
        lateinit var payloadConfidentialityKey: ByteArray
        lateinit var authenticityKey: ByteArray

        // Splits the derived key into four 256-bit keys; short input is zero-padded by Arrays.copyOfRange
        @JvmStatic
        fun initialize(derivedKey: ByteArray) {

            // An empty key changes nothing, so the keys stay unset or keep the values from the
            // last call.
            if(derivedKey.isNotEmpty()) {
                // Offsets are 0, 32, 64 and 96. A 128-byte key gives four distinct slices. A
                // 100-byte key fills the last slice with bytes 96 to 99 and then 28 zeros. A
                // 60-byte key throws at offset 64, after the first two keys have already been
                // replaced.
                payloadConfidentialityKey = Arrays.copyOfRange(derivedKey, 0, 32)

                authenticityKey = Arrays.copyOfRange(derivedKey, 32, 64)

                fieldConfidentialityKey = Arrays.copyOfRange(derivedKey, 64, 96)

                identityConfidentialityKey = Arrays.copyOfRange(derivedKey, 96, 128)
            }
        }

        @JvmStatic
        fun getInstance(): SessionKeyManager {
            // Returns the cached instance, or creates and stores one under the companion's lock.
            return INSTANCE ?: synchronized(this) {
                SessionKeyManager().also { INSTANCE = it }
            }
        }
    }

    override fun encryptField(field: String): String {
        return field
    }

    override fun decryptField(field: String): String {
        return field
    }

    override fun encryptPayload(payload: String): String {
        val encryptedPayload = JOSEUtil.encryptAndGenerateJWE(payload, payloadConfidentialityKey)
        Log.v(TAG, "Plain Text  Payload length is ::${payload.length}")
        Log.d(TAG, "Encrypted  Payload JWE is ::$encryptedPayload")

        return encryptedPayload
    }

    override fun encryptIdentity(payload: String): String {
        val encryptedIdentity = JOSEUtil.encryptAndGenerateJWEUsingDES(payload,identityConfidentialityKey)
        Log.v(TAG, "Plain Text  Payload length is ::${payload.length}")
        Log.d(TAG, "Encrypted  Payload JWE is ::$encryptedIdentity")
        return encryptedIdentity
    }

    override fun decryptPayload(payload: String): String {
        val decryptedPayload = JOSEUtil.decryptDataFromJWE(payload, payloadConfidentialityKey)
        Log.v(TAG, "Plain Text  Payload  is ::$payload")
        Log.d(TAG, "Decrypted  Payload length is ::${decryptedPayload.length}")

        return decryptedPayload
    }

}
