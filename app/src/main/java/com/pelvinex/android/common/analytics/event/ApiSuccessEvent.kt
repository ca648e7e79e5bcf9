/*
 * An analytics event for a successful API call, logged under API_SUCCESS with API-success
 * parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.ApiSuccessParams

class ApiSuccessEvent(params: ApiSuccessParams) : Event(EventName.API_SUCCESS, params)
