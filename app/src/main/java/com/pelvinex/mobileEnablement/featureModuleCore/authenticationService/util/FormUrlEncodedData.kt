/*
 * Holds one form key and value, printed as key=value; ordering compares only the key,
 * case-sensitively, so entries with equal keys compare as 0.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

class FormUrlEncodedData internal constructor(var key: String, var value: String) : Comparable<FormUrlEncodedData> {

    override fun toString(): String {
        return String.format("%s=%s", key, value)
    }

    override operator fun compareTo(other: FormUrlEncodedData): Int {
        return this.key.compareTo(other.key)
    }
}
