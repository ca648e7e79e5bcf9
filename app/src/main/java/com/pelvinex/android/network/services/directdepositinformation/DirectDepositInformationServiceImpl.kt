/*
 * Fetches direct-deposit information by filling the Retrofit call's token, app and user values
 * from the shared APIParams, so callers supply only the payment-instrument GUID.
 */
package com.pelvinex.android.network.services.directdepositinformation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.rest.model.directdepositinformation.DirectDepositInformation
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject

class DirectDepositInformationServiceImpl @Inject constructor(
    private val directDepositInformationServiceAPI: IDirectDepositInformationServiceAPI,
    private val apiParams: APIParams
): DirectDepositInformationService {

    override fun getDDA(panGuid: String): LiveData<Resource<DirectDepositInformation>> {
        val result = MutableLiveData<Resource<DirectDepositInformation>>()

        // enqueue runs the request off the calling thread; the LiveData is returned at once with
        // no value, and ResponseCallback is handed it to deliver the outcome later.
        directDepositInformationServiceAPI.getDDA(
            apiParams.accessToken,
            apiParams.externalAppId,
            apiParams.userGuid,
            panGuid
        ).enqueue(ResponseCallback(result))

        return result
    }
}
