/*
 * Lists the side effects of logout for the UI to act on: closing the activity, showing a message
 * or timeout dialog, or starting biometric authentication.
 */
package com.pelvinex.android.vdca.login.viewmodel

import com.pelvinex.android.common.utils.MessageDisplayUtil

sealed class LogoutEventSideEffect {
    object CloseActivity : LogoutEventSideEffect()
    data class GsmMessage(val message: String, val messageType: MessageDisplayUtil.MessageType, val useFallBackColors: Boolean = true) : LogoutEventSideEffect()
    data class SessionTimeoutDialog(val message: String, val isBiometricAuthNeeded: Boolean) : LogoutEventSideEffect()
    object InitiateBiometricAuth : LogoutEventSideEffect()
}
