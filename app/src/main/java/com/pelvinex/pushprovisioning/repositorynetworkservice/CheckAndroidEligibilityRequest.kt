/*
 * Gson request body carrying the client wallet account id for eligibility checks.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

import com.google.gson.annotations.SerializedName

data class CheckAndroidEligibilityRequest(
    @SerializedName("clientWalletAccountID") val clientWalletAccountID: String?
)
