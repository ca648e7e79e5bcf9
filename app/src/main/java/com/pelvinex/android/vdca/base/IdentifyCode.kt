package com.pelvinex.android.vdca.base

import android.os.Bundle

/**
 * User must identify OTP
 *
 * @property contactBundle when consumer is being verified
 */
class IdentifyCode(val contactBundle: Bundle) : BaseNavigationDestination()
