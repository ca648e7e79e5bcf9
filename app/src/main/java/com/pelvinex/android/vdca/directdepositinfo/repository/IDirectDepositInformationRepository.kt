/*
 * Declares how direct-deposit information is fetched for a given panGuid.
 */
package com.pelvinex.android.vdca.directdepositinfo.repository

import androidx.lifecycle.LiveData

import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.directdepositinfo.model.DirectDepositInformation

interface IDirectDepositInformationRepository {

    /**
     * The result comes back as LiveData wrapping a Resource, so callers observe it rather than
     * receive it directly.
     */
    fun getDDAInformation(panGuid: String): LiveData<Resource<DirectDepositInformation>>
}
