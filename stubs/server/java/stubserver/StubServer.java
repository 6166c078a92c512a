package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own server, which cannot be had here: a small HTTP server on 127.0.0.1
 * (the JDK's built-in one). It answers by path, whatever host the app's code names; its data lives
 * in memory, seeded from the stubdata/*.json files, and every answer is computed from the request and that
 * data. Each area of the app registers its paths from its own *Routes class.
 */
public class StubServer {

    /** A path's handler: gets the request, returns what is sent back as JSON (or a String as is). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** One request: method, path, parameters (query, form, JSON or multipart) and headers. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    /** The data: a map of named tables, each a list of rows (maps), seeded from stubdata/*.json. */
    public final Map<String, Object> data;
    /** token -> user id */
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** SMS gateway stand-in: phone -> the last code it would have sent. */
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Requests being answered, and when the last one ended (tests wait for quiet before they end). */
    public final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    public volatile long lastDone;
    /** Every request seen, as "METHOD path", for the start command's log and for tests. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    public StubServer() {
        data = new ConcurrentHashMap<>();
        // Each area seeds its own tables from stubdata/<area>.json.
        for (String area : Routes.AREAS) {
            InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + area + ".json");
            if (in != null) {
                Map<String, Object> seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                seed.forEach((k, v) -> data.put(k, v instanceof List ? Collections.synchronizedList((List<?>) v) : v));
            }
        }
        Routes.registerAll(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on 127.0.0.1 at the given port (0: any free one) and returns the base address. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
        return base();
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---- data helpers -------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Rows of a table whose field equals the value (numbers compared as numbers). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) {
                out.add(row);
            }
        }
        return out;
    }

    public Map<String, Object> first(String table, String field, Object value) {
        List<Map<String, Object>> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Missing, or only white space. */
    public static boolean blank(Object o) {
        return o == null || o.toString().trim().isEmpty();
    }

    public static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number || b instanceof Number) {
            try {
                return Double.parseDouble(a.toString()) == Double.parseDouble(b.toString());
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return a.toString().equals(b.toString());
    }

    /** Next id for a table: one more than the largest "id" in it. */
    public int nextId(String table) {
        int max = 0;
        for (Map<String, Object> row : table(table)) {
            Object id = row.get("id");
            if (id instanceof Number) {
                max = Math.max(max, ((Number) id).intValue());
            }
        }
        return max + 1;
    }

    /** The logged-in user of a request (by its Authorization header, or a token parameter), or null. */
    public Map<String, Object> user(Req req) {
        String token = req.header("Authorization");
        if (token == null || token.isEmpty()) {
            token = req.p("token");
        }
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : first("users", "id", id);
    }

    /** Issues a new token for a user. */
    public String login(Map<String, Object> user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, ((Number) user.get("id")).intValue());
        return token;
    }

    // ---- answers ------------------------------------------------------------------------------

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error_code", 0);
        m.put("err", 0);
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int err, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error_code", 0);
        m.put("err", err);
        m.put("msg", msg);
        return m;
    }

    /** The answer for a missing or unknown token. */
    public static Map<String, Object> badToken() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error_code", -1);
        m.put("err", -1);
        m.put("msg", "登录已失效，请重新登录");
        return m;
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastDone = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Req req = new Req();
        try {
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath();
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            parseQuery(ex.getRequestURI().getRawQuery(), req.params);
            readBody(ex, req);
            log.add(req.method + " " + req.path);
            Route route = routes.get(req.path);
            if (route == null) {
                send(ex, 404, "{\"error_code\":0,\"err\":404,\"msg\":\"no such path\"}", "application/json");
                return;
            }
            Object answer = route.handle(req);
            if (answer instanceof byte[]) {
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, ((byte[]) answer).length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write((byte[]) answer);
                }
                return;
            }
            boolean html = answer instanceof String && ((String) answer).startsWith("<");
            String body = answer instanceof String ? (String) answer : GSON.toJson(answer);
            send(ex, 200, body, html ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{\"error_code\":0,\"err\":500,\"msg\":\"" + e + "\"}", "application/json");
        }
    }

    private static void send(HttpExchange ex, int code, String body, String type) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            // a repeated name keeps every value, joined by commas
            into.merge(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
    }

    @SuppressWarnings("unchecked")
    private static void readBody(HttpExchange ex, Req req) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        ex.getRequestBody().transferTo(buf);
        byte[] body = buf.toByteArray();
        if (body.length == 0) {
            return;
        }
        String type = req.header("Content-Type") == null ? "" : req.header("Content-Type");
        if (type.startsWith("application/json")) {
            Map<String, Object> m = GSON.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
            m.forEach((k, v) -> req.params.put(k, String.valueOf(v)));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                req.files.put(name.group(1), bytes);
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** Starts the server for the start command: prints its base address and waits. */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer();
        System.out.println(s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }
}
