/*
 * Builds a forgot-username request body that holds either an email address or a phone number,
 * chosen by the isEmailAddress flag, plus optional last-four digits; the identifier field not
 * chosen stays null.
 */
package com.pelvinex.android.common.rest.model.forgotcredentials

import android.text.TextUtils

class ForgotUsernameRequest @JvmOverloads constructor(
    emailOrPhone: String,
    isEmailAddress: Boolean,
    last4: String = ""
) {
    private var emailAddress: String? = null
    private var phoneNumber: String? = null
    private var last4: String? = null

    init {
        if (isEmailAddress) {
            setEmailAddress(emailOrPhone)
        } else {
            setPhoneNumber(emailOrPhone)
        }

        // The empty default leaves last4 null, so callers who omit it get an unset field rather
        // than an empty one.
        if (!TextUtils.isEmpty(last4)) {
            setLast4(last4)
        }
    }

    fun setEmailAddress(emailAddress: String) {
        this.emailAddress = emailAddress
    }

    fun setPhoneNumber(phoneNumber: String) {
        this.phoneNumber = phoneNumber
    }

    fun setLast4(last4: String) {
        this.last4 = last4
    }

}
