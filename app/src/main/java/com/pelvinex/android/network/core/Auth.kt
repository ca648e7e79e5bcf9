/*
 * Holds an authorization scheme and its parameters, used as the claim set's auth entry and turned
 * into JSON by toString(), with the parameters under the key params. The Builder has a setter
 * method only for the params; scheme is set by assigning the public property.
 */
package com.pelvinex.android.network.core

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class Auth(builder: Builder) {
    private val scheme: String?
    @SerializedName("params")
    private val authParams: Params?

    init {
        scheme = builder.scheme
        authParams = builder.authParams
    }

    @Throws(Exception::class)
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    class Builder {
        var scheme: String? = null
        var authParams: Params? = null

        fun setParams(param: Params): Builder {
            authParams = param
            return this
        }

        fun build(): Auth {
            return Auth(this)
        }
    }
}
