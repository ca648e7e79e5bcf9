package com.pelvinex.android.common.security

/**
 * Both inputs and results are nullable, so callers must handle null returns.
 */
interface ISessionKeyManager {

    fun encryptIdentity(payload: String?) : String?
    fun encryptField(field: String?): String?
    fun decryptField(field: String?): String?
    fun encryptPayload(payload: String?) : String?
    fun decryptPayload(payload: String?) : String?

}
