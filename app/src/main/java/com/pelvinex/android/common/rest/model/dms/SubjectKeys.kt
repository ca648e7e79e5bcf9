/*
 * Describes a subject key with the same three values as the service-provider key model, but
 * exposes them as public read-only properties. The Builder's chained setters fill nullable fields,
 * build() hands them to the constructor, and toString emits JSON via JsonUtil.
 */
package com.pelvinex.android.common.rest.model.dms

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

/**
 * This class represents a SubjectKey
 */
class SubjectKeys internal  constructor(builder: Builder) {
    @SerializedName("key_fun")
    val keyFun = builder.keyFun
    val jwk = builder.jwk
    @SerializedName("kid_knd")
    val kidKnd = builder.kidKnd

    /**
     * The internal constructor limits creation of this Builder to the same module, and any value
     * left unset stays null.
     */
    class Builder internal constructor() {
        internal var keyFun: String? = null
        internal var kidKnd: String? = null
        internal var jwk: Jwk? = null
        fun setKeyFun(keyFun: String): Builder {
            this.keyFun = keyFun
            return this
        }

        fun setJwk(jwk: Jwk): Builder {
            this.jwk = jwk
            return this
        }

        fun setKidKnd(kidKnd: String): Builder {
            this.kidKnd = kidKnd
            return this
        }

        fun build(): SubjectKeys {
            return SubjectKeys(this)
        }

    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

}
