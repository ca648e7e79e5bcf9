/*
 * Navigation target for the main menu that carries a panGuid string.
 */
package com.pelvinex.android.vdca.success.model

data class MainMenuWithPanGuid(val panGuid :String) : NavigationDestination()
