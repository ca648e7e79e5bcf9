/*
 * An analytics event for a UX error, logged under UX_ERROR with UX-error parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.UxErrorParams

class UxErrorEvent(params: UxErrorParams) : Event(EventName.UX_ERROR, params)
