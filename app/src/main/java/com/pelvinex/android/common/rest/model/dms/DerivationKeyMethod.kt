/*
 * Describes a key derivation method as a serializable model that is filled only through its
 * Builder. Scalar settings are plain nullable strings. Parts build up in a list, one entry per
 * withDerivationKeyMethodParts call, so the order of the calls sets the order of the list. build()
 * hands the builder to the init block, which copies each value into a private field, and toString
 * renders the object as JSON through JsonUtil.
 */
package com.pelvinex.android.common.rest.model.dms

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class DerivationKeyMethod(builder: Builder) {
    /**
     * Holds the builder's own list instance, not a copy, so parts added to the builder after
     * build() also show up here and in later toString output.
     */
    @SerializedName("dkm_parts")
    private val derivationKeyMethodPartsList: ArrayList<DerivationKeyMethodParts>?

    @SerializedName("alg")
    private val alg: String?

    @SerializedName("op_profile")
    private val opProfile: String?

    @SerializedName("mac_tag_alg")
    private val macTagAlg: String?

    @SerializedName("representation_style")
    private val representationStyle: String?

    @SerializedName("nonce")
    private val nonce: String?

    @SerializedName("datalen_size")
    private val dataLenSize: String?

    init {
        alg = builder.alg
        opProfile = builder.opProfile
        nonce = builder.nonce
        derivationKeyMethodPartsList = builder.derivationKeyMethodPartsList
        macTagAlg = builder.macTagAlg
        representationStyle = builder.representationStyle
        dataLenSize = builder.dataLenSize
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    class Builder {
        internal var alg: String? = null
        internal var opProfile: String? = null
        internal var nonce: String? = null
        /**
         * Starts as an empty list rather than null, so a method built with no parts still carries
         * an empty dkm_parts list.
         */
        internal var derivationKeyMethodPartsList = ArrayList<DerivationKeyMethodParts>()
        internal var macTagAlg: String? = null
        internal var representationStyle: String? = null
        internal var dataLenSize: String? = null

        fun withAlg(alg: String): Builder {
            this.alg = alg
            return this
        }

        fun withOpProfile(opProfile: String): Builder {
            this.opProfile = opProfile
            return this
        }

        fun withNonce(nonce: String): Builder {
            this.nonce = nonce
            return this
        }

        /**
         * Appends rather than replaces, so calling it twice with the same part adds that part
         * twice.
         */
        fun withDerivationKeyMethodParts(derivationKeyMethodParts: DerivationKeyMethodParts): Builder {
            this.derivationKeyMethodPartsList.add(derivationKeyMethodParts)
            return this
        }

        fun withRepresentationStyle(representationStyle: String): Builder {
            this.representationStyle = representationStyle
            return this
        }

        fun withDataLenSize(dataLenSize: String): Builder {
            this.dataLenSize = dataLenSize
            return this
        }

        fun withMacTagAlg(macTagAlg: String): Builder {
            this.macTagAlg = macTagAlg
            return this
        }

        fun build(): DerivationKeyMethod {
            return DerivationKeyMethod(this)
        }

        companion object {
            fun aDerivationKeyMethod(): Builder {
                return Builder()
            }
        }

    }

    /**
     * Fixed strings for callers to pass to the with methods; nothing here checks that they are
     * used.
     */
    companion object {
        const val ALG_MAC_TAG = "HS256"
        const val ALG_CONCAT_KDF_S256 = "CONCAT-KDF+S256"
        const val OP_PROFILE = "https://www.pelvinex.com/key_dm/op_profile/concat-kdf/default"
    }

}
