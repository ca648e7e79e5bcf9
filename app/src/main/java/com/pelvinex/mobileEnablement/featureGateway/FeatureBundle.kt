package com.pelvinex.mobileEnablement.featureGateway

import android.os.Bundle

import java.io.Serializable

/**
 * Each value type has its own map, so the same key can hold a string, a boolean and a Serializable
 * at the same time. Getters return null for a key that was never put.
 */
class FeatureBundle {
    private val stringMap = mutableMapOf<String, String>()
    private val booleanMap = mutableMapOf<String, Boolean>()
    private val serializableMap = mutableMapOf<String, Serializable>()

    /**
     * Puts a string value into the mapping of this FeatureBundle, replacing
     * any existing value for the given key.
     */
    fun putString(key: String, value: String) {
        stringMap[key] = value
    }

    /**
     * Puts a boolean value into the mapping of this FeatureBundle, replacing
     * any existing value for the given key.
     */
    fun putBoolean(key: String, value: Boolean) {
        booleanMap[key] = value
    }

    /**
     * Puts a Serializable value into the mapping of this FeatureBundle, replacing
     * any existing value for the given key.
     */
    fun putSerializable(key: String, value: Serializable) {
        serializableMap[key] = value
    }

    /**
     * Returns the string value associated with the given key
     */
    fun getString(key: String) = stringMap[key]

    /**
     * Returns the boolean value associated with the given key
     */
    fun getBoolean(key: String) = booleanMap[key]

    /**
     * Returns the Serializable value associated with the given key
     */
    fun getSerializable(key: String) = serializableMap[key]

    /**
     * Copies strings, then booleans, then Serializables into one Bundle. A key present in several
     * maps ends up with the value copied last, because each later put overwrites the earlier one.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        for ((key, value) in stringMap) {
            bundle.putString(key, value)
        }
        for ((key, value) in booleanMap) {
            bundle.putBoolean(key, value)
        }
        for ((key, value) in serializableMap) {
            bundle.putSerializable(key, value)
        }
        return bundle
    }
}
