package com.pelvinex.android.vdca.base

import android.os.Bundle

/**
 * User must accept terms and conditions
 *
 * @property termsAndConditionsBundle that must be presented
 */
class PendingTermsAndConditions(val termsAndConditionsBundle: Bundle) : BaseNavigationDestination()
