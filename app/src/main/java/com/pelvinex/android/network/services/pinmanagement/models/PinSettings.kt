/*
 * Gson-mapped PIN settings response; SerializedName maps the two flags, minLength and maxLength
 * match JSON keys by name, and Serializable allows Java serialization.
 */
package com.pelvinex.android.network.services.pinmanagement.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PinSettings(
    @SerializedName("pinManagementSupported")
    val isPinManagementSupported: Boolean,
    @SerializedName("pinExistsOnCard")
    val isPinExists: Boolean,
    val minLength: Int,
    val maxLength: Int
) : Serializable
