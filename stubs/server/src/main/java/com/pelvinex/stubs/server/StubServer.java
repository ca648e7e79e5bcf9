/*
 * Stand-in server (stubs/server) for the app's HTTPS hosts www.payments-backend.example, cards.example
 * and crashlog.example, on port 443 with the self-signed RSA certificate that the build makes in
 * target/tls. It does the server's work on in-memory state (see Api); nothing is canned.
 * Start: StubServer.start() / stop() from a test, or `java ... com.pelvinex.stubs.server.StubServer [port]`.
 * It speaks HTTP/1.1 itself and writes header names as given: the app compares "ETag" exactly, and the
 * JDK's HTTP server would send it as "Etag".
 */
package com.pelvinex.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    static final Logger LOG = Logger.getLogger("stub-server");
    private static final char[] STORE_PASSWORD = "changeit".toCharArray();
    private static ServerSocket server;
    private static ExecutorService workers;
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
        // Binds to the loopback address only, so unlike the public hosts it stands for, only
        // clients on this machine can connect.
        ServerSocket socket = sslContext().getServerSocketFactory()
                .createServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress());
        ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    pool.execute(() -> serve(state, connection));
                } catch (IOException closed) {
                    return;
                }
            }
        });
        server = socket;
        workers = pool;
        api = state;
        LOG.info("stub server listening on port " + port);
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            workers.shutdownNow();
            server = null;
            workers = null;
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

    /** Answers the requests of one kept-alive connection in turn. */
    private static void serve(Api api, Socket connection) {
        try (Socket socket = connection) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            Req req;
            // Requests on one connection are answered until the client ends the stream; a
            // Connection: close header does not make this side close after the reply, as HTTP/1.1
            // expects.
            while ((req = Req.read(in)) != null) {
                write(out, handle(api, req));
            }
        } catch (SocketException | javax.net.ssl.SSLException closed) {
            // the client went away
        } catch (Exception e) {
            LOG.log(java.util.logging.Level.WARNING, "connection failed", e);
        }
    }

    private static Reply handle(Api api, Req req) {
        try {
            LOG.info(req.method + " " + req.path + (req.query != null ? "?" + req.query : ""));
            return api.dispatch(req);
        } catch (Api.Failure failure) {
            return failure.reply;
        } catch (com.google.gson.JsonParseException | IllegalStateException | NullPointerException | java.text.ParseException e) {
            LOG.info("bad request: " + e);
            return Reply.error(400, "INVALID_REQUEST", "invalid_request", "The request is not well formed.");
        } catch (Exception e) {
            LOG.log(java.util.logging.Level.WARNING, "request failed", e);
            return Reply.error(500, "INTERNAL_ERROR", "internal_error", "The request could not be processed.");
        }
    }

    private static void write(OutputStream out, Reply reply) throws IOException {
        byte[] body = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        // Every status gets the reason phrase OK below 400 and Error from 400 up, not the standard
        // phrase such as Not Found.
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(' ')
                .append(reply.status < 400 ? "OK" : "Error").append("\r\n");
        reply.headers.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
        if (reply.body != null) {
            head.append("Content-Type: application/json;charset=UTF-8\r\n");
        }
        if (reply.status != 204 && reply.status != 304) {
            head.append("Content-Length: ").append(body.length).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** One request, its body read as text. */
    static final class Req {
        final String method, path, query, body;
        private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Req(String method, String target, Map<String, String> headers, String body) {
            URI uri = URI.create(target);
            this.method = method;
            path = uri.getRawPath();
            query = uri.getRawQuery();
            this.headers.putAll(headers);
            this.body = body;
        }

        /** The next request on the connection (a fixed-length or chunked body), or null at its end. */
        static Req read(InputStream in) throws IOException {
            String line = line(in);
            if (line == null || line.isEmpty()) {
                return null;
            }
            String[] start = line.split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                int colon = h.indexOf(':');
                // Only the first of repeated header lines is kept, where HTTP lets their values be
                // joined with commas.
                headers.putIfAbsent(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
                for (int size; (size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
                    body.write(in.readNBytes(size));
                }
                while (!line(in).isEmpty()) {
                    // trailers
                }
            } else if (headers.containsKey("Content-Length")) {
                body.write(in.readNBytes(Integer.parseInt(headers.get("Content-Length"))));
            }
            return new Req(start[0], start[1], headers, body.toString(StandardCharsets.UTF_8));
        }

        private static String line(InputStream in) throws IOException {
            StringBuilder text = new StringBuilder();
            for (int c = in.read(); c != '\n'; c = in.read()) {
                if (c < 0) {
                    return text.length() == 0 ? null : text.toString();
                }
                if (c != '\r') {
                    text.append((char) c);
                }
            }
            return text.toString();
        }

        String header(String name) {
            return headers.get(name);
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
