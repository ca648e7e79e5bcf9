/*
 * Gson-mapped key-agreement parameters; alg may be null, but both agreement-party key lists have
 * no default and must be supplied.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KeyEstablishmentParameters(
    @SerializedName("alg") val alg: String? = null,
    @SerializedName("apu_keys") val agreementPartyUKeys: List<AgreementPartyKey>,
    @SerializedName("apv_keys")  val agreementPartyVKeys: List<AgreementPartyKey>
) : Serializable {

    companion object{
        /**
         * JOSE name for ECDH Ephemeral-Static key agreement.
         */
        const val ALG_ECDH_ES = "ECDH-ES"
    }
}
