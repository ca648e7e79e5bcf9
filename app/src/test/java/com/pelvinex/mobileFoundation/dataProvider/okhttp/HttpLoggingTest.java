/*
 * Checks what OkHttp clients built by the app's helpers write to the log. One test inspects the
 * logging interceptor of a client made from a default HttpConfiguration. The other sends a real
 * request through a client from applyLogging to a local server and captures the log lines.
 */
package com.pelvinex.mobileFoundation.dataProvider.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvinex.mobileEnablement.service.OkHttpUtil;
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.Test;

/** What the HTTP clients write to the log. */
public class HttpLoggingTest {

    @Test
    public void aClientBuiltWithTheDefaultConfigurationLogsNothing() {
        OkHttpClient client = HttpUtil.INSTANCE.createHttpClient(new HttpConfiguration());

        HttpLoggingInterceptor logging = null;
        // Keeps the last HttpLoggingInterceptor among the network interceptors. If there is none,
        // logging stays null, and the assertion below fails with a NullPointerException.
        for (Interceptor interceptor : client.networkInterceptors()) {
            if (interceptor instanceof HttpLoggingInterceptor) {
                logging = (HttpLoggingInterceptor) interceptor;
            }
        }
        assertEquals(HttpLoggingInterceptor.Level.NONE, logging.getLevel());
    }

    @Test
    public void theMailClientsBodyLogLeavesOutTheProxyCredentials() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress. The
        // handler answers /users with the two-byte body "[]".
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/users", exchange -> {
            byte[] body = "[]".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        StringBuilder log = new StringBuilder();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The test relies on the interceptor's lines reaching this logger, named after
        // OkHttpClient. Each message is appended with a trailing newline.
        Logger logger = Logger.getLogger(OkHttpClient.class.getName());
        logger.addHandler(handler);
        try {
            OkHttpClient client = OkHttpUtil.INSTANCE.applyLogging(new OkHttpClient.Builder(), true).build();
            client.newCall(new Request.Builder()
                    .url("http://localhost:" + server.getAddress().getPort() + "/users")
                    .header("Proxy-Authorization", Credentials.basic("proxy-user", "proxy-secret"))
                    .build()).execute().close();
        } finally {
            // Removing the handler and stopping the server in finally keeps them from outliving a
            // failed call.
            logger.removeHandler(handler);
            server.stop(0);
        }

        assertTrue(log.toString(), log.toString().contains("Proxy-Authorization"));
        // The header's name must appear in the log but its value must not; that value is "Basic "
        // followed by the Base64 of proxy-user:proxy-secret.
        assertFalse(log.toString(), log.toString().contains(Credentials.basic("proxy-user", "proxy-secret")));
    }
}
