/*
 * An analytics event for a referrer install, logged under the fixed REFERRER_INSTALL name with
 * referrer-install parameters.
 */
package com.pelvinex.android.common.analytics.event

import com.pelvinex.android.common.analytics.event.constants.EventName
import com.pelvinex.android.common.analytics.event.params.ReferrerInstallParams

class ReferrerInstallEvent(params: ReferrerInstallParams) : Event(EventName.REFERRER_INSTALL, params)
