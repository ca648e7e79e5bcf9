/*
 * Logs each HTTP exchange: the request URL and headers before proceeding down the chain, then the
 * status, the body pretty-printed when it parses as JSON, and the response headers. The body is
 * read into a string first, so a rebuilt response is returned.
 */
package com.pelvinex.android.network.core;

import com.pelvinex.android.common.utils.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Interceptor for logging HTTP request and response.
 */

public class LoggingInterceptor implements Interceptor {
    private static final String TAG = LoggingInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.v(TAG, "**********************       REQUEST START     **********************");
        Log.v(TAG, "REQUEST URL -> " + request.url());
        Log.v(TAG, "REQUEST HEADERS -> " + request.headers());
        Log.v(TAG, "**********************       REQUEST END     **********************");
        Response response = chain.proceed(request);
        Log.v(TAG, "**********************       RESPONSE START     **********************");
        Log.v(TAG, "RESPONSE CODE -> " + response.code());
        // string() reads the whole one-shot body into memory, so the original stream cannot be
        // passed on afterwards.
        String responseAsString = response.body().string();
        try {
            // Empty or malformed text raises JSONException, which is printed and skipped; the
            // headers are still logged and the response is still returned.
            Object json = new JSONTokener(responseAsString).nextValue();
            String message="";
            if (json instanceof JSONObject)
                message = ((JSONObject) json).toString(4);
            else if (json instanceof JSONArray)
                message = ((JSONArray) json).toString(4);
            else
                message = String.valueOf(json);
            Log.d("RESPONSE BODY -> ", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.v(TAG, "RESPONSE HEADERS -> " + response.headers());
        Log.v(TAG, "**********************       RESPONSE END     **********************");
        // Rebuilds the body from the buffered string with the original content type so callers can
        // read it again.
        return response.newBuilder()
                .body(ResponseBody.create(response.body().contentType(), responseAsString))
                .build();
    }
}
