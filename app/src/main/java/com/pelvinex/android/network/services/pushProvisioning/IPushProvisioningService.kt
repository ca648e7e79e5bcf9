/*
 * Service contract for the eligibility check: callers pass only the instrument ID and body, and
 * get back a LiveData carrying the wrapped raw response.
 */
package com.pelvinex.android.network.services.pushProvisioning

import androidx.lifecycle.LiveData
import com.pelvinex.android.network.services.pushProvisioning.model.CheckAndroidEligibilityRequest
import com.pelvinex.android.network.utils.Resource
import okhttp3.ResponseBody

interface IPushProvisioningService {
    fun checkAndroidEligibility(
        panId: String,
        requestBody: CheckAndroidEligibilityRequest
    ): LiveData<Resource<ResponseBody>>
}
