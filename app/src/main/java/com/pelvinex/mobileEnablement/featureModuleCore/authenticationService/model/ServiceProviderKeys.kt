/*
 * Gson-mapped key record whose function, kind and JWK fields are all optional; the constants give
 * values that key_fun and kid_knd can hold.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceProviderKeys (
    @SerializedName("key_fun")
    val keyFun: String? = null,
    @SerializedName("kid_knd")
    val kidKnd: String? = null,
    val jwk: Jwk? = null
) : Serializable {
    companion object {
        const val KEY_FUNC_KEY_AGREEMENT = "KEY_AGREEMENT"
        const val KEY_FUNC_KEY_AUTHENTICITY = "AUTHENTICITY"
        const val KEY_KIND_REFID = "REFID"
    }
}
