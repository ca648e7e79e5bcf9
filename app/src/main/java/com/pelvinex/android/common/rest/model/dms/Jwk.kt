/*
 * Holds one JSON Web Key as plain nullable strings named after the standard JWK members use, kid,
 * kty, crv, x and y. For an elliptic-curve key, crv carries the curve name and x and y carry the
 * point's coordinates. The constructor is private, so instances only come from Builder.build(),
 * which copies each set value and leaves unset ones null.
 */
package com.pelvinex.android.common.rest.model.dms

import com.pelvinex.android.appdatastore.util.JsonUtil

class Jwk private constructor(builder: Builder) {

    val use: String?
    val kid: String?
    val kty: String?
    val crv: String?
    val x: String?
    val y: String?

    init {
        use = builder.use
        kid = builder.kid
        kty = builder.kty
        crv = builder.crv
        x = builder.x
        y = builder.y
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    class Builder {
        internal var use: String? = null
        internal var kid: String? = null
        internal var kty: String? = null
        internal var crv: String? = null
        internal var x: String? = null
        internal var y: String? = null

        fun setUse(use: String): Builder {
            this.use = use
            return this
        }

        fun setKid(kid: String): Builder {
            this.kid = kid
            return this
        }

        fun setKty(kty: String): Builder {
            this.kty = kty
            return this
        }

        fun setCrv(crv: String): Builder {
            this.crv = crv
            return this
        }

        fun setX(x: String): Builder {
            this.x = x
            return this
        }

        fun setY(y: String): Builder {
            this.y = y
            return this
        }

        fun build(): Jwk {
            return Jwk(this)
        }
    }

    /**
     * EC and P-256 are the standard kty and crv values for an elliptic-curve key on the P-256
     * curve.
     */
    companion object {

        const val KEY_FUNC_AUTHENTICITY = "AUTHENTICITY"
        const val EC = "EC"
        const val CURVE_256 = "P-256"
    }
}
