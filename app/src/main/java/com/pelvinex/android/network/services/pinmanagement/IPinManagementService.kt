/*
 * Declares the card PIN operations offered to callers: read a card's PIN settings, set a first
 * PIN, or change an existing one, each keyed only by panId and answered asynchronously through
 * LiveData.
 */
package com.pelvinex.android.network.services.pinmanagement

import androidx.lifecycle.LiveData

import com.pelvinex.android.network.services.pinmanagement.models.CreatePin
import com.pelvinex.android.network.services.pinmanagement.models.EditPin
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings
import com.pelvinex.android.network.utils.Resource

import kotlin.Unit

interface IPinManagementService {

    fun getCardPinSettings(panId: String): LiveData<Resource<PinSettings>>
    fun createCardPin(panId: String, requestBody: CreatePin): LiveData<Resource<Unit>>
    fun editCardPin(panId: String, requestBody: EditPin): LiveData<Resource<Unit>>
}
