/*
 * Mutable request data pairing a card's panGuid with a Boolean flag.
 */
package com.pelvinex.android.vdca.cbp.model

data class LaunchPayInStoreRequestData(var panGuid: String, var flag: Boolean)
