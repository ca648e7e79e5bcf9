/*
 * Real OkHttp calls go through HttpMockInterceptor, which answers from the app's assets without
 * any network. A known sign-in path gets its stored token reply, and an unmatched path gets a 500
 * with a generic error body.
 */
package com.pelvinex.android.network.core.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Offline mode answers requests from the app's assets, without the network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpMockInterceptorTest {

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HttpMockInterceptor(RuntimeEnvironment.getApplication()))
            .build();

    private Response call(String method, String path) throws Exception {
        // OkHttp rejects a body on GET and requires one on POST, so only non-GET calls get an
        // empty JSON object.
        RequestBody body = "GET".equals(method) ? null : RequestBody.create(MediaType.parse("application/json"), "{}");
        // The .invalid domain never resolves, so any response must come from the interceptor.
        return client.newCall(new Request.Builder().url("https://offline.invalid" + path).method(method, body).build()).execute();
    }

    @Test
    public void signInIsAnsweredFromItsAssetAndAnUnknownCallGetsTheGenericError() throws Exception {
        Response signIn = call("POST", "/apn/vdca-mobile/oauth2/token/authorized/password");
        assertEquals(200, signIn.code());
        assertTrue(signIn.body().string().contains("\"access_token\""));

        Response unknown = call("GET", "/dps/unknown");
        assertEquals(500, unknown.code());
        // The errorResponse key is the shape VmcpError reads, so the app handles this reply like a
        // server error.
        assertTrue(unknown.body().string().contains("errorResponse"));
    }
}
