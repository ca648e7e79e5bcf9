/*
 * Returns a new key provider on each call, the offline one when Utility reports offline mode.
 */
package com.pelvinex.android.common.security

import com.pelvinex.android.common.utils.Utility

class DMSKeyFactory{
    fun getKeys(): IDMSKeyProvider = if(!Utility.isOfflineMode()){
        DMSCryptoServiceProvider()
    } else{
        OfflineDMSCryptoServiceProvider()
    }
}
