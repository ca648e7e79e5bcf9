/*
 * Gson reads JSON key appDeviceUserID into appDeviceUserId; both flags use their property names.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

import com.google.gson.annotations.SerializedName

data class BindDeviceUserResponse(
    @SerializedName("appDeviceUserID")
    val appDeviceUserId: String,
    val isActive: Boolean,
    val isPushEnabled: Boolean,
)
