/*
 * Stand-in for the app's backend and for Qiniu's upload host (servers that can't be had here).
 * A small HTTP server on 127.0.0.1: data lives in memory, seeded from stubs/server/seed.json;
 * every answer is computed from that store and the request, in the envelope the app's beans read:
 * {"resultCode":"1","reason":"...","data":...}; "2" means the token was replaced by a newer log-in.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    /** One request: its parameters (query, form or JSON body) and the signed-in user, if any. */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject user;
        public String token;

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** An endpoint answers a whole envelope. */
    public interface Endpoint {
        JsonObject answer(Call call) throws Exception;
    }

    private static final File DIR = new File("stubs/server");
    /** The seed data file, read again by each reset. */
    public JsonObject seed;
    /** Users by userId. */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Issued tokens: token to userId; a replaced token maps to null. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Uploaded and seeded files by key, served under files/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Every request seen, as "path?params". */
    public final List<String> log = new ArrayList<>();
    /** Every request seen, as its method and address: "POST /user/login". */
    public final List<String> requests = new ArrayList<>();
    public final List<JsonObject> crashLogs = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Sign-in codes sent, by account. */
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    final java.util.Random random = new java.util.Random();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Boolean> needsUser = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StubServer() throws IOException {
        reset();
        Endpoints.register(this);
    }

    /** Empties the store and seeds it again. */
    public synchronized void reset() throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        users.clear();
        tokens.clear();
        files.clear();
        log.clear();
        requests.clear();
        crashLogs.clear();
        captchas.clear();
        feedback.clear();
        for (JsonElement u : seed.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            users.put(user.get("userId").getAsString(), user);
        }
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), Files.readAllBytes(new File(DIR, f.getValue().getAsString()).toPath()));
        }
    }

    public void on(String path, boolean signedIn, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        needsUser.put(path, signedIn);
    }

    /** Starts on a free port of 127.0.0.1 and sends the JVM's HTTP proxy (the Qiniu SDK's uploads) here. */
    public StubServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The API root, ending in '/'. */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The picture host: uploaded keys are served under it. */
    public String fileBase() {
        return base() + "files/";
    }

    // ---- envelopes ----
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "1");
        o.addProperty("reason", "成功");
        o.add("data", new Gson().toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "0");
        o.addProperty("reason", reason);
        return o;
    }

    /** A new token for the user; the one it had before now answers "2". */
    public String issueToken(JsonObject user) {
        String userId = user.get("userId").getAsString();
        for (Map.Entry<String, String> t : tokens.entrySet()) {
            if (userId.equals(t.getValue())) {
                t.setValue("");
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public JsonObject userByAccount(String account) {
        for (JsonObject u : users.values()) {
            if (u.get("userAccount").getAsString().equals(account)) {
                return u;
            }
        }
        return null;
    }

    // ---- Qiniu ----
    static String urlSafe(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    String sign(String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(seed.get("qiniuSecretKey").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return urlSafe(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    /** An upload token in the form the SDK checks: ak:sign:base64(policy). */
    public String uploadToken() throws Exception {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", seed.get("qiniuBucket").getAsString());
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = urlSafe(policy.toString().getBytes(StandardCharsets.UTF_8));
        return seed.get("qiniuAccessKey").getAsString() + ":" + sign(encoded) + ":" + encoded;
    }

    private void qiniuUpload(HttpExchange ex, Call call) throws Exception {
        String[] token = call.param("token").split(":");
        JsonObject answer = new JsonObject();
        int status = 200;
        // Checks only the signature against the seeded secret and the deadline; the access-key
        // part and the policy's scope are never compared, unlike Qiniu's upload host, which also
        // rejects a token for an unknown key or bucket.
        if (token.length != 3 || !sign(token[2]).equals(token[1])
                || new JsonParser().parse(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8))
                .getAsJsonObject().get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else if (!call.files.containsKey("file")) {
            status = 400;
            answer.addProperty("error", "file is empty");
        } else {
            byte[] data = call.files.get("file");
            // Without a key the file is named by this plain SHA-1, so a default key here differs
            // from the etag-based name Qiniu would give the same upload.
            String key = call.params.containsKey("key") ? call.param("key") : hash(data);
            files.put(key, data);
            answer.addProperty("key", key);
            // The hash is a plain url-safe Base64 SHA-1 of the whole file; Qiniu answers with its
            // own etag, which adds a prefix byte and digests large files block by block, so the
            // two values differ.
            answer.addProperty("hash", hash(data));
        }
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        send(ex, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String hash(byte[] data) throws Exception {
        return urlSafe(MessageDigest.getInstance("SHA-1").digest(data));
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = ex.getRequestHeaders().getFirst("Host");
            Call call = new Call();
            parseQuery(uri.getRawQuery(), call.params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, call.params, call.files);
            } else if (type != null && type.contains("json") && body.length > 0) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    call.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), call.params);
            }
            if (host != null && host.contains("qiniu")) {
                qiniuUpload(ex, call);
                return;
            }
            String path = uri.getPath().substring(1);
            for (JsonElement region : seed.getAsJsonArray("regionPrefixes")) {
                if (path.startsWith(region.getAsString() + "/")) {
                    path = path.substring(region.getAsString().length() + 1);
                }
            }
            synchronized (log) {
                log.add(path + "?" + call.params);
                requests.add(ex.getRequestMethod() + " " + uri);
            }
            if (path.startsWith("files/")) {
                byte[] file = files.get(path.substring(6));
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            call.token = ex.getRequestHeaders().getFirst("accessToken");
            String userId = call.token == null ? null : tokens.get(call.token);
            call.user = userId == null ? null : users.get(userId);
            JsonObject answer;
            if (needsUser.get(path) && call.user == null) {
                answer = "".equals(userId) ? replaced() : fail("请先登录");
            } else {
                synchronized (this) {
                    answer = endpoint.answer(call);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static JsonObject replaced() {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "2");
        o.addProperty("reason", "您的账号已在其他设备登录");
        return o;
    }

    static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    public static JsonArray array(List<?> items) {
        return new Gson().toJsonTree(items).getAsJsonArray();
    }
}
