/*
 * Request body holding one Credential under the "credentials" key, built through the nested
 * Builder.
 */
package com.pelvinex.android.network.services.profile.model

import com.google.gson.annotations.SerializedName
import com.pelvinex.android.appdatastore.util.JsonUtil

class CredentialsRequest(builder: Builder) {

    @SerializedName("credentials")
    private var credential: Credential? = null

    init {
        // This stays null if addCredentials was never called, and Gson leaves out null fields by
        // default.
        credential = builder.credential
    }

    class Builder {
        internal var credential: Credential? = null

        /**
         * A second call replaces the first Credential rather than adding one.
         */
        fun addCredentials(credential: Credential): Builder {
            this.credential = credential
            return this
        }

        fun build(): CredentialsRequest {
            return CredentialsRequest(this)
        }
    }

    override fun toString(): String {
        // Returns the JSON form of the request, so logging or string use shows the serialized
        // body.
        return JsonUtil.convertObjectToJson(this)
    }

}
