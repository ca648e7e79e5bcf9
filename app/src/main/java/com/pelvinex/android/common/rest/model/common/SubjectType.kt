/*
 * Subject kinds; the same names appear as string literals in the OAuthDetails helpers.
 */
package com.pelvinex.android.common.rest.model.common

enum class SubjectType {
    END_USER,
    APP_INSTANCE
}
