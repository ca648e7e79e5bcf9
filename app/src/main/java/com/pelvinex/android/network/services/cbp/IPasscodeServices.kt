/*
 * Passcode operations exposed as observable results: create, check, delete and update. Every
 * method yields Resource<Unit>, so each outcome, including whether a passcode exists, is carried
 * by the Resource state rather than by returned data.
 */
package com.pelvinex.android.network.services.cbp

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.passcode.CreatePasscodeRequest
import com.pelvinex.android.common.rest.model.passcode.UpdatePasscodeRequest
import com.pelvinex.android.network.utils.Resource

interface IPasscodeServices {
    fun createPasscode(createPasscodeRequest: CreatePasscodeRequest): LiveData<Resource<Unit>>
    fun checkIfUserHasPasscode(credentialTypeQueryParam: String): LiveData<Resource<Unit>>
    fun deletePasscode(credentialTypeQueryParam: String): LiveData<Resource<Unit>>
    fun updatePasscode(updatePasscodeRequest: UpdatePasscodeRequest): LiveData<Resource<Unit>>
}
