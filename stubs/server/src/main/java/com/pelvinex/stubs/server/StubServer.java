/*
 * Stand-in server (stubs/server) for the app's HTTPS hosts www.payments-backend.example, cards.example
 * and crashlog.example, on port 443 with the self-signed RSA certificate that the build makes in
 * target/tls. It does the server's work on in-memory state (see Api); nothing is canned.
 * Start: StubServer.start() / stop() from a test, or `java ... com.pelvinex.stubs.server.StubServer [port]`.
 */
package com.pelvinex.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    static final Logger LOG = Logger.getLogger("stub-server");
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    private static HttpsServer server;
    private static Api api;

    private StubServer() {
    }

    /** Starts the server on 443 with fresh state; a running server is stopped first. */
    public static synchronized void start() throws Exception {
        start(443);
    }

    public static synchronized void start(int port) throws Exception {
        stop();
        Api state = new Api();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", exchange -> handle(state, exchange));
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        server = https;
        api = state;
        LOG.info("stub server listening on port " + port);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            api = null;
        }
    }

    /** The one-time code last sent to the user, which a person reads from the log; null if none is pending. */
    public static synchronized String oneTimeCode(String username) {
        return api == null ? null : api.oneTimeCode(username);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
    }

    /** target/tls/server.p12, beside target/classes, unless -Dstub.server.keystore names another. */
    private static SSLContext sslContext() throws Exception {
        String configured = System.getProperty("stub.server.keystore");
        Path keystore = configured != null ? Paths.get(configured)
                : Paths.get(StubServer.class.getResource("/stub-server/app.json").toURI())
                        .getParent().getParent().getParent().resolve("tls/server.p12");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore.toFile())) {
            store.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, STORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static void handle(Api api, HttpExchange exchange) {
        Reply reply;
        try {
            Req req = new Req(exchange);
            LOG.info(req.method + " " + req.path + (req.query != null ? "?" + req.query : ""));
            reply = api.dispatch(req);
        } catch (Api.Failure failure) {
            reply = failure.reply;
        } catch (com.google.gson.JsonParseException | IllegalStateException | NullPointerException | java.text.ParseException e) {
            LOG.info("bad request: " + e);
            reply = Reply.error(400, "INVALID_REQUEST", "invalid_request", "The request is not well formed.");
        } catch (Exception e) {
            LOG.log(java.util.logging.Level.WARNING, "request failed", e);
            reply = Reply.error(500, "INTERNAL_ERROR", "internal_error", "The request could not be processed.");
        }
        try {
            reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
            byte[] body = reply.body == null ? null : reply.body.getBytes(StandardCharsets.UTF_8);
            if (body != null) {
                exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
            }
            exchange.sendResponseHeaders(reply.status, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (Exception e) {
            LOG.log(java.util.logging.Level.WARNING, "cannot send the response", e);
        } finally {
            exchange.close();
        }
    }

    /** One request, its body read as text. */
    static final class Req {
        final HttpExchange exchange;
        final String method, path, query, body;

        Req(HttpExchange exchange) throws Exception {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            query = exchange.getRequestURI().getRawQuery();
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String queryParam(String name) {
            return form(query).get(name);
        }

        /** k=v&k=v, URL-decoded; a body sent as a JSON string keeps its quotes, which are dropped. */
        static Map<String, String> form(String text) {
            Map<String, String> map = new LinkedHashMap<>();
            if (text == null || text.isEmpty()) {
                return map;
            }
            String plain = text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
            for (String pair : plain.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return map;
        }
    }

    /** Status, JSON text (or none) and extra headers. */
    static final class Reply {
        final int status;
        final String body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply json(JsonElement body) {
            return new Reply(200, body.toString());
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** The app's VmcpError: errorResponse {reason, message, status} and error_details [{error}]. */
        static Reply error(int status, String reason, String detail, String message) {
            JsonObject response = new JsonObject();
            response.addProperty("reason", reason);
            response.addProperty("message", message);
            response.addProperty("status", String.valueOf(status));
            JsonObject error = new JsonObject();
            error.add("errorResponse", response);
            com.google.gson.JsonArray details = new com.google.gson.JsonArray();
            JsonObject first = new JsonObject();
            first.addProperty("error", detail);
            details.add(first);
            error.add("error_details", details);
            return new Reply(status, error.toString());
        }
    }
}
