package com.pelvinex.android.vdca.base

import android.os.Bundle

/**
 * User should be presented with Success screen
 *
 * @property dataBundle to be shown on Success screen
 */
class Success(val dataBundle: Bundle) : BaseNavigationDestination()
