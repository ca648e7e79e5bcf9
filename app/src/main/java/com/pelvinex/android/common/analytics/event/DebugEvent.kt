/*
 * A debug analytics event, logged under the DEBUG name with debug-specific parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.DebugEventParams

class DebugEvent(params: DebugEventParams) : Event(EventName.DEBUG, params)
