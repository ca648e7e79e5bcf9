/*
 * Holds the card count and registration flag that SimRepository derives.
 */
package com.pelvinex.android.vdca.sim.model

data class SimRegistrationStatus(
    val numberCardsOnFile: Int,
    val isRegistered: Boolean
)
