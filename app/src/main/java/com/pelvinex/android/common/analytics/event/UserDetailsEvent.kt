/*
 * An analytics event for user details, logged under the USER_DETAILS name with user-details
 * parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.UserDetailsParams

class UserDetailsEvent(params: UserDetailsParams) : Event(EventName.USER_DETAILS, params)
