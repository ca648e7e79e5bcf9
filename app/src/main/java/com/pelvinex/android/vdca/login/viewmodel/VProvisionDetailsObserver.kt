/*
 * Forwards each non-null Resource's data into the mediator and drops its status. A null resource
 * is ignored, but null data still overwrites the value.
 */
package com.pelvinex.android.vdca.login.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pelvinex.android.network.utils.Resource

internal class VProvisionDetailsObserver(private val mediatorLiveData: MediatorLiveData<Any>) : Observer<Resource<Any>> {

    override fun onChanged(resource: Resource<Any>?) {
        resource?.let { mediatorLiveData.value = it.data }
    }
}
