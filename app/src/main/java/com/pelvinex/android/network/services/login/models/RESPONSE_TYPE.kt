/*
 * Two constants whose names differ only in case, "token" and "TOKEN".
 */
package com.pelvinex.android.network.services.login.models

enum class RESPONSE_TYPE {
    token,
    TOKEN
}
