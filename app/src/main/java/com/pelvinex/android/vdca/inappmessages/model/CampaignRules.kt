/*
 * Holds one in-app message campaign read by Gson, each SerializedName key filling the property
 * beside it.
 */
package com.pelvinex.android.vdca.inappmessages.model

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property is harmless, but editing an annotation's key stops that field being read.
 */
data class CampaignRules(
        @SerializedName("feature")
        val featureName: String,

        @SerializedName("rules")
        val rules: String,

        @SerializedName("priority")
        val priority: Int,

        @SerializedName("supportivePlatforms")
        val supportedPlatforms: MutableList<String>,

        @SerializedName("messageHeader")
        val header: String,

        @SerializedName("messageBody")
        val message: String,

        @SerializedName("buttonTitle")
        val buttonTitle: String
)
