/*
 * Code and description pair read from the JSON keys "ReasonCode" and "ReasonDescription".
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

import com.google.gson.annotations.SerializedName

data class Reason(
    @SerializedName("ReasonCode")
    val code: String,
    @SerializedName("ReasonDescription")
    val description: String
)
