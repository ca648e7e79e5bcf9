/*
 * Lists the two verification types: phone number or email.
 */
package com.pelvinex.android.vdca.oneTimePassword.model

enum class VerificationType {
    PHONE_NUMBER,
    EMAIL
}
