/*
 * An analytics event for a GSM success, logged under GSM_SUCCESS with the shared GSM parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.GSMParams

class GSMSuccessEvent(params: GSMParams): Event(EventName.GSM_SUCCESS, params)
