/*
 * Describes a key derivation method for Gson JSON mapping and Java serialization; every property
 * is an optional string under a snake_case key, except the list of DerivationKeyMethodParts.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import java.util.ArrayList

/**
 * Because every parameter defaults to null, Kotlin also emits a no-arg constructor, so JSON keys
 * that are absent leave their properties null.
 */
data class DerivationKeyMethod(

        @SerializedName("alg")
        val alg: String? = null,

        @SerializedName("op_profile")
        val opProfile: String? = null,

        @SerializedName("nonce")
        val nonce: String? = null,

        @SerializedName("dkm_parts")
        val derivationKeyMethodPartsList: ArrayList<DerivationKeyMethodParts>? = null,

        @SerializedName("representation_style")
        val representationStyle: String? = null,

        @SerializedName("datalen_size")
        val dataLenSize: String? = null,

        @SerializedName("mac_tag_alg")
        val macTagAlg: String? = null

) : Serializable{
    /**
     * These are plain values for callers; nothing here checks fields against them or applies them.
     */
    companion object{
        const val ALG_CONCAT_KDF_S256 = "CONCAT-KDF+S256"
        const val OP_PROFILE = "https://www.payments.example/key_dm/op_profile/concat-kdf/default"
        const val ALG_MAC_TAG = "HS256"
    }
}
