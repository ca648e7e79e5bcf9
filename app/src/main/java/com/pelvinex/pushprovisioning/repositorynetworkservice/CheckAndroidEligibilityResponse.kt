/*
 * Eligibility answer. Gson fills only eligible, because type is transient and is never read from
 * or written to JSON.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

import com.google.gson.annotations.SerializedName
import com.pelvinex.pushprovisioning.PushProvisionType

data class CheckAndroidEligibilityResponse(
    @SerializedName("eligible") val eligible: Boolean,
    @Transient val type: PushProvisionType
)
