/*
 * Fetches the terms list through the Retrofit endpoint. It fills in the app id from the injected
 * parameters and gives the caller a LiveData that the response callback is built around.
 */
package com.pelvinex.android.network.services.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.ResponseCallback
import com.pelvinex.android.network.utils.Resource
import javax.inject.Inject

class TermsAndConditionsServiceImpl @Inject constructor(
  private val termsServicesAPI: ITermsServicesAPI,
  private val apiParams: APIParams
) : ITermsService {
  override fun getTermsAndConditions():
    LiveData<Resource<List<TermsAndConditions>>> {
    val liveData = MutableLiveData<Resource<List<TermsAndConditions>>>()
    val callback = ResponseCallback<List<TermsAndConditions>>(liveData)
    // Because enqueue runs the call asynchronously, the LiveData returned below may not hold a
    // value yet when the caller receives it.
    termsServicesAPI.getTermsAndConditions(apiParams.externalAppId).enqueue(callback)
    return liveData
  }
}
