/*
 * Navigation target that carries its settings data as an Android Bundle.
 */
package com.pelvinex.android.vdca.success.model

import android.os.Bundle

data class PinSettings(val dataBundle: Bundle) : NavigationDestination()
