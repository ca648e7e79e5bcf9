/*
 * Lists the two UEBA source kinds, THREAT_METRIX and VBA.
 */
package com.pelvinex.android.network.core

enum class UEBA_SOURCE {
    THREAT_METRIX,
    VBA;
}
