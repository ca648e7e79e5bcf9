package com.pelvinex.android.vdca.base

/**
 *
 * Base class for navigation in VMCP
 *
 */
sealed class BaseNavigationDestination
