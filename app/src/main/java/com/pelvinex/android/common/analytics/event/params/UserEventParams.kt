/*
 * Produces analytics parameters that describe the app build: every instance carries the same fixed
 * values read from BuildConstants and a hard-coded shell version, appended to the base class's
 * map.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.utils.BuildConstants

class UserEventParams private constructor() : EventParams() {

    private val releaseVersion = BuildConstants.VALUE_INTERNAL_APP_VERSION
    private val shellVersion = "56528cde1b33fc21784250bab1cf98e9cb75b78a"
    private val deviceId = BuildConstants.EXTERNAL_APP_ID
    private val dasAppId = BuildConstants.VAPPID
    private val externalAppId = BuildConstants.EXTERNAL_APP_ID

    /**
     * device_id and external_app_id both read EXTERNAL_APP_ID, so they always hold the same value.
     */
    override fun getParams(): Map<String, Any> =
        super.getParams() + mutableMapOf(
            "release_version" to releaseVersion,
            "shell_version" to shellVersion,
            "device_id" to deviceId,
            "das_app_id" to dasAppId,
            "external_app_id" to externalAppId
        )

    class Builder {
        fun build() = UserEventParams()
    }
}
