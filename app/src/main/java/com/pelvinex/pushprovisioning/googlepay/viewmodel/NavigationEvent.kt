/*
 * Screen-ending outcomes: plain success, or failure carrying an error message.
 */
package com.pelvinex.pushprovisioning.googlepay.viewmodel

/**
 * View model's navigation events.
 *
 */
sealed class NavigationEvent {
    object FinishWithSuccess : NavigationEvent()
    data class FinishWithError(val errorMessage: String) : NavigationEvent()
}
