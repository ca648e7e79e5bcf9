/*
 * Declares the profile and credential calls: recovering a username by email or phone, exchanging a
 * username for OAuthDetails through an identity promise, and setting or changing a password. Each
 * call returns LiveData of a Resource and takes either a device authentication token or a scoped
 * access token.
 */
package com.pelvinex.android.vdca.profile.repository

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.network.utils.Resource

interface IProfileRepository {
    fun forgotUsernameByEmail(
        emailAddress: String,
        deviceAuthenticationToken: String
    ): LiveData<Resource<Unit>>

    fun forgotUsernameByPhone(
        mobileNumber: String,
        deviceAuthenticationToken: String
    ): LiveData<Resource<Unit>>

    fun identityPromise(
        username: String,
        deviceAuthenticationToken: String
    ): LiveData<Resource<OAuthDetails>>

    /**
     * Sends only the new password; scopedAccessToken is the sole authorization passed.
     */
    fun resetCredentials(
        scopedAccessToken: String,
        password: String
    ): LiveData<Resource<Unit>>

    fun changePassword(
        oldPassword: String,
        newPassword: String,
        scopedAccessToken: String
    ): LiveData<Resource<Unit>>
}
