/*
 * Immutable key-description model that is made only through its nested Builder: callers chain the
 * with methods to fill the builder's fields, then build() passes the builder to the init block,
 * which copies each field into a private val once. Fields that were never set stay null. toString
 * hands the whole object to JsonUtil, so the annotated names such as agr_key_knd are the keys that
 * appear in the JSON text.
 */
package com.pelvinex.android.common.rest.model.dms

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class AgreementPartyKeys(builder: Builder) {
    private val jwk: Jwk?

    @SerializedName("agr_key_knd")
    private val agreementKeyKnd: String?

    @SerializedName("kid_knd")
    private val keyIdKnd: String?

    @SerializedName("key_fun")
    private val keyFun: String?

    init {
        agreementKeyKnd = builder.agreementKeyKnd
        keyIdKnd = builder.keyIdKnd
        keyFun = builder.keyFun
        jwk = builder.jwk
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    class Builder {
        internal var agreementKeyKnd: String? = null
        internal var keyIdKnd: String? = null
        internal var keyFun: String? = null
        internal var jwk: Jwk? = null

        fun withAgreementKeyKnd(agreementKeyKnd: String): Builder {
            this.agreementKeyKnd = agreementKeyKnd
            return this
        }

        fun withKeyIdKnd(keyIdKnd: String): Builder {
            this.keyIdKnd = keyIdKnd
            return this
        }

        fun withKeyFun(keyFun: String): Builder {
            this.keyFun = keyFun
            return this
        }

        fun withJwk(jwk: Jwk): Builder {
            this.jwk = jwk
            return this
        }

        fun build(): AgreementPartyKeys {
            return AgreementPartyKeys(this)
        }

        companion object {
            fun anAgreementPartyKeys(): Builder {
                return Builder()
            }
        }
    }

    /**
     * Nothing in the builder checks inputs against these constants; any string is accepted.
     */
    companion object {
        const val KEY_ID_KIND_REFID = "REFID"
        const val KEY_KIND_EPHEMERAL = "EPHEMERAL"
        const val KEY_KIND_STATIC = "STATIC"
    }
}
