/*
 * Declares the one-time-password data calls in flow order: list the OTP methods for a pan and
 * event type, generate a code, then validate it, each as observable Resource results.
 */
package com.pelvinex.android.vdca.oneTimePassword.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.network.services.oneTimePassword.models.RequestOtpMethodsResponse
import com.pelvinex.android.network.utils.Resource

interface IOneTimePasswordRepository {

    fun getOtpMethods(panId: String, eventType: String): LiveData<Resource<RequestOtpMethodsResponse>>

    fun generateOtp(panId: String, otpRequestId: String): LiveData<Resource<Unit>>

    fun validateOtp(panId: String, otpRequestId: String, otp: String): LiveData<Resource<Unit>>
}
