/*
 * Declares the passcode operations, each answering with LiveData of a Unit Resource, so callers
 * learn only the outcome; create and update take the passcode, check and delete a credential type.
 */
package com.pelvinex.android.vdca.cbp.repository

import androidx.lifecycle.LiveData
import com.pelvinex.android.network.utils.Resource

/**
 * Interface to implement Pass code requests
 *
 */
interface IPasscodeRepository {

    fun createPasscode(passcodeValue: String): LiveData<Resource<Unit>>

    fun updatePasscode(passcodeValue: String): LiveData<Resource<Unit>>

    fun checkIfUserHasPasscode(credentialTypeQueryParam: String): LiveData<Resource<Unit>>

    fun deletePasscode(credentialTypeQueryParam: String): LiveData<Resource<Unit>>
}
