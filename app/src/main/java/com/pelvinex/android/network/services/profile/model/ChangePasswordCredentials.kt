/*
 * Gson body for a password change: the old secret goes under "from" and the new one under "to",
 * each typed PASSWORD unless a caller overrides the defaults.
 */
package com.pelvinex.android.network.services.profile.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordCredentials(
        @SerializedName("from")
        val from: String,
        @SerializedName("from_type")
        val fromType: String = "PASSWORD",
        @SerializedName("to")
        val to: String,
        @SerializedName("to_type")
        val toType: String = "PASSWORD"
)
