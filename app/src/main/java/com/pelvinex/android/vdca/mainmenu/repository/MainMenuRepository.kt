/*
 * Repository that passes its injected network manager, API parameters and session-key manager
 * straight to BaseRepository and adds one read-only count.
 */
package com.pelvinex.android.vdca.mainmenu.repository

import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.vdca.base.BaseRepository

import javax.inject.Inject

class MainMenuRepository @Inject constructor(manager: INetworkManager,
                                             apiParams: APIParams,
                                             keyManager: ISessionKeyManager) : BaseRepository(manager, apiParams, keyManager) {

    /**
     * The getter re-reads the inherited userOwnedData on every access, so it always reflects the
     * current cards size; an empty list gives 0.
     */
    val countOfPaymentInstruments get() = userOwnedData.cards.size
}
