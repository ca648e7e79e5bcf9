/*
 * Declares reading and writing the alert settings of the instrument named by panId; each method
 * returns LiveData carrying a Resource with the result.
 */
package com.pelvinex.android.network.services.alerts;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonElement;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

import java.util.Map;

public interface AlertsService {
    LiveData<Resource<BaseEncDataModel>> getAlerts(String panId, Map<String, String> queryParams);

    LiveData<Resource<JsonElement>> putAlerts(String panId, BaseEncDataModel alertSettings);
}
