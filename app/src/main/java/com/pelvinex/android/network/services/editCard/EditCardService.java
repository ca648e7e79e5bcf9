package com.pelvinex.android.network.services.editCard;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

public interface EditCardService {
    /**
     * The implementation sends panId as the panId path segment.
     */
    LiveData<Resource<BaseEncDataModel>> saveCard(String panId, BaseEncDataModel body);
}
