package com.pelvinex.android.common.rest.model.aggregate

/**
 * The type Aggregate notifications.
 */
data class AggregateNotifications(

	val currentDeviceTokenization: Boolean,

	val otherDeviceTokenization: Boolean

)
