/*
 * Wraps the JSON array under key Requests as a list of transaction responses.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsService.model

import com.google.gson.annotations.SerializedName

data class GetAllTransactionsResponse (
        @SerializedName("Requests")
        val transactions: List<GetTransactionResponse>
)
