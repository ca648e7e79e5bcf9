/*
 * Declares the card PIN operations, each keyed by panId and returning LiveData of a Resource that
 * carries either no payload or the PinSettings read back.
 */
package com.pelvinex.android.vdca.pinmanagement.respository

import androidx.lifecycle.LiveData

import com.pelvinex.android.network.services.pinmanagement.models.PinSettings
import com.pelvinex.android.network.utils.Resource

interface IPinManagementRepository {

    fun createCardPin(panId: String, pin: String):
            LiveData<Resource<Unit>>

    fun editCardPin(panId: String, oldpin: String, newpin: String):
            LiveData<Resource<Unit>>

    fun getCardPinSettings(panId: String):
            LiveData<Resource<PinSettings>>

}
