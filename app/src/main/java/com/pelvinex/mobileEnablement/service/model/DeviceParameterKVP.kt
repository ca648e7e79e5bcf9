package com.pelvinex.mobileEnablement.service.model

/**
 * One string key with its string value, listed in DeviceParameters attributes.
 */
data class DeviceParameterKVP(val key: String, val value: String)
