/*
 * An analytics event for a button toggle, logged under BUTTON_TOGGLE with button-toggle
 * parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.ButtonToggleParams

class ButtonToggleEvent(params: ButtonToggleParams) : Event(EventName.BUTTON_TOGGLE, params)
