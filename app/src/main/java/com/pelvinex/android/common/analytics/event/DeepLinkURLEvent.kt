/*
 * An analytics event for a deep link, logged under the DEEPLINK_SUCCESS name with deep-link
 * parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.DeepLinkParams

class DeepLinkURLEvent(params: DeepLinkParams): Event(EventName.DEEPLINK_SUCCESS, params)
