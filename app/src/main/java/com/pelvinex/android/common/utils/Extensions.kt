/*
 * Puts a map entry only for non-null values, returning the previous value.
 */
package com.pelvinex.android.common.utils

fun MutableMap<String, Any>.putNonNull(key: String, value: Any?): Any? {
    if (value != null) return this.put(key, value)
    return null
}
