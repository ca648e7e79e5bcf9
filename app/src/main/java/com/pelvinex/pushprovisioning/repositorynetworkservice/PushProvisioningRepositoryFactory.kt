/*
 * Exposes one lazily created repository backed by the common module's secured shared preferences.
 */
package com.pelvinex.pushprovisioning.repositorynetworkservice

import com.pelvinex.android.common.CommonModuleManager

internal class PushProvisioningRepositoryFactory {

    companion object {

        val repository: IPushProvisioningRepository by lazy {
            PushProvisioningRepository(CommonModuleManager.getSecuredSharedPreferences())
        }
    }
}
