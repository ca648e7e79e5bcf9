/*
 * An integration analytics event whose name the caller picks, instead of a fixed one, with
 * integration-event parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams

class IntegrationEvent(eventName: EventName, params: IntegrationEventParams) :
    Event(eventName, params)
