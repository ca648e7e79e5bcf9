// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.manager.IngoAsyncTaskUtils:
// reads the body of a server answer, from the error stream when the call failed.
package com.tordaria.ingosdk.android.manager;

import com.tordaria.ingosdk.android.http.json.request.base.BaseRequest;
import com.tordaria.ingosdk.android.util.IOUtils;
import com.tordaria.ingosdk.android.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class IngoAsyncTaskUtils {

    private static final Logger logger = new Logger(IngoAsyncTaskUtils.class);

    public String getServerResponse(HttpURLConnection connection, BaseRequest request) throws IOException {
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            logger.debug("Response " + code + " for " + request.getMethodName() + ": " + body);
            return body;
        } finally {
            IOUtils.safeClose(in);
        }
    }
}
