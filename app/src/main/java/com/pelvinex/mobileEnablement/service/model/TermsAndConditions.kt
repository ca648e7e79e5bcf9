/*
 * Groups eight read-only string fields into one value, with equality and copy generated by Kotlin.
 */
package com.pelvinex.mobileEnablement.service.model

data class TermsAndConditions(
    val grant_type: String,
    val serviceName: String,
    val spServiceId: String,
    val guid: String,
    val featureCode: String,
    val url: String,
    val type: String,
    val version: String
)
