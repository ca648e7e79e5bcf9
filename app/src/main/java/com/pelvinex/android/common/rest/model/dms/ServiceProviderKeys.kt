/*
 * Holds one service-provider key entry as an immutable value built through a chained Builder. Each
 * setter stores its value and returns the same Builder, and build() passes that Builder to the
 * constructor, which copies keyFun, jwk and kidKnd into private fields. toString renders the
 * object as JSON through JsonUtil.
 */
package com.pelvinex.android.common.rest.model.dms

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

/**
 * This class represents a Service Provider Key
 */
class ServiceProviderKeys internal  constructor(builder: Builder) {
    /**
     * Each field is read from the Builder only once, at construction, so later changes to the
     * Builder do not reach an already built instance, and a setter that was never called leaves
     * its field null.
     */
    @SerializedName("key_fun")
    private val keyFun = builder.keyFun
    private val jwk = builder.jwk
    @SerializedName("kid_knd")
    private val kidKnd = builder.kidKnd
    /**
     * Builder
     */
    class Builder internal constructor() {
        internal var keyFun: String? = null
        internal var kidKnd : String? = null
        internal var jwk: Jwk? = null
        fun setKeyFun(keyFun: String) : Builder {
            this.keyFun = keyFun
            return this
        }

        fun setKidKnd(kidKnd: String) : Builder {
            this.kidKnd = kidKnd
            return this
        }

        fun setJwk(jwk: Jwk) : Builder {
            this.jwk = jwk
            return this
        }

        fun build() : ServiceProviderKeys {
            return ServiceProviderKeys(this)
        }
    }

    companion object {
        const val KEY_FUNC_KEY_AGREEMENT = "KEY_AGREEMENT"
        const val KEY_FUNC_KEY_AUTHENTICITY = "AUTHENTICITY"
        const val KEY_KIND_REFID = "REFID"
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

}
