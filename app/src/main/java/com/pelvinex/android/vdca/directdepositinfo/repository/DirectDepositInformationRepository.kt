/*
 * Turns the direct deposit service's LiveData into decrypted results. getDDAInformation maps every
 * emission through decrypt with Transformations.map, so the work runs when the result is observed,
 * and the payload is decrypted into DepositAccounts by BaseRepository's decryptPayloadIntoObject.
 */
package com.pelvinex.android.vdca.directdepositinfo.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.directdepositinfo.model.DepositAccounts
import com.pelvinex.android.vdca.directdepositinfo.model.DirectDepositInformation
import javax.inject.Inject
import com.pelvinex.android.common.rest.model.directdepositinformation.DirectDepositInformation as EncryptedDirectDepositInformation

/**
 * Fetches a card's encrypted direct deposit (DDA) response and decrypts its account and routing
 * numbers.
 */
class DirectDepositInformationRepository @Inject constructor(
        manager: INetworkManager,
        apiParams: APIParams,
        sessionKeyManager: ISessionKeyManager) :
        BaseRepository(manager, apiParams, sessionKeyManager), IDirectDepositInformationRepository {

    override fun getDDAInformation(panGuid: String): LiveData<Resource<DirectDepositInformation>> {
        return Transformations.map(networkManager.directDepositInformationService.getDDA(panGuid)) { response -> decrypt(response) }
    }

    private fun decrypt(response: Resource<EncryptedDirectDepositInformation>): Resource<DirectDepositInformation> {
        val data = response.data
        // Any non-SUCCESS status, or success with no data, yields an error that keeps the
        // response's exception, or falls back to a bare Exception.
        if (response.status != Resource.Status.SUCCESS || data == null) {
            return if (response.exception != null) Resource.error(response.exception) else Resource.error(Exception())
        }
        return try {
            // Without encrypted data (e.g. when the owner must be verified first) no account is given.
            val accounts = data.encryptedData?.let { decryptPayloadIntoObject(it, DepositAccounts::class.java) }
            // Only the first account is kept: with two accounts the second is dropped, and an
            // empty or null list gives null.
            Resource.success(DirectDepositInformation(data.cardOwnerVerificationRequired, data.eventType,
                    accounts?.accounts?.firstOrNull()))
        } catch (e: Exception) {
            // A decryption failure becomes an error Resource instead of escaping the map.
            Resource.error(e)
        }
    }
}
