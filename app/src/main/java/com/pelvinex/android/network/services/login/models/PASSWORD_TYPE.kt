/*
 * Password kinds. LoginRequest sends PASSWORD's name when no type is set.
 */
package com.pelvinex.android.network.services.login.models

enum class PASSWORD_TYPE {
    PASSWORD,
    PASSCODE,
    OTP
}
