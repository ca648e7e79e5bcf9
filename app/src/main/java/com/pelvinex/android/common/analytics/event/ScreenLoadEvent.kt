/*
 * An analytics event for a screen load, logged under the SCREEN_LOAD name with screen-load
 * parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams

class ScreenLoadEvent(params: ScreenLoadParams) : Event(EventName.SCREEN_LOAD, params)
