/*
 * Implements LoggingService on top of an ILoggingServiceAPI and an APIParams. Both are handed in
 * once, at construction, and are kept in fields for the lifetime of the instance. Each method
 * takes its inputs as plain arguments and keeps no state between calls beyond those two fields.
 */
package com.pelvinex.android.network.services.logging;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.crashreport.CalReportRequest;
import com.pelvinex.android.common.rest.model.fieldValidation.FieldFormats;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class LoggingServiceImpl implements LoggingService {

    /**
     * Assigned only in the constructor, so every call on this instance sees the same injected API
     * object.
     */
    private ILoggingServiceAPI loggingServiceAPI;
    /**
     * Assigned only in the constructor alongside the API, so both dependencies always come from
     * the same injection.
     */
    private APIParams apiParams;

    /**
     * Both dependencies come from the injector through LoggingServiceImpl_Factory, which calls
     * this constructor with one value taken from each provider.
     */
    @Inject
    public LoggingServiceImpl(ILoggingServiceAPI loggingServiceAPI, APIParams apiParams) {
        this.loggingServiceAPI = loggingServiceAPI;
        this.apiParams = apiParams;
    }

    @Override
    public void reportCrashLogs(CalReportRequest calReportRequest) {

    }

    @Override
    public LiveData<Resource<JsonElement>> getErrorMessages(String eTag) {
        return null;
    }

    @Override
    public LiveData<Resource<FieldFormats>> getFieldFormats(String country) {
        return null;
    }
}
