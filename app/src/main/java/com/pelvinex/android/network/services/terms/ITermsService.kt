package com.pelvinex.android.network.services.terms

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions
import com.pelvinex.android.network.utils.Resource

/**
 * Returns LiveData at once; the Resource arrives later when the request finishes.
 */
interface ITermsService {
  /** This API will provide Terms and Condition details **/
  fun getTermsAndConditions(): LiveData<Resource<List<TermsAndConditions>>>
}
