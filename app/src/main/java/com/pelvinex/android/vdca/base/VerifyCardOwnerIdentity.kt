package com.pelvinex.android.vdca.base

import android.os.Bundle

/**
 * User must answer questions that are contained in the bundle
 *
 * @property questionsBundle that must be presented
 */
class VerifyCardOwnerIdentity(val questionsBundle: Bundle) : BaseNavigationDestination()
