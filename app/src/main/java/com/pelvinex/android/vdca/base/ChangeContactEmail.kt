package com.pelvinex.android.vdca.base

import android.os.Bundle

/**
 * User must choose communication preference options
 *
 * @property contactBundle when consumer is deemed verified
 */
class ChangeContactEmail(val contactBundle: Bundle) : BaseNavigationDestination()
