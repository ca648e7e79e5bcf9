package com.pelvinex.android.vdca.base

import android.os.Bundle

/**
 * User wishes to reset his password
 *
 */
class ResetPassword(val resetPasswordBundle: Bundle) : BaseNavigationDestination()
