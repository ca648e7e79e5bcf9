/*
 * Gson-mapped request body that carries a grant type, the probe references, optional contact data
 * and the response types it asks for.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

data class ProbeRequest(@SerializedName("grant_type") val grantType: String?,
                        @SerializedName("probes_ref")val probesRefs: List<ProbeRef>,
                        @SerializedName("data")val data: Contact? = null,
                        @SerializedName("response_type") val responseType: List<String> = listOf("token","urn:ext:params:oauth:response-type:refresh_token")) {
    companion object{
        const val GRANT_TYPE_AUTHORIZATION_PROBE = "authorization_probe"
        const val GRANT_TYPE_PROBE_REISSUANCE="authorization_probe_reissuance"
    }
}
