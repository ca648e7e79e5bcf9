/*
 * Implements the one-time-password repository contract by forwarding each call to the otp services
 * on the inherited network manager. The LiveData those services produce is handed back to the
 * caller unchanged. Fetching methods and generating a code pass their arguments as given, while
 * validation first builds and encrypts a body.
 */
package com.pelvinex.android.vdca.oneTimePassword.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.services.oneTimePassword.models.GenerateOtpRequestBody
import com.pelvinex.android.network.services.oneTimePassword.models.RequestOtpMethodsResponse
import com.pelvinex.android.network.services.oneTimePassword.models.ValidateOtpRequestBody
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import javax.inject.Inject

/**
 * The constructor arguments go to BaseRepository, which supplies networkManager and
 * encryptObjectIntoPayload used below.
 */
class OneTimePasswordRepository @Inject constructor(
        manager: INetworkManager,
        apiParams: APIParams,
        sessionKeyManager: ISessionKeyManager
) : BaseRepository(manager, apiParams, sessionKeyManager), IOneTimePasswordRepository {


    /**
     * Nothing is cached here, so each call returns whatever LiveData the service creates for it.
     */
    override fun getOtpMethods(panId: String, eventType: String): LiveData<Resource<RequestOtpMethodsResponse>> =
            networkManager.otpServices.requestOtpMethods(panId, eventType)


    /**
     * Only otpRequestId goes into the body; panId travels as a separate argument.
     */
    override fun generateOtp(panId: String, otpRequestId: String): LiveData<Resource<Unit>> =
            networkManager.otpServices.generateOtp(panId, GenerateOtpRequestBody(otpRequestId))


    override fun validateOtp(panId: String, otpRequestId: String, otp: String): LiveData<Resource<Unit>> {
        // Bundles the request id and the entered code into one object, so both are encrypted
        // together.
        val requestBody = ValidateOtpRequestBody(otpRequestId, otp)
        // Only validation runs its body through encryptObjectIntoPayload, because it carries the
        // entered code; generateOtp sends its request body as built.
        val encryptedData = encryptObjectIntoPayload(requestBody)
        // The service receives the encrypted payload rather than requestBody, and panId stays
        // outside the encryption.
        return networkManager.otpServices.validateOtp(panId, encryptedData)
    }
}
