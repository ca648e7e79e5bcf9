/*
 * Collects tth and an optional tkn in a chained Builder, copies them into a ConfirmationClaim on
 * build, and renders the claim through JsonUtil.convertObjectToJson when it is turned into a
 * string.
 */
package com.pelvinex.android.network.core

import com.pelvinex.android.appdatastore.util.JsonUtil

class ConfirmationClaim(builder: Builder) {
    enum class TokenTypeHint(var hintType: Int) {
        A(1),
        R(2);

        override fun toString(): String {
            // Lowercases the constant name, so A gives "a" and R gives "r"; tth(TokenTypeHint)
            // stores this text as tth.
            return this.name.lowercase()
        }
    }
    
    var tth: String
    
    var tkn: String? = null
    
    init {
        tth = builder.tth
        tkn = builder.tkn
    }
    
    data class Builder(var kid: String, var tth: String, var tkn: String?) {
        fun kid(kid: String): Builder {
            this.kid = kid
            return this
        }
        
        fun tth(tth: TokenTypeHint): Builder {
            this.tth = tth.toString()
            return this
        }
        
        fun tkn(tkn: String?): Builder {
            this.tkn = tkn
            return this
        }
        
        fun build(): ConfirmationClaim {
            return ConfirmationClaim(this)
        }
    }
    
    override fun toString(): String {
        return JsonUtil.convertObjectToJson(this)
    }
}
