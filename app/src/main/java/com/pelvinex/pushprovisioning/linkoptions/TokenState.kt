/*
 * Maps a Google Pay integer token status to TokenState: 1, 2, 4 and 5 map directly, and any other
 * value, such as 3 or 0, becomes NOT_FOUND.
 */
package com.pelvinex.pushprovisioning.linkoptions

enum class TokenState {
    ACTIVE, PENDING, SUSPENDED, NOT_FOUND
}

fun Int.tokenStateFromGooglePayStatus(): TokenState {
    return when (this) {
        1 -> TokenState.NOT_FOUND
        2 -> TokenState.PENDING
        4 -> TokenState.SUSPENDED
        5 -> TokenState.ACTIVE
        else -> TokenState.NOT_FOUND
    }
}
