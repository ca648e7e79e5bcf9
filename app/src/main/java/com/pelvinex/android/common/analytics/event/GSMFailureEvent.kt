/*
 * An analytics event for a GSM failure, logged under GSM_FAILURE with the shared GSM parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.GSMParams

class GSMFailureEvent(params: GSMParams): Event(EventName.GSM_FAILURE, params)
