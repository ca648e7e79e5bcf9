/*
 * Builds the push-provisioning view models. Each one gets a new PushProvisionResourceProvider and
 * the repository from PushProvisioningRepositoryFactory, and the Samsung Pay and link-options
 * models also receive the application.
 */
package com.pelvinex.pushprovisioning

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelvinex.pushprovisioning.googlepay.viewmodel.AddToGooglePayViewModel
import com.pelvinex.pushprovisioning.linkoptions.viewmodel.LinkCardOptionsViewModel
import com.pelvinex.pushprovisioning.repositorynetworkservice.PushProvisioningRepositoryFactory
import com.pelvinex.pushprovisioning.samsungpay.viewmodel.AddToSamsungPayViewModel

class PushProvisioningViewModelFactory(val application: Application) : ViewModelProvider.AndroidViewModelFactory(application){
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom matches when the requested class is the view model's class or a
        // supertype of it. So the branches are checked in this order and the first match wins, and
        // any other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(AddToGooglePayViewModel::class.java)) {
            // The unchecked cast to T holds because this branch only runs when T accepts this
            // type.
            return AddToGooglePayViewModel(PushProvisionResourceProvider(), PushProvisioningRepositoryFactory.repository) as T
        } else if (modelClass.isAssignableFrom(LinkCardOptionsViewModel::class.java)) {
            return LinkCardOptionsViewModel(application,
                                            PushProvisionResourceProvider(),
                                            PushProvisioningRepositoryFactory.repository) as T
        } else if (modelClass.isAssignableFrom(AddToSamsungPayViewModel::class.java)) {
            return AddToSamsungPayViewModel(application,
                                            PushProvisionResourceProvider(),
                                            PushProvisioningRepositoryFactory.repository) as T
        } else{
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
