/*
 * Immutable value pairing a username with three flags: masking, remembered-name match and forced
 * text update.
 */
package com.pelvinex.android.vdca.login.viewmodel

data class UserCredentialModel(
    val username: String,
    val isUsernameMasked: Boolean,
    val usernameMatchesRememberedUserName: Boolean,
    val forceUpdateUsernameText: Boolean
)
