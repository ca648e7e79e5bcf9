/*
 * Refresh-token payload: ref defaults to 1 and the data kind to REFRESH_TOKEN, so callers supply
 * only data.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

data class Promise(val ref : Int = 1,
                   @SerializedName("data_kind") val dataKind : String = "REFRESH_TOKEN",
                   val data : String)
