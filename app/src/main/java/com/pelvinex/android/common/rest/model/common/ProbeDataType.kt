package com.pelvinex.android.common.rest.model.common

/**
 * Probe data types are enumerated in an enum ProbeDataType
 */
enum class ProbeDataType {
    /**
     * Gson maps these by constant name, so a rename changes the value on the wire.
     */
    OTP, PASSWORD
}
