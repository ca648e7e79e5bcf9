package com.pelvinex.android.vdca.base

/**
 * Go to main menu
 *
 */
class MainMenu() : BaseNavigationDestination()
