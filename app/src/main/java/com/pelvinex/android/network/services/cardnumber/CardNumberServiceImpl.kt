/*
 * Implements the CVV2 lookup by filling the authorization and identity parts of the request from
 * APIParams, so callers supply only panGuid.
 */
package com.pelvinex.android.network.services.cardnumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.rest.model.cardnumber.EncryptedCVV2
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject

class CardNumberServiceImpl @Inject constructor(
    private val cardNumberServiceAPI: ICardNumberServiceAPI,
    private val apiParams: APIParams
) : CardNumberService {
    override fun getCVV2(panGuid: String): LiveData<Resource<EncryptedCVV2>> {
        // This object is returned before any response arrives, so observers see a value only once
        // the ResponseCallback that receives it writes to it.
        val result = MutableLiveData<Resource<EncryptedCVV2>>()
        // accessToken becomes the Authorization header and externalAppId fills the appId path
        // segment; enqueue runs the call asynchronously, so getCVV2 never blocks the caller.
        cardNumberServiceAPI.getCVV2(apiParams.accessToken, apiParams.externalAppId, apiParams.userGuid, panGuid)
            .enqueue(ResponseCallback(result))
        return result
    }
}
