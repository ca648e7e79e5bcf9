/*
 * Mutable holder for PIN bounds, which default to 0, and for the old, new and confirmation PINs,
 * which start as null.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.viewmodel

data class PinViewData(
    var min: Int = 0,
    var max: Int = 0,

    /**
     * User-entered values
     */
    var oldPin: String? = null,

    var newPin: String? = null,

    var confirmPin: String? = null
)
