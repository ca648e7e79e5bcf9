/*
 * An analytics event for a failed API call, logged under API_FAILURE with API-failure parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.ApiFailureParams

class ApiFailureEvent(params: ApiFailureParams) : Event(EventName.API_FAILURE, params)
