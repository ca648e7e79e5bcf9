/*
 * An analytics event with the fixed ABANDONMENT name, carrying whatever generic event parameters
 * the caller supplies.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.EventParams

class AbandonmentEvent(params: EventParams) : Event(EventName.ABANDONMENT, params)
