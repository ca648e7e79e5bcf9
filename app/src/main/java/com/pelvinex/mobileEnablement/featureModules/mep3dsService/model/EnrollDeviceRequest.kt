/*
 * Six non-null strings: OS and version, manufacturer, model, app version, token.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

data class EnrollDeviceRequest(
    val os: String,
    val token: String,
    val manufacturer: String,
    val osVersion: String,
    val model: String,
    val appVersion: String
)
