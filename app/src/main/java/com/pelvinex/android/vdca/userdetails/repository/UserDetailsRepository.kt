/*
 * Fetches user details and binds the app to a device through the user details service, reshaping
 * each service LiveData into a Resource of Vuser or Boolean with Transformations.map. Each mapper
 * turns a SUCCESS with usable data into a success result and any other outcome into an error,
 * logging the failure. getSecureUserDetails and getAppDevice also write their results into shared
 * state held by the injected UserRepository, and they attach a permanent observer so that this
 * happens even if no caller observes. The step-up and verification lookups store nothing, and
 * their mappers run only while a caller observes them.
 */
package com.pelvinex.android.vdca.userdetails.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations

import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.enrollment.Vuser
import com.pelvinex.android.common.rest.model.enrollment.VuserInfo
import com.pelvinex.android.common.rest.model.mobileservices.AppDeviceUserRequest
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.success.respository.UserRepository

import javax.inject.Inject

class UserDetailsRepository @Inject
constructor(manager: INetworkManager, apiParams: APIParams?, sessionKeyManager: ISessionKeyManager)
    : BaseRepository(manager, apiParams, sessionKeyManager), IUserDetailsRepository {

    // This is field-injected after construction, so it must be set before any method runs. The
    // getSecureUserDetails observer and the getAppDevice mapper both read it, and reading it
    // earlier throws UninitializedPropertyAccessException.
    @Inject
    internal lateinit var userRepository: UserRepository

    companion object {
        val TAG = UserDetailsRepository::class.java.simpleName
    }

    // The service answers with an encrypted wrapper, so the Vuser is reached by turning that
    // payload into a VuserInfo and taking its vuser.
    override fun getSecureUserDetails(userGuid: String): LiveData<Resource<Vuser>>{
        val userDetailsResponse = getNetworkManager().getUserDetailsService().getSecureUserDetails(userGuid)
        val vUserLiveData = Transformations.map(userDetailsResponse) { resource:Resource<BaseEncDataModel> ->
            when(resource.status) {
                Resource.Status.SUCCESS -> {
                    val dataModel = resource.data
                    if (dataModel != null) {
                            // The object comes from BaseRepository's decryptPayloadIntoObject, and
                            // the cast throws inside the mapper if that returns anything other
                            // than a VuserInfo.
                            val vuserInfo = decryptPayloadIntoObject(dataModel, VuserInfo::class.java) as VuserInfo
                        Resource.success<Vuser>(vuserInfo.vuser)
                        } else {
                            Log.e(TAG, "Failed to parse User details information")
                            // A SUCCESS with null data is still reported as an error, carrying a
                            // new Exception that has no message.
                            return@map Resource.error<Vuser>(Exception())
                        }
                    }

                else -> {
                    Log.e(TAG, "Failed to get the User details")
                    // Every status other than SUCCESS is forwarded as an error that carries the
                    // source resource's exception.
                    return@map Resource.error<Vuser>(resource.exception)
                }
            }

        }
        // Transformations.map runs its mapper only while the result has an active observer, so
        // observing forever here makes the storing below happen whether or not a caller observes.
        vUserLiveData.observeForever(object: Observer<Resource<Vuser>>{
            override fun onChanged(resource: Resource<Vuser>) {
                Log.v(TAG, "Successfully stored Vuser")
                // No status check comes first, so the stored user is whatever data the emitted
                // resource carries, for an error as well as for a success.
                userRepository.getUserOwnedData().user = resource.data
                vUserLiveData.removeObserver(Observer<Resource<Vuser>> { })
            }
        })
        return vUserLiveData

    }
    // The registration id goes into the request body and the device id is passed beside it to the
    // service call. A valid appDeviceUserID from the reply is then saved.
    override fun getAppDevice(dmsDeviceID: String, gcmRegistrationId: String):LiveData<Resource<Boolean>> {
        val appDeviceRequest = AppDeviceUserRequest(gcmRegistrationId)
        val userDetails = getNetworkManager().getUserDetailsService().postLoginAppDevice(dmsDeviceID,appDeviceRequest)

        val appDeviceResponse = Transformations.map(userDetails) {resource ->
            when(resource.status) {
                Resource.Status.SUCCESS -> {
                    val appDeviceUserModel = resource.data
                    // Saving requires both a non-null model and an id that passes the model's own
                    // validity check. Otherwise nothing is saved and an error is returned.
                    if(appDeviceUserModel != null && appDeviceUserModel.isAppDeviceUserIdValid(appDeviceUserModel.appDeviceUserID)){
                        // The id is kept in RememberedData and also in UserRepository's session
                        // data. The log line below reads it back through VmcpAppData's session
                        // data.
                        RememberedData.setAppDeviceUserId(appDeviceUserModel.appDeviceUserID)
                        userRepository.getUserSessionData().appDeviceUserID = appDeviceUserModel.appDeviceUserID
                        Log.e(TAG, "handleAppDeviceResponse :APP Device User ID ::" + VmcpAppData.getInstance().userSessionData.appDeviceUserID)
                        Resource.success<Boolean>(true)
                    } else {
                        Log.e(TAG, "Failed to bind the App and Device")
                        return@map Resource.error<Boolean>(Exception())
                    }
                }

                else -> {
                    Log.e(TAG, "App Device bind api call failed")
                    return@map Resource.error<Boolean>(resource.exception)
                }
            }
        }
        // Observing keeps the mapping active, so the device user id gets stored without another observer
        appDeviceResponse.observeForever(Observer<Resource<Boolean>> {
            appDeviceResponse.removeObserver(Observer<Resource<Boolean>> { })
        })
        return appDeviceResponse
    }

    // Unlike getSecureUserDetails, this service returns a map that holds the user under the
    // "vuser" key. Nothing is stored, and the mapper runs only while a caller observes.
    override fun getUserDetailsForStepUp(userGuid: String, useCase: String):
            LiveData<Resource<Vuser>> {

        val vuserDetails = getNetworkManager().getUserDetailsService().
                getUserDetailsForStepUp(userGuid, useCase)

        val userDetailsResponse =
                Transformations.map(vuserDetails) {
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            val vuserMap = it.data
                            if (vuserMap == null) {
                                Log.e(TAG, "Failed to parse User details information")
                                return@map Resource.error<Vuser>(Exception())
                            }else{
                            // The cast throws inside the mapper if the "vuser" key is missing or
                            // maps to something other than a Vuser.
                            val vuser = vuserMap["vuser"] as Vuser
                            Log.e(TAG, "handleUserDetailsResponse :: $vuser")
                            Resource.success<Vuser>(vuser)
                        }
                        }
                        else -> {
                            // Any other status becomes an error that carries the service
                            // resource's exception.
                            Log.e(TAG, "Failed to get the User details")
                            return@map Resource.error<Vuser>(it.exception)
                        }
                    }
                }

        return userDetailsResponse
    }

    // This uses the same mapping as getUserDetailsForStepUp, but the service call takes only the
    // user GUID and no use case.
    override fun getUserDetailsForVerification(userGuid: String):
            LiveData<Resource<Vuser>> {

        val vuserDetails = getNetworkManager().getUserDetailsService().
                getUserDetailsForVerification(userGuid)

        val userDetailsResponse =
                Transformations.map(vuserDetails) {
                    when (it.status) {
                        Resource.Status.SUCCESS -> {
                            val vuserMap = it.data
                            if (vuserMap == null) {
                                Log.e(TAG, "Failed to parse User details information")
                                return@map Resource.error<Vuser>(Exception())
                            }else{
                                // As in the step-up lookup, a missing "vuser" key or a value of
                                // another type makes this cast throw.
                                val vuser = vuserMap["vuser"] as Vuser
                                Log.e(TAG, "handleUserDetailsResponse :: $vuser")
                                Resource.success<Vuser>(vuser)
                            }
                        }
                        else -> {
                            Log.e(TAG, "Failed to get the User details")
                            return@map Resource.error<Vuser>(it.exception)
                        }
                    }
                }

        return userDetailsResponse
    }

}
