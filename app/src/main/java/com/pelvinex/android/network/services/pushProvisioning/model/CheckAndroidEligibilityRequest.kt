/*
 * Gson request body; its single field serializes under the key clientWalletAccountID.
 */
package com.pelvinex.android.network.services.pushProvisioning.model

import com.google.gson.annotations.SerializedName

data class CheckAndroidEligibilityRequest(
    @SerializedName("clientWalletAccountID")
    val clientWalletAccountID: String
)
