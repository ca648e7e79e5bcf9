package com.pelvinex.android.vdca.base

/**
 * User requires MainActivity with pre-selected pan
 *
 * @param panGuid guid of the card to pre-select
 */
data class MainMenuWithPanGuid(val panGuid: String) : BaseNavigationDestination()
