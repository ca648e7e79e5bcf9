/*
 * Declares string-to-string encryption for identities, fields and payloads, with decryption only
 * for fields and payloads.
 */
package com.pelvinex.android.common.security

/**
 * Inputs and results are non-null.
 */
interface ISessionKeyManager {

    fun encryptIdentity(payload: String) : String
    fun encryptField(field: String): String
    fun decryptField(field: String): String
    fun encryptPayload(payload: String) : String
    fun decryptPayload(payload: String) : String

}
