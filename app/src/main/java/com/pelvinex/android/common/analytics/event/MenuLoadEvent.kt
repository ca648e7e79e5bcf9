/*
 * An analytics event for a menu load, logged under the MENU_LOAD name with menu-load parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.MenuLoadParams

class MenuLoadEvent(params: MenuLoadParams) : Event(EventName.MENU_LOAD, params)
