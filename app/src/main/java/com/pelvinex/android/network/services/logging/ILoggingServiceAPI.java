/*
 * Declares the Retrofit endpoints for posting a crash report, fetching error messages for a
 * locale, and fetching field formats for a country. Each method returns a Call that the caller
 * must execute or enqueue before any request is sent.
 */
package com.pelvinex.android.network.services.logging;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.crashreport.CalReportRequest;
import com.pelvinex.android.common.rest.model.fieldValidation.FieldFormats;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ILoggingServiceAPI {

    @POST("/logging/logEvent")
    Call<Object> reportCrashLogs(@Body CalReportRequest calReportRequest);

    /**
     * The eTag goes in If-None-Match, which makes this a conditional GET that the server can
     * answer with 304 Not Modified when the messages have not changed.
     */
    @GET("/dps/errorMessages")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<JsonElement> getErrorMessages(@Header("If-None-Match") String eTag,
                                       @Query("locale") String locale);

    @GET("/dps/fieldFormats")
    Call<FieldFormats> getFieldFormats(@Query("country") String country);
}
