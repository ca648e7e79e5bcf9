/*
 * Maps the card number service's LiveData into decrypted results. getCVV2Information wraps the
 * service stream with Transformations.map, so decrypt runs on each emission once the result is
 * observed, and turns each one into either success or an error. Decryption itself comes from
 * BaseRepository, which is given the session key manager.
 */
package com.pelvinex.android.vdca.cardnumber.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.pelvinex.android.common.rest.model.cardnumber.EncryptedCVV2
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.cardnumber.model.UnencryptedCVV2
import com.pelvinex.android.vdca.cardnumber.model.UnencryptedCardNumber
import javax.inject.Inject

/**
 * Fetches a card's encrypted CVV2 response and decrypts its card number, expiry and CVV2.
 */
class CardNumberRepository @Inject constructor(
        manager: INetworkManager,
        apiParams: APIParams,
        sessionKeyManager: ISessionKeyManager) :
        BaseRepository(manager, apiParams, sessionKeyManager), ICardNumberRepository {

    override fun getCVV2Information(panGuid: String): LiveData<Resource<UnencryptedCVV2>> {
        return Transformations.map(networkManager.cardNumberService.getCVV2(panGuid)) { response -> decrypt(response) }
    }

    private fun decrypt(response: Resource<EncryptedCVV2>): Resource<UnencryptedCVV2> {
        val data = response.data
        // Any status other than SUCCESS, or success without data, becomes an error that keeps the
        // response's exception, or a bare Exception if there was none.
        if (response.status != Resource.Status.SUCCESS || data == null) {
            return if (response.exception != null) Resource.error(response.exception) else Resource.error(Exception())
        }
        return try {
            // Without encrypted data (e.g. when the owner must be verified first) no card number is given.
            val cardNumber = data.encryptedData?.let { decryptPayloadIntoObject(it, UnencryptedCardNumber::class.java) }
            Resource.success(UnencryptedCVV2(data.cardOwnerVerificationRequired, data.eventType, cardNumber))
        } catch (e: Exception) {
            // A decryption failure is reported as an error Resource rather than thrown out of the
            // map.
            Resource.error(e)
        }
    }
}
