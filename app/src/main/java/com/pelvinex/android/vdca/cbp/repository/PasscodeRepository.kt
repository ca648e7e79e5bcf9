/*
 * Implements IPasscodeRepository by forwarding each call to the passcode service taken from
 * networkManager, which is inherited from BaseRepository. The service's LiveData is returned
 * unchanged, so callers observe it directly for loading, success or error. Create and update first
 * wrap the raw passcode in their own request types, while check and delete pass the credential
 * type query parameter straight through.
 */
package com.pelvinex.android.vdca.cbp.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.passcode.CreatePasscodeRequest
import com.pelvinex.android.common.rest.model.passcode.UpdatePasscodeRequest
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import javax.inject.Inject

/**
 * Repository class to handle Passcode requests
 *
 */
class PasscodeRepository @Inject constructor(
    manager: INetworkManager,
    apiParams: APIParams,
    sessionKeyManager: ISessionKeyManager
) : BaseRepository(manager, apiParams, sessionKeyManager), IPasscodeRepository {

    override fun createPasscode(passcodeValue: String): LiveData<Resource<Unit>> {
        // The passcode is put into the request body as given; no check on its format or length
        // happens here.
        val createPasscodeRequest = CreatePasscodeRequest(passcodeValue)
        return networkManager.getPasscodeService().createPasscode(createPasscodeRequest)
    }

    override fun updatePasscode(passcodeValue: String): LiveData<Resource<Unit>> {
        // Uses a separate UpdatePasscodeRequest type rather than reusing the create request, even
        // though both carry only the passcode value.
        val updatePasscodeRequest = UpdatePasscodeRequest(passcodeValue)
        return networkManager.getPasscodeService().updatePasscode(updatePasscodeRequest)
    }

    override fun checkIfUserHasPasscode(credentialTypeQueryParam: String): LiveData<Resource<Unit>> {
        // A Unit result means the answer is carried by the Resource status alone, not by any
        // returned data.
        return networkManager.getPasscodeService().checkIfUserHasPasscode(credentialTypeQueryParam)
    }

    override fun deletePasscode(credentialTypeQueryParam: String): LiveData<Resource<Unit>> {
        return networkManager.getPasscodeService().deletePasscode(credentialTypeQueryParam)
    }

    companion object {
        val TAG: String = PasscodeRepository::class.java.simpleName
    }
}
