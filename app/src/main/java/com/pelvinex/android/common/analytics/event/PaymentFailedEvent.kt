/*
 * A payment-failure analytics event, logged under the fixed PAYMENT_FAILED name with the shared
 * integration-event parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams

class PaymentFailedEvent(params: IntegrationEventParams) : Event(EventName.PAYMENT_FAILED, params)
