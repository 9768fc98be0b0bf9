// Stand-in for the app's backend (not the real server): a loopback HTTP server answering /api/m1/ paths.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The replacement for the app's one backend. It listens on 127.0.0.1
 * only. Every path is a POST with a form body; the header Authorization carries the login token.
 * Replies are JSON {"code", "msg", "data"} (HTTP 200); a path nobody registered gets HTTP 404.
 * (The device risk server's stand-in, /devicerisk/v4 in UpdateApi, takes a JSON body and answers its own JSON.)
 * A GET of a path no endpoint registered is answered by StaticContent (placeholder images, pages);
 * any other PUT, GET or HEAD of /{bucket}/{key} by ObjectStore (the OSS stand-in for uploads).
 *
 * Endpoints are registered by path in the constructor, one register(...) call per file. Requests are
 * handled one at a time on a single thread, so handlers need no locking of their own.
 */
public final class BackendServer {

    /** A handler answers one request. Throw Reply.Failure to answer early with a failure. */
    @FunctionalInterface
    interface Handler {
        Reply handle(Req req);
    }

    private static final class Route {
        final boolean needsSession;
        final Handler handler;

        Route(boolean needsSession, Handler handler) {
            this.needsSession = needsSession;
            this.handler = handler;
        }
    }

    /** Writes the data of a reply; nulls inside data are left out as the app's beans allow. */
    private static final Gson GSON = new Gson();
    /** Writes the envelope, so that "data": null is still present on failures. */
    private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final State state = new State();
    private final StaticContent content = new StaticContent();
    private final ObjectStore objects = new ObjectStore();
    private HttpServer http;
    private ChatServer chat;
    private ExecutorService executor;
    /** Exchanges being served, and when the last one ended (ms): a test waits for quiet before it ends. */
    private final AtomicInteger serving = new AtomicInteger();
    private volatile long lastServed;

    private BackendServer() {
        BaseApi.register(this);
        AuthApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        AfterSaleApi.register(this);
        RedbagApi.register(this);
        QaTaskApi.register(this);
        AnnouncementApi.register(this);
        InteractiveApi.register(this);
        MapApi.register(this);
        SignInApi.register(this);
        JesusApi.register(this);
        LotteryApi.register(this);
        WalletApi.register(this);
        UpdateApi.register(this);
        BackgroundApi.register(this);
        ProfileApi.register(this);
        MineApi.register(this);
        ChatApi.register(this);
        FollowApi.register(this);
        HistoryApi.register(this);
        WithdrawApi.register(this);
        PublishApi.register(this);
        MyTaskApi.register(this);
        AboutApi.register(this);
        VipApi.register(this);
        PublishQaApi.register(this);
        AgentApi.register(this);
    }

    /** Starts a fresh server (state from the seed alone) on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        s.executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::serve);
        s.http.start();
        s.chat = new ChatServer();
        return s;
    }

    /** The base URL, e.g. "http://127.0.0.1:43121" (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The chat stand-in's host:port (the app's setting app.chat). */
    public String chatAddress() {
        return chat.address();
    }

    /** True while an exchange is being served or one ended less than ms milliseconds ago. */
    boolean busyWithin(long ms) {
        return serving.get() > 0 || System.currentTimeMillis() - lastServed < ms;
    }

    public void stop() {
        chat.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server by itself: port from args[0], else 8080. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("[backend] stand-in backend listening at " + s.url() + ", chat at " + s.chatAddress());
        // The HTTP server's dispatcher thread keeps the JVM running until it is killed.
    }

    // ---- registry -------------------------------------------------------------------------------

    /** Registers a path that requires a valid session (unknown or empty token: code 403). */
    void route(String path, Handler handler) {
        add(path, new Route(true, handler));
    }

    /** Registers a path that anyone may call; req.user is the token's user if the token is valid. */
    void routePublic(String path, Handler handler) {
        add(path, new Route(false, handler));
    }

    private void add(String path, Route route) {
        if (routes.putIfAbsent(path, route) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    State state() {
        return state;
    }

    /** The uploaded objects (for tests). */
    ObjectStore objects() {
        return objects;
    }

    // ---- helpers for handlers -------------------------------------------------------------------

    /**
     * Checks the request's sign: MD5 (32 lowercase hex) of the signed fields sorted by key and joined
     * as k1=v1&k2=v2, the rule of the app's utils/MapSortDemo. "timestamp" (seconds) is always signed,
     * listed or not. A missing signed field or a wrong sign answers code 1 "签名错误".
     */
    static void checkSign(Map<String, String> fields, String... signedKeys) {
        Map<String, String> signed = new TreeMap<>();
        signed.put("timestamp", fields.get("timestamp"));
        for (String k : signedKeys) signed.put(k, fields.get(k));
        if (signed.containsValue(null) || !sign(signed).equals(fields.get("sign"))) {
            throw new Reply.Failure(1, "签名错误");
        }
    }

    /** The sign of these fields by the MapSortDemo rule (sorted k=v joined by &, MD5 lowercase hex). */
    static String sign(Map<String, ?> fields) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<>(fields).entrySet()) {
            if (joined.length() > 0) joined.append('&');
            joined.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * How the OSS SDK hands back the address of an object uploaded to this server: presignPublicObjectURL
     * writes the endpoint's host (BackendHost.endpoint: localhost) without its port, so the address is
     * served here at the same path.
     */
    static final String OSS_PUBLIC_URL = "http://localhost/";

    /**
     * A path on this server ("/img/a.png") made absolute against url(), as is an uploaded object's OSS
     * address (OSS_PUBLIC_URL); anything else unchanged.
     */
    String abs(String pathOrUrl) {
        if (pathOrUrl != null && pathOrUrl.startsWith(OSS_PUBLIC_URL)) {
            pathOrUrl = pathOrUrl.substring(OSS_PUBLIC_URL.length() - 1);
        }
        return pathOrUrl != null && pathOrUrl.startsWith("/") ? url() + pathOrUrl : pathOrUrl;
    }

    /** A copy of the tree in which every string starting with "/" (or OSS_PUBLIC_URL) is made absolute by abs(). */
    JsonElement withAbsoluteUrls(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                out.add(m.getKey(), withAbsoluteUrls(m.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(withAbsoluteUrls(item));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(abs(e.getAsString()));
        }
        return e.deepCopy();
    }

    // ---- one exchange ---------------------------------------------------------------------------

    private void serve(HttpExchange ex) {
        serving.incrementAndGet();
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String outcome;
        try {
            Route route = routes.get(path);
            if (route == null && "GET".equals(method) && content.has(path)) {
                outcome = content.serve(ex, path);
            } else if (route == null && ObjectStore.handles(method, path)) {
                outcome = objects.serve(ex, method, path);
            } else if (route == null && "GET".equals(method)) {
                outcome = content.serve(ex, path);
            } else if (route == null) {
                outcome = "HTTP 404";
                sendPlain(ex, 404, "Not Found");
            } else if (!"POST".equals(method)) {
                outcome = "HTTP 405";
                sendPlain(ex, 405, "Method Not Allowed");
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> fields = type != null && type.startsWith("application/json") ? parseJson(body) : parseForm(body);
                String token = ex.getRequestHeaders().getFirst("Authorization");
                token = token == null ? "" : token.trim();
                User user = state.userOfToken(token);
                Reply reply;
                if (route.needsSession && user == null) {
                    reply = Reply.fail(403, "登录已失效，请重新登录");
                } else {
                    try {
                        reply = route.handler.handle(new Req(this, path, fields, token, user));
                    } catch (Reply.Failure f) {
                        reply = f.reply;
                    }
                }
                outcome = reply.code == 0 ? "0" : reply.code + " " + reply.msg;
                if (reply.raw) {
                    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply.data));
                } else {
                    sendJson(ex, reply);
                }
            }
        } catch (Exception e) {
            outcome = "HTTP 500 " + e;
            e.printStackTrace();
            try {
                sendPlain(ex, 500, "Internal Server Error");
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
            lastServed = System.currentTimeMillis();
            serving.decrementAndGet();
        }
        System.out.println("[backend] " + method + " " + path + " -> " + outcome);
    }

    /** Decodes an application/x-www-form-urlencoded body (UTF-8); a repeated key keeps its last value. */
    static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return fields;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** A JSON object body (the device risk API's, not the app's own): its members as fields. */
    static Map<String, String> parseJson(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
            fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return fields;
    }

    private static void sendJson(HttpExchange ex, Reply reply) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", reply.code);
        envelope.addProperty("msg", reply.msg);
        envelope.add("data", reply.data == null ? JsonNull.INSTANCE : GSON.toJsonTree(reply.data));
        send(ex, 200, "application/json; charset=utf-8", ENVELOPE.toJson(envelope));
    }

    private static void sendPlain(HttpExchange ex, int status, String text) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", text);
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
