package com.pelvinex.android.network.services.editCard;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

public interface EditCardService {
    /**
     * The implementation sends the first argument as the panId path segment, whatever it is called
     * here.
     */
    LiveData<Resource<BaseEncDataModel>> saveCard(String appId, BaseEncDataModel body);
}
