/*
 * Declares the additional-authorization requests, which reissue a probe with or without a contact
 * or resolve probes, and each returns the service response as LiveData of a Resource wrapping
 * OAuthDetails.
 */
package com.pelvinex.android.vdca.additionalAuthorization.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.common.ProbeType
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.network.utils.Resource

interface IAdditionalAuthorizationRepository {

    fun sendAuthorizationProbeData(probeDataRef : Int, probeType: ProbeType, scopedAccessToken: String): LiveData<Resource<OAuthDetails>>

    fun sendAuthorizationProbeDataWithContact(contact: Contact?, probeDataRef : Int, probeType: ProbeType,scopedAccessToken: String): LiveData<Resource<OAuthDetails>>

    /**
     * Of the two overloads, this one answers a single probe with a one-time code, while the one
     * below resolves several probes by reference only.
     */
    fun verifyAuthorizationProbeData(probeDataRef : Int, otpCode: String,
         probeType: ProbeType, scopedAccessToken: String
    ): LiveData<Resource<OAuthDetails>>

    fun verifyAuthorizationProbeData(
        probeDataRefArray : IntArray,
        probeType: ProbeType, scopedAccessToken: String
    ): LiveData<Resource<OAuthDetails>>
}
