/*
 * Declares the lookup of direct-deposit information for one payment instrument, delivered
 * asynchronously as LiveData wrapped in Resource.
 */
package com.pelvinex.android.network.services.directdepositinformation

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.directdepositinformation.DirectDepositInformation
import com.pelvinex.android.network.utils.Resource

interface DirectDepositInformationService {
    fun getDDA(panGuid: String): LiveData<Resource<DirectDepositInformation>>
}
