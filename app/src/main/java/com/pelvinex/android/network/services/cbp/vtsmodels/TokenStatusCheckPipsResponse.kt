/*
 * Wraps a nullable list of TokenStatusCheck entries, so null and empty differ.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels

data class TokenStatusCheckPipsResponse(
    val paymentInstrumentDetails: ArrayList<TokenStatusCheck>?

)
