/*
 * Declares fetching, generating and deleting the AAC of the instrument named by panId, each
 * returned as LiveData carrying a Resource.
 */
package com.pelvinex.android.network.services.cardlessatm;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

public interface ICardlessAtmService {
    LiveData<Resource<BaseEncDataModel>> retrieveAAC(String panId);

    LiveData<Resource<BaseEncDataModel>> generateAAC(String panId);

    LiveData<Resource<Void>> deleteAAC(String panId);
}
