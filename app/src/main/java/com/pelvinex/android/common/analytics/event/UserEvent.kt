/*
 * An analytics event for user actions, logged under the fixed USER_EVENTS name with user-event
 * parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.UserEventParams

class UserEvent(params: UserEventParams) : Event(EventName.USER_EVENTS, params)
