/*
 * Models a claim set for Gson JSON mapping and Java serialization; SerializedName maps the
 * snake_case keys, and three properties nest key-agreement, derivation-method and
 * software-statement objects.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The generated equals and hashCode compare the aud array by reference, not by its contents.
 */
data class CryptoClaimSet(

        @SerializedName("iss_knd")
        val issKnd: String,
        val sub: String? = null,
        val aud: Array<String>,

        val iat: Long,
        val exp: Long,
        val nbf: Long,
        val jti: String,
        val iss: String,

        @SerializedName("key_agr")
        val keyEstablishmentParameters: KeyEstablishmentParameters,

        @SerializedName("key_dm")
        val derivationKeyMethod: DerivationKeyMethod,


        @SerializedName("software_statement_claimset")
        val softwareStatementClaimset: SoftwareStatementClaimset
) : Serializable{
    companion object {
        /**
         * Nothing in this class reads this value.
         */
        const val ISSUER_KIND_APP_INSTANCE_ID = "APP_INSTANCE_ID"
    }
}
