/*
 * Refreshes a payment instrument by pan GUID and reports the outcome as a navigation or error
 * event. The repository's LiveData is attached to mediatorLiveData, which hands each emitted
 * Resource to handleResult. The view must observe mediatorLiveData, since a mediator only listens
 * to its sources while it is active.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelvinex.android.common.rest.model.addcard.GetPaymentInstrumentResponse
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.addEditCard.repository.GetPaymentInstrumentRepository
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.MainMenuWithPanGuid
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R

import javax.inject.Inject

class PinViewModel @Inject constructor(
    private val paymentInstrumentsRepository: GetPaymentInstrumentRepository,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    val mediatorLiveData: MediatorLiveData<Unit> by lazy {
        MediatorLiveData<Unit>()
    }
    val navigationEvent: MutableLiveData<BaseNavigationDestination> by lazy {
        SingleLiveEvent<BaseNavigationDestination>()
    }
    val errorEvent: MutableLiveData<String> by lazy {
        SingleLiveEvent<String>()
    }

    fun updateSessionPaymentInstruments(panGuid: String) {
        val updatedPaymentInstrumentLiveData = paymentInstrumentsRepository.getUpdatedPaymentInstrument(panGuid)
        // Every emission from this source, not only the final one, runs handleResult.
        mediatorLiveData.addSource(updatedPaymentInstrumentLiveData) { resource ->
            handleResult(resource, panGuid)
        }
    }

    // Navigates to the main menu on success, otherwise posts a generic error message
    private fun handleResult(resource: Resource<GetPaymentInstrumentResponse>, panGuid: String) {
        // Success needs both data and a non-ERROR status, so data with status ERROR, or null data
        // with any status, posts the error message.
        if (resource.data != null && resource.status != Resource.Status.ERROR) {
            navigationEvent.value = MainMenuWithPanGuid(panGuid)
        } else {
            errorEvent.value = resourceProvider.getString(R.string.technical_error_message)
        }
    }

}
