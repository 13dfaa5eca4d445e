// Stand-in for the app's servers (the member, media and contribution services, the mall and
// activity services, and the portal's index.php), none of which can be had here. It listens on
// 127.0.0.1, keeps its data in memory, starts from data.json beside it, and computes each answer
// from that data and the request. Each area's calls live in a *Routes class of this package.
package com.briravio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** One answer: the request in, the JSON (or bytes) out. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static StubServer shared;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> cms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> dataFiles = new ArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger active = new java.util.concurrent.atomic.AtomicInteger();
    /** The server's data; routes read and change it while holding the server's lock. */
    public JSONObject data;

    /**
     * The server of this process, started on first use; the app's requests go to it through the
     * setting xz.server.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer(0);
            System.setProperty("xz.server", shared.url());
        }
        return shared;
    }

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        // Each area's calls, with the data file that it starts from.
        new AppRoutes(this);
        new WmRestRoutes(this);
        new CmsRoutes(this);
        new PortalRoutes(this);
        new MemberRoutes(this);
        new VolunteerRoutes(this);
        new UgcRoutes(this);
        new MallRoutes(this);
        new ActivityRoutes(this);
        reset();
    }

    /** Adds a data file of this package to the data that reset starts from, and gives its data. */
    public JSONObject load(String dataFile) {
        dataFiles.add(dataFile);
        return read(dataFile);
    }

    private static JSONObject read(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Back to the data of the data files, with no uploads and no requests seen. */
    public synchronized void reset() throws IOException {
        data = new JSONObject(true);
        for (String name : dataFiles) {
            data.putAll(read(name));
        }
        files.clear();
        requests.clear();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Every request seen, as path?query (query as sent). */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * A portal query to index.php, chosen by its parameters: key "c=X&f=Y", "f=Y" or "id=Z"
     * (tried in that order).
     */
    public void cms(String key, Route route) {
        cms.put(key, route);
    }

    /** Keeps an uploaded file and gives the URL that serves it. */
    public synchronized String store(String name, byte[] bytes) {
        String path = "/files/" + System.nanoTime() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, bytes);
        return url() + path;
    }

    /** The URL of a file shipped beside this class in files/. */
    public String file(String name) {
        return url() + "/files/" + name;
    }

    public static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 10000);
        o.put("success", true);
        o.put("message", "操作成功");
        o.put("data", data);
        return o;
    }

    public static JSONObject fail(String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", 10001);
        o.put("success", false);
        o.put("message", message);
        return o;
    }

    /** A portal answer: status "ok" with the given fields beside it. */
    public static JSONObject cmsOk(JSONObject fields) {
        JSONObject o = new JSONObject(true);
        o.put("status", "ok");
        o.putAll(fields);
        return o;
    }

    public static JSONObject cmsFail(String content) {
        JSONObject o = new JSONObject(true);
        o.put("status", "error");
        o.put("content", content);
        return o;
    }

    /** One page of a list: items, totalPage and currentPage, pages counted from 1. */
    public static JSONObject page(JSONArray all, int page, int rows) {
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * rows; i >= 0 && i < all.size() && i < page * rows; i++) {
            items.add(all.get(i));
        }
        JSONObject o = new JSONObject(true);
        o.put("items", items);
        o.put("totalPage", Math.max(1, (all.size() + rows - 1) / rows));
        o.put("currentPage", page);
        o.put("total", all.size());
        return o;
    }

    /** The first item of the data's list whose field holds the value (compared as text), or null. */
    public JSONObject find(String list, String field, Object value) {
        for (Object o : data.getJSONArray(list)) {
            if (value != null && String.valueOf(value).equals(((JSONObject) o).getString(field))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The time now, as the services write it. */
    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A copy of the given fields of the object, in that order. */
    public static JSONObject pick(JSONObject from, String... fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            o.put(f, from.get(f));
        }
        return o;
    }

    public void stop() {
        http.stop(0);
    }

    /** How many requests are being answered now. */
    public int active() {
        return active.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        active.incrementAndGet();
        try {
            answer(ex);
        } finally {
            active.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        Object answer;
        try {
            Req req = new Req(ex, path, query);
            Route route = routes.get(path);
            String under = "";
            for (String key : routes.keySet()) {
                // A path ending in "/" also answers the paths under it, e.g. info/{memberId}; the
                // longest such path wins.
                if (!routes.containsKey(path) && key.endsWith("/") && path.startsWith(key) && key.length() > under.length()) {
                    under = key;
                    route = routes.get(key);
                }
            }
            if (route == null && path.endsWith("/index.php")) {
                route = cmsRoute(req);
            }
            if (path.startsWith("/files/")) {
                answer = files.containsKey(path) ? files.get(path) : shipped(path.substring(7));
            } else if (route == null) {
                answer = null;
            } else {
                synchronized (this) {
                    answer = route.handle(req);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (answer == null) {
            reply(ex, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
        } else if (answer instanceof byte[]) {
            reply(ex, 200, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                    : path.endsWith(".ts") ? "video/mp2t" : path.endsWith(".html") ? "text/html; charset=UTF-8" : "image/png", (byte[]) answer);
        } else {
            reply(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Route cmsRoute(Req req) {
        String c = req.params.getString("c");
        String f = req.params.getString("f");
        String id = req.params.getString("id");
        Route route = cms.get("c=" + c + "&f=" + f);
        if (route == null) {
            route = cms.get("f=" + f);
        }
        if (route == null) {
            route = cms.get("id=" + id);
        }
        return route;
    }

    private static byte[] shipped(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("files/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A request: its parameters from the query, a form or JSON body, and multipart fields, all in
     * params; an uploaded file in fileName and file.
     */
    public static class Req {
        public final String path;
        public final String method;
        public final JSONObject params = new JSONObject(true);
        public JSONObject body;
        public String fileName;
        public byte[] file;

        Req(HttpExchange ex, String path, String query) throws IOException {
            this.path = path;
            this.method = ex.getRequestMethod();
            form(query);
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && raw.length > 0) {
                body = JSON.parseObject(new String(raw, StandardCharsets.UTF_8));
                params.putAll(body);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(raw, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                multipart(raw, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] raw, String boundary) {
            String text = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = between(head, "name=\"", "\"");
                String file = between(head, "filename=\"", "\"");
                if (file != null) {
                    fileName = file;
                    this.file = content.getBytes(StandardCharsets.ISO_8859_1);
                } else if (name != null) {
                    params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String from, String to) {
            int i = s.indexOf(from);
            return i < 0 ? null : s.substring(i + from.length(), s.indexOf(to, i + from.length()));
        }

        /** The last part of the path, without ".html": the id in info/{id} or detail/{id}.html. */
        public String tail() {
            return path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.html$", "");
        }

        public int intParam(String key, int fallback) {
            String v = params.getString(key);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }
    }

    /** Runs the server alone on the given port (default 8080) until stopped. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server on " + server.url());
    }
}
