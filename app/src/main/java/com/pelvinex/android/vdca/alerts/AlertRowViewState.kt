package com.pelvinex.android.vdca.alerts

import com.pelvinex.android.common.rest.model.alerts.ServiceOffering

/**
 * Represents row view data
 */
data class AlertRowViewState(
    val stateValue: String,
    val stateTextColor: Int,
    val alertDescription: String,
    val alertId: Int,
    val alertAlpha: Float,
    val alert: ServiceOffering
)
