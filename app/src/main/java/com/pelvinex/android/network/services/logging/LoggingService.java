/*
 * Declares the app-facing logging operations. Crash reporting hands nothing back to the caller,
 * while the two lookups return LiveData carrying a Resource for observers.
 */
package com.pelvinex.android.network.services.logging;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.crashreport.CalReportRequest;
import com.pelvinex.android.common.rest.model.fieldValidation.FieldFormats;
import com.pelvinex.android.network.utils.Resource;

import retrofit2.http.Body;

public interface LoggingService {

    void reportCrashLogs(@Body CalReportRequest calPayloadResponse);

    /**
     * Only the eTag is a parameter, so an implementation must supply the locale that the endpoint
     * also needs.
     */
    LiveData<Resource<JsonElement>> getErrorMessages(String eTag);

    LiveData<Resource<FieldFormats>> getFieldFormats(String country);

}
