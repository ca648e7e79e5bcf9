/*
 * Links session encryption to JSON: the top-level functions use the SessionKeyManager singleton
 * and the extensions use their receiver, either decrypting and then parsing JSON, or serializing
 * to JSON and then encrypting.
 */
@file:JvmName("SessionKeyManagerExtensions")

package com.pelvinex.android.common.security

import com.pelvinex.android.appdatastore.util.JsonUtil
import java.lang.reflect.Type

@Throws(CryptoException::class)
fun <T> decryptPayloadIntoObject(payload: String, clazz: Class<T>) : T = JsonUtil.convertJsonToObject(
    SessionKeyManager.getInstance().decryptPayload(payload), clazz)

/**
 * Takes a reflect Type rather than a Class, so a parameterized target type can be requested.
 */
@Throws(CryptoException::class)
fun <T> decryptPayloadIntoObject(payload: String, type: Type) : T = JsonUtil.convertJsonToObject(
    SessionKeyManager.getInstance().decryptPayload(payload), type)

@Throws(CryptoException::class)
fun encryptObjectIntoPayload(objectToSerialize: Any) : String {
    return SessionKeyManager.getInstance().encryptPayload(JsonUtil.convertObjectToJson(objectToSerialize))
}

/**
 * Decrypts with decryptField rather than decryptPayload, and any CryptoException is thrown before
 * parsing starts.
 */
@Throws(CryptoException::class)
fun <T> ISessionKeyManager.decryptFieldIntoObject(field: String, clazz: Class<T>): T {
    return JsonUtil.convertJsonToObject(this.decryptField(field), clazz)
}

@Throws(CryptoException::class)
fun <T> ISessionKeyManager.decryptPayloadIntoObject(payload: String, clazz: Class<T>): T {
    return JsonUtil.convertJsonToObject(this.decryptPayload(payload), clazz)
}
