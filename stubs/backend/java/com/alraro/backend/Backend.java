/*
 * Stand-in for the app's backend server, written for this build. It answers the endpoints the
 * app's jobs call (/appapi/?service=... and /caipiao/phalapi/?service=...), keeps its state in
 * memory, seeded from stubs/backend/seed.json, and computes every reply from the request.
 * It binds 127.0.0.1 only.
 */
package com.alraro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Usage: {@code Backend b = Backend.start(seedFile); ... b.baseUrl() ...; b.stop();}
 *
 * <p>Every request must carry X-Sign, X-Timestamp and X-Nonce (see {@link #expectedSign}); then
 * the {@code service} query parameter picks a {@link Handler} from the registry (names compared
 * lower-cased). New endpoints are one {@code register("Name", handler)} line each in
 * {@link #registerServices()}.
 */
public final class Backend {

    /** The seed file, relative to the project root. */
    public static final Path DEFAULT_SEED = Path.of("stubs", "backend", "seed.json");

    private static final String[] API_PATHS = {"/appapi/", "/caipiao/phalapi/"};
    private static final String EMPTY_BODY_SHA256 =
            "e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855";

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final State state;
    private final RoomSocket roomSocket;

    private Backend(Path seedFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        roomSocket = new RoomSocket();
        String seedText = Files.readString(seedFile, StandardCharsets.UTF_8).replace("${base_url}", baseUrl)
                .replace("${chat_url}", roomSocket.url());
        state = new State(JSON.parseObject(seedText, Feature.OrderedField));
        roomSocket.start(state);
        registerServices();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "alraro-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.createContext("/upload/", ex -> UploadServices.serveFile(ex, state));
        server.createContext("/ws/geocoder/v1/", ex -> LocationServices.geocoder(ex, state));
    }

    /** Starts on 127.0.0.1 with a free port, seeded from {@code seedFile} (or {@link #DEFAULT_SEED} when null). */
    public static Backend start(Path seedFile) throws IOException {
        Backend backend = new Backend(seedFile == null ? DEFAULT_SEED : seedFile);
        backend.server.start();
        return backend;
    }

    /** Starts seeded from {@link #DEFAULT_SEED} (run from the project root). */
    public static Backend start() throws IOException {
        return start(null);
    }

    /** e.g. {@code http://127.0.0.1:41234}, no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        roomSocket.stop();
        executor.shutdownNow();
    }

    /** Adds or replaces the handler for a service name (case-insensitive). */
    public Backend register(String service, Handler handler) {
        handlers.put(service.toLowerCase(Locale.ROOT), handler);
        return this;
    }

    /** Serves the paths under {@code prefix} (not API calls, no signature: e.g. the AI results' images). */
    public Backend serveFiles(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        server.createContext(prefix, handler);
        return this;
    }

    // ==================== services ====================

    private void registerServices() {
        register("Site.GetSecurityConfig", (p, s) -> Handler.Reply.ok(s.security()));
        register("Home.getConfig", (p, s) -> {
            // the customer-service account, as ImServices keeps it (Constants2.serviceUid)
            JSONObject config = s.config();
            config.put("service_uid", ImServices.serviceUid(s));
            return Handler.Reply.ok(config);
        });
        HomeServices.register(this);
        WalletServices.register(this);
        LoginServices.register(this);
        ProfileServices.register(this);
        BetServices.register(this);
        ImServices.register(this);
        RechargeServices.register(this);
        LiveServices.register(this);
        LiveRoomServices.register(this);
        AiServices.register(this);
        AiShortDramaServices.register(this);
        UploadServices.register(this);
        BetRoomServices.register(this);
        BetStatsServices.register(this);
        GameEntryServices.register(this);
        LotteryInfoServices.register(this);
        MeServices.register(this);
        VideoServices.register(this);
        SocialServices.register(this);
        WebPageServices.register(this);
        AnchorServices.register(this);
    }

    // ==================== HTTP ====================

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getRawPath();
            if (path.equals(GameEntryServices.PAGE_PATH)) {
                Map<String, String> query = new LinkedHashMap<>();
                for (String[] nv : parseQuery(ex.getRequestURI().getRawQuery())) {
                    query.putIfAbsent(nv[0], nv[1]);
                }
                sendHtml(ex, GameEntryServices.page(query, state));
                return;
            }
            if (!isApiPath(path)) {
                send(ex, 404, envelope(404, null, "not found " + path));
                return;
            }
            if (!signatureOk(ex, body)) {
                send(ex, 403, envelope(403, null, "sign error"));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (String[] nv : parseQuery(ex.getRequestURI().getRawQuery())) {
                params.putIfAbsent(nv[0], nv[1]);
            }
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                // Form values override query values of the same name.
                Map<String, String> form = new LinkedHashMap<>();
                for (String[] nv : parseQuery(new String(body, StandardCharsets.UTF_8))) {
                    form.putIfAbsent(nv[0], nv[1]);
                }
                params.putAll(form);
            } else if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                params.putAll(UploadServices.multipart(contentType, body));
            }
            String service = params.get("service");
            if (service == null || service.isEmpty()) {
                send(ex, 200, envelope(400, null, "missing service"));
                return;
            }
            Handler handler = handlers.get(service.toLowerCase(Locale.ROOT));
            if (handler == null) {
                send(ex, 200, envelope(400, null, "unknown service " + service));
                return;
            }
            Handler.Reply reply = handler.handle(params, state);
            JSONObject data = new JSONObject(true);
            data.put("code", reply.code());
            data.put("msg", reply.msg());
            if (reply.info() instanceof Handler.DataObject d) {
                data.put("data", d.value);
            } else {
                data.put("info", reply.info() instanceof Handler.InfoObject o ? o.value : reply.info());
            }
            send(ex, 200, envelope(200, data, ""));
        } catch (Exception e) {
            send(ex, 500, envelope(500, null, "server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static boolean isApiPath(String rawPath) {
        for (String p : API_PATHS) {
            if (p.equals(rawPath) || p.substring(0, p.length() - 1).equals(rawPath)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject envelope(int ret, Object data, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("ret", ret);
        o.put("data", data);
        o.put("msg", msg);
        return o;
    }

    private static void send(HttpExchange ex, int status, JSONObject json) throws IOException {
        byte[] bytes = JSON.toJSONString(json, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendHtml(HttpExchange ex, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    // ==================== signature ====================

    private boolean signatureOk(HttpExchange ex, byte[] body) {
        String sign = ex.getRequestHeaders().getFirst("X-Sign");
        String timestamp = ex.getRequestHeaders().getFirst("X-Timestamp");
        String nonce = ex.getRequestHeaders().getFirst("X-Nonce");
        if (isBlank(sign) || isBlank(timestamp) || isBlank(nonce)) {
            return false;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (isBlank(host)) {
            host = "127.0.0.1:" + port();
        }
        String canonical = canonicalUrl("http://" + host + ex.getRequestURI().getRawPath(),
                ex.getRequestURI().getRawQuery());
        String expected = expectedSign(state.staticSalt(), canonical, timestamp, nonce, body);
        return MessageDigest.isEqual(expected.getBytes(StandardCharsets.US_ASCII),
                sign.trim().toLowerCase(Locale.ROOT).getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Lowercase hex HMAC-SHA256, key = salt (UTF-8), message =
     * {@code canonicalUrl + "\n" + timestamp + "\n" + nonce + "\n" + sha256Hex(body)}.
     * A null or empty body hashes as the empty byte string.
     */
    public static String expectedSign(String salt, String canonicalUrl, String timestamp, String nonce, byte[] body) {
        String bodyHash = body == null || body.length == 0 ? EMPTY_BODY_SHA256 : sha256Hex(body);
        String message = canonicalUrl + "\n" + timestamp + "\n" + nonce + "\n" + bodyHash;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(salt.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The percent-decoded URL without its query ({@code http://host:port/appapi/}), then, when
     * there is a query, {@code ?} and {@code name=value} pairs joined with {@code &}: each distinct
     * name once, in order of first appearance, with all its values in order; names and values
     * percent-decoded with {@code +} as a space; a valueless parameter as {@code name=}.
     *
     * @param rawBase  scheme, host and raw (still encoded) path
     * @param rawQuery the raw query without {@code ?}, or null when the URL has none
     */
    public static String canonicalUrl(String rawBase, String rawQuery) {
        String base = percentDecode(rawBase, false);
        Map<String, List<String>> byName = new LinkedHashMap<>();
        for (String[] nv : parseQuery(rawQuery)) {
            byName.computeIfAbsent(nv[0], k -> new ArrayList<>()).add(nv[1]);
        }
        if (byName.isEmpty()) {
            return base;
        }
        List<String> pairs = new ArrayList<>();
        byName.forEach((name, values) -> values.forEach(v -> pairs.add(name + "=" + v)));
        return base + "?" + String.join("&", pairs);
    }

    /** Splits {@code a=1&b&c=} into decoded {name, value} pairs; a valueless name gets "". */
    static List<String[]> parseQuery(String raw) {
        List<String[]> out = new ArrayList<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String part : raw.split("&", -1)) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String name = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            out.add(new String[]{percentDecode(name, true), percentDecode(value, true)});
        }
        return out;
    }

    /** UTF-8 percent-decoding; invalid or truncated escapes are kept as they are. */
    static String percentDecode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length());
        int i = 0;
        while (i < s.length()) {
            int c = s.codePointAt(i);
            int hi = c == '%' && i + 2 < s.length() ? Character.digit(s.charAt(i + 1), 16) : -1;
            int lo = hi >= 0 ? Character.digit(s.charAt(i + 2), 16) : -1;
            if (lo >= 0) {
                out.write(hi << 4 | lo);
                i += 3;
                continue;
            }
            if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                out.writeBytes(new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8));
            }
            i += Character.charCount(c);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    static String sha256Hex(byte[] bytes) {
        return digestHex("SHA-256", bytes);
    }

    /** The bytes' digest by the algorithm (SHA-256, MD5) in lower-case hex. */
    static String digestHex(String algorithm, byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
