/*
 * Username kinds. LoginRequest sends EMAIL's name when no type is set.
 */
package com.pelvinex.android.network.services.login.models

enum class USERNAME_TYPE {
    USERNAME,
    EMAIL,
    PHONE,
    TOKEN
}
