package com.pelvinex.android.vdca.base

/**
 * User must sign in
 *
 */
class EnrollOptions() : BaseNavigationDestination()
