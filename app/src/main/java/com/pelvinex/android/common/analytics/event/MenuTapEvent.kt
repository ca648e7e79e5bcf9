/*
 * An analytics event for a menu tap, logged under MENU_TAP with menu-tap parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.MenuTapParams

class MenuTapEvent(params: MenuTapParams) : Event(EventName.MENU_TAP, params)
