/*
 * Closed set of navigation events; only AlertsDetailsUpdated carries data, a message string.
 */
package com.pelvinex.android.vdca.alerts

sealed class NavigationEvent {
    object AlertsDetailsCancelled : NavigationEvent()
    object AppSettings : NavigationEvent()
    data class AlertsDetailsUpdated(val gsmMessage: String) : NavigationEvent()
}
