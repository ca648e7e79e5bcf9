/*
 * Lists three biometric stages a user can be in, from never logged in to enrolled.
 */
package com.pelvinex.android.vdca.login.repository

enum class UserBiometricStatus {
    NEVER_LOGGED_IN,
    READY_TO_ENROLL,
    ENROLLED
}
