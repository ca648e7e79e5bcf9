/*
 * Request body for changing a PIN: the current PIN, the replacement, and source.
 */
package com.pelvinex.android.network.services.pinmanagement.models

data class EditPin(
    val oldpin: String,
    val newpin: String,
    val source: String = "VDCA_MOBILE"
)
