package com.pelvinex.android.vdca.base

/**
 * User wishes to recover password
 *
 */
class ForgotPassword(val username: String) : BaseNavigationDestination()
