/*
 * Read-only card queries, each returning LiveData that the implementation fills after an
 * asynchronous request.
 */
package com.pelvinex.android.network.services.getCard;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

public interface GetCardService {
    /**
     * panId selects a single payment instrument.
     */
    LiveData<Resource<BaseEncDataModel>> getCardFeatures(String panId);
    LiveData<Resource<BaseEncDataModel>> getCards();
    LiveData<Resource<BaseEncDataModel>> getPartnerCards();
}
