/*
 * Copies the resource's data into the mediator on every change and discards its status. This
 * overwrites any earlier value, even when the data is null.
 */
package com.pelvinex.android.vdca.login.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pelvinex.android.network.utils.Resource

internal class VProvisionTokenIdObserver(private val mediatorLiveData: MediatorLiveData<Any>) : Observer<Resource<Any>> {

    override fun onChanged(resource: Resource<Any>) {
        mediatorLiveData.value = resource.data
    }
}
