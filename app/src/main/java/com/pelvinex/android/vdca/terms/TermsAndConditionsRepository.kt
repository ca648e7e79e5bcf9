/*
 * Supplies terms and conditions by passing the request to the terms service of the network manager
 * that BaseRepository holds. The constructor only forwards its three injected dependencies to that
 * base class.
 */
package com.pelvinex.android.vdca.terms

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository

import javax.inject.Inject

class TermsAndConditionsRepository @Inject
constructor(manager: INetworkManager, apiParams: APIParams, sessionKeyManager: ISessionKeyManager)
    : BaseRepository(manager, apiParams, sessionKeyManager), ITermsAndConditionsRepository {

    companion object {
        val TAG = TermsAndConditionsRepository::class.java.simpleName
    }

    // Returns the service's LiveData as it is, with no status mapping or caching.
    override fun getTermsAndConditions(): LiveData<Resource<List<TermsAndConditions>>>
            = getNetworkManager().getTermsService().getTermsAndConditions()
}
