/*
 * An exception analytics event whose name the caller picks, instead of a fixed one, with
 * exception-specific parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.ExceptionEventParams

class ExceptionEvent(eventName: EventName, params: ExceptionEventParams) : Event(eventName, params)
