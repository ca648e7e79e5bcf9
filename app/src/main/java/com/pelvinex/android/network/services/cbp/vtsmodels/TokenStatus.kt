/*
 * Enumerates six token states; declaration order fixes each constant's ordinal.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels

enum class TokenStatus {
    ACTIVE,
    RESUME,
    SUSPENDED,
    OBSOLETE,
    DELETED,
    NOT_FOUND
}
