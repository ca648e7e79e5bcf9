/*
 * Enumerates sign-in methods and the lower-case analytics string each one reports, except SSO,
 * which stays upper-case.
 */
package com.pelvinex.android.common.analytics.event.constants

enum class SignInType (val value: String) {
    UNDEFINED("undefined"),
    PASSWORD("password"),
    FINGERPRINT("fingerprint"),
    SSO("SSO"),
    FACE_ID("faceid")
}
