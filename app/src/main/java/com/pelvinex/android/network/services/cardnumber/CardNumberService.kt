/*
 * Contract for fetching an encrypted CVV2 for one panGuid, wrapped in an observable Resource.
 */
package com.pelvinex.android.network.services.cardnumber

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.cardnumber.EncryptedCVV2
import com.pelvinex.android.network.utils.Resource

interface CardNumberService {
    fun getCVV2(panGuid: String): LiveData<Resource<EncryptedCVV2>>
}
