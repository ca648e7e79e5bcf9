/*
 * Gson maps three optional fields, each defaulting to null, to snake_case JSON keys.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

data class Ueba(
    @SerializedName("ueba_source")
    val uebaSource:UEBA_SOURCE? = null,
    @SerializedName("ueba_id")
    val uebaId:String? = null,
    @SerializedName("ueba_data")
    val uebaData:String? =null
)
