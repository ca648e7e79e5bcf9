/*
 * Gson request body naming the encrypted-payload event being requested.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

import com.google.gson.annotations.SerializedName

 data class AndroidEncryptPayload(
    @SerializedName("eventType") val eventType: EventType
)
