/*
 * Carries an auth token and its type as a JSON-serializable pair, created through a Builder that
 * can only be obtained from aSubjectAuthTokens(). The init block copies both values from the
 * Builder, and build() assigns them again before returning, so the result matches the Builder
 * either way.
 */
package com.pelvinex.android.common.rest.model.dms

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class SubjectAuthTokens internal constructor(builder: Builder) {
    @SerializedName("auth_token")
    private var authToken: String?

    @SerializedName("auth_token_type")
    private var authTokenType: String?

    class Builder private constructor() {
        internal var authToken: String? = null
        internal var authTokenType: String? = null

        fun withAuthToken(authToken: String): Builder {
            this.authToken = authToken
            return this
        }

        fun withAuthTokenType(authTokenType: String): Builder {
            this.authTokenType = authTokenType
            return this
        }

        fun build(): SubjectAuthTokens {
            val tokens = SubjectAuthTokens(this)
            tokens.authToken = authToken
            tokens.authTokenType = authTokenType
            return tokens
        }

        companion object {
            fun aSubjectAuthTokens(): Builder {
                return Builder()
            }
        }
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    /**
     * Kotlin runs this block during construction even though it sits below toString, and it is
     * what gives the two properties without initializers their required first value.
     */
    init {
        authToken = builder.authToken
        authTokenType = builder.authTokenType
    }
}
