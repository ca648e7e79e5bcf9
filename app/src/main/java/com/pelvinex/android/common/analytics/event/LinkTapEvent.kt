/*
 * An analytics event for a link tap, logged under LINK_TAP with link-tap parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.LinkTapParams

class LinkTapEvent(params: LinkTapParams) : Event(EventName.LINK_TAP, params)
