package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName
import com.pelvinex.mobileEnablement.service.JsonUtil

/**
 * Defines the authentication scheme and parameters.
 */
internal class Auth(builder: Builder) {
    /**
     * Scheme has no setter method; it is set only through the builder's public property.
     */
    private val scheme: String? = builder.scheme

    /**
     * Serialized under the key "params", so renaming the Kotlin field leaves the JSON key
     * unchanged.
     */
    @SerializedName("params")
    private val authParams: Params? = builder.authParams

    /**
     * Returns a JSON String representation of this [Auth] instance.
     */
    @Throws(Exception::class)
    override fun toString(): String {
        // toString yields JSON, so string templates and logs of an Auth emit its full contents.
        return JsonUtil.convertObjectToJson(this)
    }

    /**
     * Helper class for creating a [Auth] object instance
     */
    class Builder() {
        var scheme: String? = null
        var authParams: Params? = null

        /**
         * Set the params for this Auth
         *
         * @param param - the Auth params block
         *
         * @return - this Builder instance
         */
        fun setParams(param: Params):Builder {
            this.authParams = param
            return this
        }

        /**
         * @return new [Auth] object instance based on optional fields that were set
         */
        fun build(): Auth {
            // No validation happens here; any field left unset stays null in the built Auth.
            return Auth(this)
        }
    }
}
