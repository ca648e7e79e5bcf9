/*
 * Each biometric setting has a matching getter and setter, with two exceptions. Device support is
 * only read, and enrolment has a setter and a separate disable call but no Boolean getter. The
 * user's status is returned as BiometricsRepository.UserBiometricStatus.
 */
package com.pelvinex.android.vdca.utils.biometrics

/**
 * Biometric sign-in settings of the device and of the last logged-on user.
 */
interface IBiometricsRepository {
    fun deviceSupportsBiometrics(): Boolean
    fun userBiometricStatus(): BiometricsRepository.UserBiometricStatus
    fun setBiometricEnrolledForUser(enrolled: Boolean)
    fun disableBiometricEnrolledForUser()
    fun setBiometricAccessRequested(biometricsRequested: Boolean)
    fun isBiometricAccessRequested(): Boolean
    fun hasUserOptedOutOfBiometricAuth(): Boolean
    fun setUserOptedOutOfBiometricAuth(optedOut: Boolean)
    fun hasOptedOutOfFasterAccess(): Boolean
    fun setOptedOutOfFasterAccess(optedOut: Boolean)
    fun shouldPromptFingerprintAuth(): Boolean
    fun setShouldPromptFingerprintAuth(shouldPrompt: Boolean)
}
