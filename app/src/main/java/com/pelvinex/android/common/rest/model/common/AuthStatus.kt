/*
 * Two authentication levels, partial or full.
 */
package com.pelvinex.android.common.rest.model.common

enum class AuthStatus {
    PARTIAL, FULL
}
