package com.pelvinex.android.network.services.userDetails

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.enrollment.Vuser
import com.pelvinex.android.common.rest.model.mobileservices.AppDeviceUserRequest
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource

/**
 * Every method returns LiveData immediately. Callers must observe it to receive the Resource once
 * the network request completes or fails.
 */
interface IUserDetailsService {
  /**
   * This API will create the user device association to proceed with login
   */
  fun postLoginAppDevice(dmsDeviceID: String, appDeviceUserRequest: AppDeviceUserRequest): LiveData<Resource<AppDeviceUserRequest>>

  /**
   * Retrieves the current user information
   */
  fun getSecureUserDetails(userGuid: String): LiveData<Resource<BaseEncDataModel>>

  /**
   * Retrieves the current user information for stepup
   */
  fun getUserDetailsForStepUp(
    userGuid: String,
    useCase: String
  ): LiveData<Resource<Map<String, Vuser>>>

  /**
   * Retrieves the current user information for verification
   */
  fun getUserDetailsForVerification(
    userGuid: String
  ): LiveData<Resource<Map<String, Vuser>>>
}
