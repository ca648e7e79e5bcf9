/*
 * The three user kinds that SimRepository.getUserType chooses between.
 */
package com.pelvinex.android.vdca.sim.model

enum class SimUserType {
    NEW_MOBILE_USER, RETURNING_SIM_MOBILE_USER, EXISTING_MOBILE_USER
}
