// Stands in for the app's HTTP backend (the company's service, which can't be had): one process on the JDK's
// HttpServer, in-memory state seeded from seed.json, answering every path the app calls in the JSON its beans read.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Parses each exchange into a Req, taking its query, form, JSON or multipart parameters, the
 * TwiAuth token and a base URL from the Host header. While holding the Store's lock, it looks up
 * the lowercased path among the routes that the four handler classes register. For routes that
 * need a token it resolves the user, and paths with no route fall back to Media. Handler results
 * are sent as UTF-8 JSON through Gson, unless they are Raw bytes or a String, and any thrown
 * exception becomes a 500 with a fail body.
 */
public class Server {

    interface Api {
        Object handle(Req r) throws Exception;
    }

    static class Part {
        String name, filename, type;
        byte[] data;
    }

    static class Req {
        String path, token, base;
        Map<String, String> params = new HashMap<>();
        JsonElement json;
        List<Part> files = new ArrayList<>();
        Store.User user;

        String p(String key) {
            String v = params.get(key);
            if (v == null && json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(key);
                if (e != null && !e.isJsonNull()) v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        boolean has(String key) {
            String v = p(key);
            return v != null && !v.trim().isEmpty();
        }
    }

    static class Raw {
        final String type;
        final byte[] data;

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    private static class Route {
        final boolean auth;
        final Api api;

        Route(boolean auth, Api api) {
            this.auth = auth;
            this.api = api;
        }
    }

    final Store db;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private Server(Store db, String host, int port) throws IOException {
        this.db = db;
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        new Accounts(this);
        new Posts(this);
        new Places(this);
        new Console(this);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. The seed comes from -Dwpad.seed, the class path or stubs/server/seed.json. */
    public static Server start(int port) throws IOException {
        return start("127.0.0.1", port, null);
    }

    public static Server start(String host, int port, String seedFile) throws IOException {
        Server s = new Server(new Store(Store.load(seedFile)), host, port);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The last SMS code the gateway stand-in sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (db) {
            String[] s = db.sms.get(phone);
            return s == null ? null : s[0];
        }
    }

    /** The picture captcha currently issued for this uuid, or null. */
    public String captcha(String uuid) {
        synchronized (db) {
            return db.captchas.get(uuid);
        }
    }

    /** A fresh login token for a registered phone, as a login would return it. */
    public String tokenFor(String phone) {
        synchronized (db) {
            Store.User u = db.userByPhone(phone);
            return u == null ? null : db.newToken(u);
        }
    }

    /** Minimum time between two SMS codes to the same phone (default 60 s). */
    public void setSmsInterval(long millis) {
        synchronized (db) {
            db.smsIntervalMs = millis;
        }
    }

    /** Sets a city's readiness state and alarm schedule, as the civil-defence office would. */
    public void setCombat(String city, int state, int schedule) {
        synchronized (db) {
            Store.Combat c = new Store.Combat();
            c.state = state;
            c.schedule = schedule;
            db.seed.combat.put(city, c);
        }
    }

    /** Publishes an app version in the update file, as a release would (forceupdate 1 = forced). */
    public void setUpdate(int versioncode, int forceupdate) {
        synchronized (db) {
            db.seed.update.versioncode = versioncode;
            db.seed.update.forceupdate = forceupdate;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        Server s = start(host, port, null);
        System.out.println("[server] listening on http://" + host + ":" + s.http.getAddress().getPort());
    }

    void on(String path, boolean auth, Api api) {
        routes.put(path.toLowerCase(), new Route(auth, api));
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String errors) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("errors", errors);
        m.put("message", errors);
        return m;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> page(List<T> list, int index, int size) {
        if (size <= 0) size = 10;
        int from = Math.max(index, 0) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Makes a server-relative picture path absolute for the client that asked. */
    static String url(Req r, String u) {
        return u != null && u.startsWith("/") ? r.base + u : u;
    }

    static List<String> urls(Req r, List<String> list) {
        List<String> out = new ArrayList<>();
        if (list != null) for (String u : list) out.add(url(r, u));
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = parse(ex);
            synchronized (db) {
                Route route = routes.get(r.path.toLowerCase());
                if (route == null) {
                    out = Media.get(db, r);
                    if (out == null) {
                        status = 404;
                        out = fail("404 no such path: " + r.path);
                    }
                } else if (route.auth && (r.user = db.userByToken(r.token)) == null) {
                    out = fail("token已失效(token404)");
                } else {
                    out = route.api.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = fail("server error: " + e);
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).data;
            type = ((Raw) out).type;
        } else {
            body = (out instanceof String ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String target = ex.getRequestURI().toString();
        if (!target.startsWith("/")) target = ex.getRequestURI().getRawPath();
        int q = target.indexOf('?');
        r.path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
        if (r.path.length() > 1 && r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
        r.token = ex.getRequestHeaders().getFirst("TwiAuth");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        } else if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            if (!text.isEmpty()) r.json = new JsonParser().parse(text);
        } else {
            form(text, r.params);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String contentType, Req r) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(body, delim, start);
            int head = indexOf(body, blank, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            if (part.filename != null) r.files.add(part);
            else if (part.name != null) r.params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) return piece.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static JsonObject json(Req r) {
        return r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
    }
}
