/*
 * Exposes a single PushProvisionProvider that is built with a SystemInfoProvider on first access
 * and reused afterwards, and the private constructor blocks instances.
 */
package com.pelvinex.pushprovisioning

import com.pelvinex.pushprovisioning.util.SystemInfoProvider

class PushProvisionFactory private constructor() {
    companion object {
        /**
         * Provides access to push-provisioning functionality.
         */
        @JvmStatic
        val pushProvisionProvider: IPushProvisionProvider by lazy {
            PushProvisionProvider(SystemInfoProvider())
        }
    }
}
