/*
 * Registration reply whose single "Status" key is kept as raw text.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
    @SerializedName("Status")
    val status: String
)
