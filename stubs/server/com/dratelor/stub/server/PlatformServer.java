/*
 * Stand-in for the video-platform server the app talks to (the real one cannot be had here):
 * a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver, Gson for JSON) that
 * answers the app's requests from platform-data.json. Both request styles of the app's AppImpl:
 *   /v1/...           JSON POST with X-User/X-Date/X-Sign/X-SessionID headers; answer
 *                     {"code","msg","data"} with HTTP 200, or HTTP 401 "Unauthorized" for a
 *                     missing or unknown session on every call but login;
 *   /netalarm-api/... {"param":{"session",...}}; answer {"code","msg","result"}, code 4001 for
 *                     a bad session.
 * Routes on the decoded path ("{device_id}" arrives percent-encoded; the id is in the body).
 * Also GET /html/map/map-lite.html?str=<b64 user>-<b64 session>-<hash>-<permissions>: a tiny
 * page listing the user's channels with buttons that call the app's "android" JS bridge.
 *
 * Leaves out: HTTPS, persistence (all state lives in memory until stop), session expiry, X-Date
 * and non-login signature checks (the app signs session calls with a password it may not keep),
 * endpoints without callers in the app, and everything the other files of this package list.
 *
 * Use: PlatformServer s = PlatformServer.start(0); s.port(); s.stop(); tests: sessionUser, dropSessions;
 * or   main: [port (default 8090)] [data file (default: platform-data.json on the class path)].
 */
package com.dratelor.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PlatformServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final PlatformData data;
    private final Accounts accounts;
    private final Endpoints endpoints;

    private PlatformServer(int port, PlatformData data) throws IOException {
        this.data = data;
        this.accounts = new Accounts(data);
        this.endpoints = new Endpoints(data, accounts);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "platform-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 with platform-data.json from the class path; port 0 takes a free port. */
    public static PlatformServer start(int port) throws IOException {
        InputStream in = PlatformServer.class.getResourceAsStream("/platform-data.json");
        if (in == null) {
            return start(port, Paths.get("stubs", "server", "platform-data.json"));
        }
        try (InputStream data = in) {
            return new PlatformServer(port, PlatformData.load(data));
        }
    }

    public static PlatformServer start(int port, Path dataFile) throws IOException {
        try (InputStream data = Files.newInputStream(dataFile)) {
            return new PlatformServer(port, PlatformData.load(data));
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The user a session belongs to, or null for an unknown one (for tests). */
    public synchronized String sessionUser(String session) {
        PlatformData.User u = accounts.sessionUser(session);
        return u == null ? null : u.username;
    }

    /** Forgets every session, as a restart would: later calls with one get HTTP 401 (for tests). */
    public synchronized void dropSessions() {
        accounts.dropSessions();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8090;
        PlatformServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Platform stand-in listening on http://127.0.0.1:" + s.port()
                + " (users: " + String.join(", ", s.data.users.keySet()) + ")");
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        forever.await();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // read to EOF: the app sends a literal "Content-Length: 1000" header of its own
            byte[] raw = ex.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            synchronized (this) {
                if ("GET".equals(method) && "/html/map/map-lite.html".equals(path)) {
                    send(ex, 200, "text/html; charset=utf-8", mapPage(ex.getRequestURI().getRawQuery()));
                } else if (!"POST".equals(method)) {
                    send(ex, 405, "text/plain", "Method Not Allowed");
                } else if (path.startsWith("/v1/")) {
                    v1(ex, path, body);
                } else if (path.startsWith("/netalarm-api/")) {
                    netalarm(ex, path, body);
                } else {
                    send(ex, 404, "text/plain", "Not Found");
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static JsonObject object(String body) {
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = JsonParser.parseString(body);
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private void v1(HttpExchange ex, String path, String body) throws IOException {
        String[] parts = path.split("/");
        String route = path;
        String pathDevice = null;
        if (parts.length == 5 && "devices".equals(parts[2]) && !"org".equals(parts[3])) {
            route = "/v1/devices/{device_id}/" + parts[4];
            pathDevice = parts[3];
        }
        JsonObject b;
        try {
            b = object(body);
        } catch (RuntimeException e) {
            b = null;
        }
        Reply r;
        if ("/v1/user/login".equals(route)) {
            String xUser = ex.getRequestHeaders().getFirst("X-User");
            r = xUser == null ? Reply.of(2000, "no such user")
                    : accounts.login(URLDecoder.decode(xUser.trim(), StandardCharsets.UTF_8),
                    ex.getRequestHeaders().getFirst("X-Date"), ex.getRequestHeaders().getFirst("X-Sign"), body);
        } else {
            String session = ex.getRequestHeaders().getFirst("X-SessionID");
            PlatformData.User u = accounts.sessionUser(session);
            if (u == null) {
                send(ex, 401, "text/plain", "Unauthorized");
                return;
            }
            if (b == null) {
                r = Reply.of(1002, "body is not a JSON object");
            } else {
                if (!b.has("device_id") && pathDevice != null && !"{device_id}".equals(pathDevice)) {
                    b.addProperty("device_id", pathDevice);
                }
                r = endpoints.v1(route, session, u, b);
            }
        }
        if (r == null) {
            send(ex, 404, "text/plain", "Not Found");
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", r.toJson("data"));
    }

    private void netalarm(HttpExchange ex, String path, String body) throws IOException {
        JsonObject b;
        try {
            b = object(body);
        } catch (RuntimeException e) {
            b = null;
        }
        JsonObject p = b != null && b.has("param") && b.get("param").isJsonObject() ? b.getAsJsonObject("param") : null;
        Reply r;
        if (p == null) {
            r = Reply.of(1002, "missing param");
        } else {
            String session = Json.str(p, "session");
            PlatformData.User u = accounts.sessionUser(session);
            r = u == null ? Reply.of(4001, "invalid token") : endpoints.netalarm(path, session, u, p);
        }
        if (r == null) {
            send(ex, 404, "text/plain", "Not Found");
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", r.toJson("result"));
    }

    // ---- map page ----

    private String mapPage(String rawQuery) {
        String str = null;
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                if (kv.startsWith("str=")) {
                    str = percentDecode(kv.substring(4));
                }
            }
        }
        String[] parts = str == null ? new String[0] : str.split("-", 4);
        PlatformData.User u = null;
        if (parts.length >= 2) {
            try {
                String user = new String(Base64.getMimeDecoder().decode(parts[0]), StandardCharsets.UTF_8);
                String session = new String(Base64.getMimeDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                u = accounts.sessionUser(session);
                if (u != null && !u.username.equals(user)) {
                    u = null;
                }
            } catch (IllegalArgumentException e) {
                u = null;
            }
        }
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Map</title></head><body>");
        if (u == null) {
            h.append("<p>Session invalid.</p><script>if (window.android) android.onSessionInvalid();</script>");
        } else {
            List<JsonObject> shown = new ArrayList<>();
            for (PlatformData.Chan c : data.channels.values()) {
                long p = data.permission(u, c);
                if (PlatformData.has(p, 5)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("channel_name", c.name);
                    o.addProperty("channel_id", c.id);
                    o.addProperty("node_name", data.orgs.get(c.device.org).name);
                    o.addProperty("node_id", String.valueOf(c.device.org));
                    o.addProperty("permission", p);
                    shown.add(o);
                }
            }
            h.append("<h3>Map of ").append(escape(u.username)).append(": ").append(shown.size()).append(" channels</h3><ul>");
            StringBuilder js = new StringBuilder("var CH=[");
            for (int i = 0; i < shown.size(); i++) {
                JsonObject o = shown.get(i);
                PlatformData.Chan c = data.channels.get(o.get("channel_id").getAsString());
                h.append("<li id=\"").append(escape(c.id)).append("\">").append(escape(c.name))
                        .append(" (").append(escape(o.get("node_name").getAsString())).append(", ")
                        .append(c.device.online ? "online" : "offline").append(")")
                        .append(" <button onclick=\"go('onChannelSelect',").append(i).append(")\">Select</button>")
                        .append(" <button onclick=\"go('onPlayLiveClick',").append(i).append(")\">Live</button>")
                        .append(" <button onclick=\"go('onPlayBackClick',").append(i).append(")\">Playback</button>")
                        .append(" <button onclick=\"go('onSaveClick',").append(i).append(")\">Save</button></li>");
                js.append(i > 0 ? "," : "").append(o.toString().replace("</", "<\\/"));
            }
            h.append("</ul><script>").append(js).append("];")
                    .append("function go(m,i){if(window.android)android[m](JSON.stringify(CH[i]));}")
                    .append("function setCollectIcon(){}function cancelCollectIcon(){}</script>");
        }
        return h.append("</body></html>").toString();
    }

    /** %XX escapes only; '+' stays (it is a Base64 character here). */
    private static String percentDecode(String s) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.writeBytes(String.valueOf(ch).getBytes(StandardCharsets.UTF_8));
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- small shared types ----

    /** An application answer: code, msg and the payload put under "data" or "result". */
    static final class Reply {
        final int code;
        final String msg;
        final JsonElement payload;

        private Reply(int code, String msg, JsonElement payload) {
            this.code = code;
            this.msg = msg;
            this.payload = payload;
        }

        static Reply of(int code, String msg) {
            return new Reply(code, msg, null);
        }

        static Reply of(int code, String msg, JsonElement payload) {
            return new Reply(code, msg, payload);
        }

        String toJson(String payloadKey) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            if (payload != null) {
                o.add(payloadKey, payload);
            }
            return o.toString();
        }
    }

    /** Lenient readers for request fields (numbers may arrive as strings and the other way round). */
    static final class Json {
        private Json() {
        }

        static String str(JsonObject o, String key) {
            JsonElement e = o == null ? null : o.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        static String first(JsonObject o, String... keys) {
            for (String k : keys) {
                String v = str(o, k);
                if (v != null) {
                    return v;
                }
            }
            return null;
        }

        static int integer(JsonObject o, String key, int def) {
            String s = str(o, key);
            try {
                return s == null ? def : (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        static boolean bool(JsonObject o, String key, boolean def) {
            String s = str(o, key);
            return s == null ? def : Boolean.parseBoolean(s.trim());
        }

        static List<String> strings(JsonObject o, String key) {
            List<String> out = new ArrayList<>();
            JsonElement e = o == null ? null : o.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonPrimitive()) {
                        out.add(x.getAsString());
                    }
                }
            } else if (e != null && e.isJsonPrimitive()) {
                out.add(e.getAsString());
            }
            return out;
        }
    }
}
