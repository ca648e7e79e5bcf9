/*
 * Contract for enrolling with an encrypted request, authorised by a device token, reporting only
 * success or failure as Resource<Unit>.
 */
package com.pelvinex.android.network.services.enroll

import androidx.lifecycle.LiveData
import com.pelvinex.android.network.services.BaseEncDataModel
import com.pelvinex.android.network.utils.Resource
import retrofit2.http.Body

interface IEnrollService {

    fun enroll(@Body request: BaseEncDataModel, deviceAuthenticationToken: String): LiveData<Resource<Unit>>

}
