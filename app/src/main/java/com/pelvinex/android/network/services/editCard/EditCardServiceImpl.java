/*
 * Turns a card edit into an asynchronous PATCH request and exposes the outcome as LiveData. Each
 * saveCard call reads the token, app id and user guid from the shared APIParams at that moment, so
 * later changes to them affect only later requests.
 */
package com.pelvinex.android.network.services.editCard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class EditCardServiceImpl implements EditCardService {

    private final IEditCardServiceAPI editCardService;
    private APIParams apiParams;

    @Inject
    public EditCardServiceImpl(IEditCardServiceAPI editCardService, APIParams apiParams) {
        this.editCardService = editCardService;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<BaseEncDataModel>> saveCard(String panId, BaseEncDataModel requestBody) {
        MutableLiveData<Resource<BaseEncDataModel>> result = new MutableLiveData<Resource<BaseEncDataModel>>();
        // enqueue runs the call off the caller's thread, so the empty LiveData is returned at once
        // and filled in later by ResponseCallback.
        editCardService.saveCard(apiParams.getAccessToken(), apiParams.getExternalAppId(), apiParams.getUserGuid(), panId, requestBody).enqueue(new ResponseCallback<BaseEncDataModel>(result));
        return result;
    }
}
