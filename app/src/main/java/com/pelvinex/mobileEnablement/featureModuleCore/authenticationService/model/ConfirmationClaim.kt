/*
 * Models a token confirmation claim that is assembled through its Builder. The builder collects a
 * type hint and an optional token. build() copies both into a new claim, and toString renders that
 * claim as JSON through JsonUtil.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.pelvinex.mobileEnablement.service.JsonUtil

class ConfirmationClaim(builder: Builder) {

    //Required. Selected Token Type Hint. see TokenTypeHint
    var tth: String

    //Selected access or refresh token
    var tkn: String? = null

    init {
        this.tth = builder.tth
        this.tkn = builder.tkn
    }

    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }

    enum class TokenTypeHint(var hintType: Int) {
        A(1), R(2);

        override fun toString(): String {
            return this.name.toLowerCase()
        }
    }

    data class Builder(
        var kid: String,
        var tth: String,
        var tkn: String?
    ) {
        fun kid(kid: String) = apply { this.kid = kid }
        /**
         * Stores the hint's lowercase name, so TokenTypeHint.R is stored as "r".
         */
        fun tth(tth: ConfirmationClaim.TokenTypeHint) = apply { this.tth = tth.toString() }

        fun tkn(tkn: String?) = apply { this.tkn = tkn }

        fun build(): ConfirmationClaim {
            return ConfirmationClaim(this)
        }
    }
}
