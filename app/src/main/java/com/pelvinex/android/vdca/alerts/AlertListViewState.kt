package com.pelvinex.android.vdca.alerts

/**
 * Represents main view's state
 */
data class AlertListViewState(
    val isLoading: Boolean,
    val showAlertsSection: Boolean,
    val showAlertsTitle: Boolean,
    val showErrorText: Boolean,
    val errorText: String?
)
