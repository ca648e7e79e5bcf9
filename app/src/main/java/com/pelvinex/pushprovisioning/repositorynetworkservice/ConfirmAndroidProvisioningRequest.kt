/*
 * Gson request body naming the provisioning-complete event to confirm.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

import com.google.gson.annotations.SerializedName

data class ConfirmAndroidProvisioningRequest(
    @SerializedName("eventType") val eventType: EventType
)
