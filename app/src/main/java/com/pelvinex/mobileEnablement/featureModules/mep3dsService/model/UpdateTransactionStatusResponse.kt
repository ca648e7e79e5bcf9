/*
 * Status update reply; its key is lowercase "status", unlike RegisterResponse's "Status", and
 * reason and error stay null when absent.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

import com.google.gson.annotations.SerializedName

data class UpdateTransactionStatusResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("Reason")
    val reason: Reason? = null,

    @SerializedName("Error")
    val error: Error? = null
)
