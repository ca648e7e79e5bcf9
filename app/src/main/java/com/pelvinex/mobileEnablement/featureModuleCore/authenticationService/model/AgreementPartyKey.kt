/*
 * Serializable data class pairing a required Jwk with optional kind, key-id-kind and function
 * labels; @SerializedName sets their JSON keys, and the companion constants supply string values
 * for those labels.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AgreementPartyKey(
    @SerializedName("agr_key_knd")
    val agreementKeyKnd: String? = null,
    @SerializedName("kid_knd")
    val keyIdKnd: String? = null,
    @SerializedName("key_fun")
    val keyFun: String? = null,
    val jwk: Jwk
) : Serializable {

    companion object {
        const val KEY_KIND_EPHEMERAL = "EPHEMERAL"
        const val KEY_KIND_STATIC = "STATIC"
        const val KEY_ID_KIND_REFID = "REFID"
    }
}
