/*
 * Describes one part of a key derivation method as a key id, a key function and a length.
 * Instances are made through the Builder, whose values the init block copies into private vals.
 * These parts are what DerivationKeyMethod.Builder appends to the list that serializes under
 * dkm_parts.
 */
package com.pelvinex.android.common.rest.model.dms

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class DerivationKeyMethodParts(builder: Builder) {
    @SerializedName("kid")
    private val kid: String?

    @SerializedName("key_fun")
    private val keyFun: String?

    @SerializedName("length")
    private val length: Int

    init {
        keyFun = builder.keyFun
        kid = builder.kid
        length = builder.length
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    class Builder {
        internal var keyFun: String? = null
        internal var kid: String? = null
        internal var length: Int = 0

        fun withKeyFun(keyFun: String): Builder {
            this.keyFun = keyFun
            return this
        }

        fun withKid(kid: String): Builder {
            this.kid = kid
            return this
        }

        fun withLength(length: Int): Builder {
            this.length = length
            return this
        }


        fun build(): DerivationKeyMethodParts {
            return DerivationKeyMethodParts(this)
        }

        companion object {
            fun aDerivationKeyMethodParts(): Builder {
                return Builder()
            }
        }
    }

    /**
     * The kid and key-function constants pair up by name, for example KID_FOR_AUTHENTICITY "2"
     * beside KEY_FUNC_AUTHENTICITY. Nothing in the builder ties a kid to its key function, so a
     * part can carry any combination.
     */
    companion object {

        /** kid for payload confidentiality key func parts */
        const val KID_FOR_PAYLOAD_CONFIDENTIALITY = "1"
        /** kid for authenticity key func parts */
        const val KID_FOR_AUTHENTICITY = "2"
        /** kid for field confidentiality key func parts */
        const val KID_FOR_FIELD_CONFIDENTIALITY = "3"
        /** kid for identity confidentiality key func parts */
        const val KID_FOR_IDENTITY_CONFIDENTIALITY = "4"

        /**
         * Plain Ints that withLength accepts like any other value.
         */
        const val KEY_SIZE_128 = 128
        const val KEY_SIZE_256 = 256

        const val KEY_FUNC_PAYLOAD_CONFIDENTIALITY = "PAYLOAD_CONFIDENTIALITY"
        const val KEY_FUNC_FIELD_CONFIDENTIALITY = "FIELD_CONFIDENTIALITY"
        const val KEY_FUNC_AUTHENTICITY = "AUTHENTICITY"
        const val KEY_FUNC_IDENTITY_CONFIDENTIALITY = "IDENTITY_CONFIDENTIALITY"
    }

}
