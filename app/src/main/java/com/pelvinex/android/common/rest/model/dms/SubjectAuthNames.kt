/*
 * Builds a subject auth-name record of four nullable strings for JSON output. A Builder,
 * obtainable only through aSubjectAuthNames(), collects the values, and build() runs the
 * constructor, which copies three of them, then assigns all four fields itself. toString turns the
 * record into JSON via JsonUtil.
 */
package com.pelvinex.android.common.rest.model.dms

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

/**
 *  This class represents the SubjectAuthName
 */
class SubjectAuthNames internal constructor(builder: Builder) {
    // Not taken from the builder here; build() fills it in
    @SerializedName("auth_name_type")
    private var authNameType: String? = null
    /**
     * The constructor already sets this field and the two token fields, and build() assigns them
     * again with the same values, which is why every field here has to be var rather than val.
     */
    @SerializedName("auth_name")
    private var authName: String? = builder.authName
    @SerializedName("auth_token")
    private var authToken: String? = builder.authToken
    @SerializedName("auth_token_type")
    private var authTokenType: String? = builder.authTokenType

    /**
     * Builder
     */
    class Builder private constructor() {
        internal var authTokenType: String? = null
        internal var authToken: String? = null
        internal var authName: String? = null
        internal var authNameType: String? = null
        fun withAuthTokenType(authTokenType: String): Builder {
            this.authTokenType = authTokenType
            return this
        }

        fun withAuthToken(authToken: String): Builder {
            this.authToken = authToken
            return this
        }

        fun withAuthName(authName: String): Builder {
            this.authName = authName
            return this
        }

        fun withAuthNameType(authNameType: String): Builder {
            this.authNameType = authNameType
            return this
        }

        /**
         * Calling the internal constructor directly, without going through build(), leaves
         * authNameType null, because only this method copies it across.
         */
        fun build(): SubjectAuthNames {
            val names = SubjectAuthNames(this)
            names.authTokenType = authTokenType
            names.authToken = authToken
            names.authName = authName
            names.authNameType = authNameType
            return names
        }

        companion object {
            fun aSubjectAuthNames(): Builder {
                return Builder()
            }
        }
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

}
