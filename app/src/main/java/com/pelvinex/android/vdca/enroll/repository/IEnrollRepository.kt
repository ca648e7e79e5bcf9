/*
 * Contract for sending a new user's enrollment with a device authentication token, returning an
 * observable Resource with no payload.
 */
package com.pelvinex.android.vdca.enroll.repository

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.enrollment.Enrollment
import com.pelvinex.android.network.utils.Resource

/*
* Handles enrollment functionality with server.
*/
interface IEnrollRepository {

    fun enrollNewUser(enrollNewUser: Enrollment, deviceAuthenticationToken: String): LiveData<Resource<Unit>>

}
