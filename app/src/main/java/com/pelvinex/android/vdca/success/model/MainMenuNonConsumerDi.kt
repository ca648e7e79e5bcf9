/*
 * Navigation target that carries a panGuid string to the non-consumer main menu.
 */
package com.pelvinex.android.vdca.success.model

data class MainMenuNonConsumerDi(val panGuid :String) : NavigationDestination()
