/*
 * Declares the app-facing verification-code calls as LiveData for observers. The token and path
 * ids are not parameters, so an implementation supplies them.
 */
package com.pelvinex.android.network.services.otvc;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.otvc.OtvcRequest;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

public interface OtvcAPIService {

    LiveData<Resource<Void>> verifyOtvc(BaseEncDataModel baseEncDataModel);

    LiveData<Resource<Void>> requestOtvc(OtvcRequest otvcRequest);
}
