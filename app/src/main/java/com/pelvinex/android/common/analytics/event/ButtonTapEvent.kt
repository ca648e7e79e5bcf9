/*
 * An analytics event for a button tap, logged under BUTTON_TAP with button-tap parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams

class ButtonTapEvent(params: ButtonTapParams) : Event(EventName.BUTTON_TAP, params)
