/*
 * Gson model pairing a type string and a joined_types list with its ProbeData entries under
 * "data".
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

import com.google.gson.annotations.SerializedName

data class Probe(
    @SerializedName("type")
    val type: String,
    @SerializedName("joined_types")
    val joinedTypes: List<String>,
    @SerializedName("data")
    val probeData: List<ProbeData>
)
