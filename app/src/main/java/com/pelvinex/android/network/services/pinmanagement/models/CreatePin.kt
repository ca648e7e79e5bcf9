/*
 * Request body for setting a first PIN; source defaults to a fixed string.
 */
package com.pelvinex.android.network.services.pinmanagement.models

data class CreatePin(
    val pin: String,
    val source: String = "VDCA_MOBILE"
)
