package com.pelvinex.android.vdca.base

import android.os.Bundle

/**
 * User must select target to receive OTP
 *
 * @property vUserBundle target from which user can pick from
 */
class SelectContactForOTP(val vUserBundle: Bundle) : BaseNavigationDestination()
