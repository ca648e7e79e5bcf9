/*
 * Sends new-user enrollment to the server and keeps OAuth details in step between the user session
 * and the API parameters. The base repository encrypts the enrollment data before the call. The
 * network service's LiveData is returned unchanged, so callers observe the result directly.
 */
package com.pelvinex.android.vdca.enroll.repository

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.enrollment.Enrollment
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository

import javax.inject.Inject

/*
* Handles enrollment functionality with server.
*/
class EnrollRepository @Inject constructor(manager: INetworkManager, apiParams: APIParams, sessionKeyManager: ISessionKeyManager
) : BaseRepository(manager, apiParams, sessionKeyManager), IEnrollRepository {

    companion object {
        val TAG = EnrollRepository::class.java.simpleName
    }

    override fun enrollNewUser(enrollNewUser: Enrollment, deviceAuthenticationToken: String): LiveData<Resource<Unit>> {
        Log.v(TAG, "enrollNewUser")
        // The plain Enrollment object never goes to the service; only the encrypted payload does,
        // with the token passed alongside.
        val encryptedEnrollmentDataModel = encryptObjectIntoPayload(enrollNewUser)
        return networkManager.getEnrollService().enroll(encryptedEnrollmentDataModel, deviceAuthenticationToken)
    }

    /**
     * This method is not on IEnrollRepository, so callers need the concrete class. It writes the
     * details to the shared session singleton first, then passes them to
     * updateAPIParamsWithOauthDetails.
     */
    fun updateOauthDetailsInUserSession(oAuthDetails: OAuthDetails){
        val vmcpAppData = VmcpAppData.getInstance()
        vmcpAppData.getUserSessionData().setoAuthDetails(oAuthDetails)
        updateAPIParamsWithOauthDetails(oAuthDetails)
    }
}
