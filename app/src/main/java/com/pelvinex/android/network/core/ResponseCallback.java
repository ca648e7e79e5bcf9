package com.pelvinex.android.network.core;

import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.network.utils.Resource;

import okhttp3.Headers;

/**
 * Adapts ApiCallback results into Resource values on a LiveData: a success carries the data with
 * the response headers as a multimap, and both failure kinds become error resources.
 */
public class ResponseCallback<T> extends ApiCallback<T> {
    private MutableLiveData liveData;

    public ResponseCallback(MutableLiveData data) {
        this.liveData = data;
    }

    @Override
    public void success(ApiResponse<T> result) {
        Headers header = result.response.headers();
        Resource<T> success = Resource.success(result.data, header.toMultimap());
        // LiveData.setValue must run on the main thread.
        liveData.setValue(success);
    }

    @Override
    public void failure(VmcpApiException e) {
        liveData.setValue(Resource.error(e));
    }

    @Override
    public void failure(VmcpException e) {
        liveData.setValue(Resource.error(e));
    }
}
