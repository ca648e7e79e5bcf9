/*
 * Gson maps capitalised JSON keys ReferenceNumber, Description and Message onto lowercase
 * properties, all declared non-null.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

import com.google.gson.annotations.SerializedName

data class Error (
        @SerializedName("ReferenceNumber")
        val referenceNumber: String,

        @SerializedName("Description")
        val description: String,

        @SerializedName("Message")
        val message: String
)
