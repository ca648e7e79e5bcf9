/*
 * Declares how to fetch a card's unencrypted CVV2 by pan GUID as observable resource state.
 */
package com.pelvinex.android.vdca.cardnumber.repository

import androidx.lifecycle.LiveData

import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.cardnumber.model.UnencryptedCVV2

interface ICardNumberRepository {
    fun getCVV2Information(panGuid: String): LiveData<Resource<UnencryptedCVV2>>
}
