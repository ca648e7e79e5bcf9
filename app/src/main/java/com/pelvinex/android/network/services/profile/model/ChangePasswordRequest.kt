/*
 * Wraps the old and new passwords under a "credentials" key.
 */
package com.pelvinex.android.network.services.profile.model

import com.google.gson.annotations.SerializedName

class ChangePasswordRequest(oldPassword: String, newPassword: String) {
    @SerializedName("credentials")
    var credentials: ChangePasswordCredentials?

    init {
        // The name "to" is required because the defaulted fromType sits between from and to in
        // positional order.
        credentials = ChangePasswordCredentials(oldPassword, to = newPassword)
    }
}
