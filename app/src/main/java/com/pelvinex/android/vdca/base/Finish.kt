package com.pelvinex.android.vdca.base

/**
 * Finish activity
 *
 */
class Finish : BaseNavigationDestination()
