package com.pelvinex.android.vdca.base

import android.os.Bundle

/**
 * User in anonymous mode.
 *
 */
class EnrollUser(val userBundle: Bundle) : BaseNavigationDestination()
