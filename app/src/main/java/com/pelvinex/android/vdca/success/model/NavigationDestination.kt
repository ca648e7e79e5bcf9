/*
 * Sealed, so a when over destinations can list every subtype exhaustively.
 */
package com.pelvinex.android.vdca.success.model

sealed class NavigationDestination
