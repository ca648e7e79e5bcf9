/*
 * Declares the contract for fetching the terms and conditions list as an observable network
 * resource.
 */
package com.pelvinex.android.vdca.terms

import androidx.lifecycle.LiveData

import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions
import com.pelvinex.android.network.utils.Resource

interface ITermsAndConditionsRepository {
    fun getTermsAndConditions(): LiveData<Resource<List<TermsAndConditions>>>
}
