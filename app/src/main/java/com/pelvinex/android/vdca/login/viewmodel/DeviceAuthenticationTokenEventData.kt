/*
 * Carries the inputs for a login that needs a device authentication token, either password
 * credentials or a refresh token.
 */
package com.pelvinex.android.vdca.login.viewmodel

sealed class DeviceAuthenticationTokenEventData {
    data class LoginWithPassword(val deviceAuthToken: String, val userName: String, val password: String) : DeviceAuthenticationTokenEventData()
    data class LoginWithRefreshToken(val refreshToken: String, val deviceAuthToken: String) : DeviceAuthenticationTokenEventData()
}
