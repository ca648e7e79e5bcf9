/*
 * Describes one derivation part (key function, key id and length) and holds constants for four
 * functions, two sizes and four ids.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * length has no default, so unlike the other nullable fields it must be passed explicitly, even
 * when it is null.
 */
data class DerivationKeyMethodParts(

        @SerializedName("key_fun")
        val keyFun: String? = null,

        @SerializedName("kid")
        val kid: String? = null,

        @SerializedName("length")
        val length: Int?
) : Serializable {
    companion object {
        const val KEY_FUNC_PAYLOAD_CONFIDENTIALITY = "PAYLOAD_CONFIDENTIALITY"
        const val KEY_FUNC_FIELD_CONFIDENTIALITY = "FIELD_CONFIDENTIALITY"
        const val KEY_FUNC_AUTHENTICITY = "AUTHENTICITY"
        const val KEY_FUNC_IDENTITY_CONFIDENTIALITY = "IDENTITY_CONFIDENTIALITY"

        const val KEY_SIZE_128 = 128
        const val KEY_SIZE_256 = 256

        /**
         * Each id pairs by name with one function constant above; nothing in this class enforces
         * that pairing.
         */
        const val KID_FOR_PAYLOAD_CONFIDENTIALITY = "1"
        const val KID_FOR_AUTHENTICITY = "2"
        const val KID_FOR_FIELD_CONFIDENTIALITY = "3"
        const val KID_FOR_IDENTITY_CONFIDENTIALITY = "4"
    }
}
