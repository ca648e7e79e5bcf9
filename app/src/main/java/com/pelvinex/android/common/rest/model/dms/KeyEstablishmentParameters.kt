/*
 * Describes key establishment parameters: an algorithm name plus two lists of agreement party
 * keys, serialized as apu_keys and apv_keys. A Builder sets alg and appends keys to either list.
 * build() passes the builder to the constructor, which takes over the builder's lists by
 * reference.
 */
package com.pelvinex.android.common.rest.model.dms

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class KeyEstablishmentParameters(builder: Builder) {

    @SerializedName(value = "alg")
    private val alg: String?
    @SerializedName(value = "apv_keys")
    private val agreementPartyVKeys: List<AgreementPartyKeys>
    @SerializedName(value = "apu_keys")
    private val agreementPartyUKeys: List<AgreementPartyKeys>

    init {
        alg = builder.alg
        agreementPartyUKeys = builder.agreementPartyUKeysList
        agreementPartyVKeys = builder.agreementPartyVKeysList
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    class Builder {
        internal var alg: String? = null
        internal var agreementPartyUKeysList = ArrayList<AgreementPartyKeys>()
        internal var agreementPartyVKeysList = ArrayList<AgreementPartyKeys>()

        fun withAlg(alg: String): Builder {
            this.alg = alg
            return this
        }

        /**
         * Appends to the U list, serialized as apu_keys, while withAgreementPartyVKeys feeds
         * apv_keys. Swapping the two calls therefore swaps the parties.
         */
        fun withAgreementPartyUKeys(agreementPartyUKeys: AgreementPartyKeys): Builder {
            this.agreementPartyUKeysList.add(agreementPartyUKeys)
            return this
        }

        fun withAgreementPartyVKeys(agreementPartyVKeys: AgreementPartyKeys): Builder {
            this.agreementPartyVKeysList.add(agreementPartyVKeys)
            return this
        }

        fun build(): KeyEstablishmentParameters {
            return KeyEstablishmentParameters(this)
        }
    }

    companion object {

        /**
         * ECDH-ES names Elliptic Curve Diffie-Hellman Ephemeral Static key agreement and is a
         * value suited to withAlg.
         */
        const val ALG_ECDH_ES = "ECDH-ES"
    }
}
