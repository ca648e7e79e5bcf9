package com.pelvinex.mobileEnablement.service.model

/**
 * Describes the app, its host and the device by versions, names and model, plus extra key-value
 * attributes; only visaSdkVersion may be null.
 */
data class DeviceParameters(val visaSdkVersion: String?,
                            val appVersion: String,
                            val appName: String,
                            val deviceNameModel: String,
                            val attributes: List<DeviceParameterKVP>,
                            val appHostName: String,
                            val appHostManufacturer: String,
                            val appHost: String,
                            val appHostVersion: String)
