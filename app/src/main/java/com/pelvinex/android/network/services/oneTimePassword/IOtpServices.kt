/*
 * Declares the one-time-password operations the app offers its callers, each keyed by a card's
 * panId. Each operation returns LiveData wrapped in Resource, so callers observe the outcome
 * asynchronously instead of blocking. OtpServicesImpl supplies the credentials and the app and
 * user ids that these signatures leave out.
 */
package com.pelvinex.android.network.services.oneTimePassword

import androidx.lifecycle.LiveData

import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.services.cbp.models.GetTermsResponse
import com.pelvinex.android.network.services.oneTimePassword.models.GenerateOtpRequestBody
import com.pelvinex.android.network.services.oneTimePassword.models.RequestOtpMethodsResponse
import com.pelvinex.android.network.utils.Resource

interface IOtpServices {
    fun getSmsTerms(panId : String): LiveData<Resource<GetTermsResponse>>

    fun requestOtpMethods(panId : String, eventType: String): LiveData<Resource<RequestOtpMethodsResponse>>

    fun generateOtp(panId: String, requestBody: GenerateOtpRequestBody): LiveData<Resource<Unit>>

    fun validateOtp(panId : String, encryptedRequestBody: BaseEncDataModel): LiveData<Resource<Unit>>
}
