/*
 * Resolves string resource IDs to localized text through LocaleUtils.
 */
package com.pelvinex.pushprovisioning

import com.pelvinex.android.common.utils.LocaleUtils

class PushProvisionResourceProvider : IResourceProvider {
    override fun getString(resourceId: Int) : String {
        return LocaleUtils.getLocalizedString(resourceId)
    }
}
