/*
 * Implements the PIN interface by passing each call straight to the pinManagementService from
 * BaseRepository's network manager, and returns that service's LiveData unchanged. New and changed
 * PINs are wrapped in CreatePin and EditPin request objects. Unlike the profile repository,
 * nothing is logged or encrypted in this class.
 */
package com.pelvinex.android.vdca.pinmanagement.respository

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.services.pinmanagement.models.CreatePin
import com.pelvinex.android.network.services.pinmanagement.models.EditPin
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository

import javax.inject.Inject

class PinManagementRepository
@Inject constructor(
    manager: INetworkManager,
    apiParams: APIParams,
    sessionKeyManager: ISessionKeyManager
) : BaseRepository(manager, apiParams, sessionKeyManager), IPinManagementRepository {

    // The raw PIN is wrapped in CreatePin, and panId travels alongside it as a separate argument.
    override fun createCardPin(panId: String, pin: String): LiveData<Resource<Unit>> {
        return getNetworkManager().pinManagementService.createCardPin(panId, CreatePin(pin))
    }

    override fun editCardPin(
        panId: String,
        oldpin: String,
        newpin: String
    ): LiveData<Resource<Unit>> {
        // EditPin takes its values by position, so oldpin must stay first and newpin second to
        // match its constructor; swapping them would send the new PIN as the current one.
        return getNetworkManager().pinManagementService.editCardPin(
            panId,
            EditPin(
                oldpin,
                newpin
            )
        )
    }

    // This is a read with no request body; panId alone selects the card whose settings come back.
    override fun getCardPinSettings(panId: String): LiveData<Resource<PinSettings>> {
        return getNetworkManager().pinManagementService.getCardPinSettings(panId)
    }

}
