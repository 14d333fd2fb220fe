/*
 * Stand-in for the app's own backend (accounts, remote config, countries and scenic spots, bus and
 * subway city lists) and for the two Baidu HTTP lookups the app makes (place suggestion for 台湾
 * searches, street-view "qsdata"), which reach it when the JVM's http.proxyHost/http.proxyPort
 * point here. State is kept in memory, seeded from the JSON files in server/data.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    static final int PAGE = 20;
    static final double PANO_RADIUS = 1000; // Mercator metres
    static final Gson GSON = new Gson();

    /** An account: credentials, id and the VIP flag only the server sets. */
    static class Account {
        String userName, password, userId;
        boolean vip;
    }

    static final Map<String, Account> accounts = new LinkedHashMap<>();
    static JsonObject config;
    static JsonArray countries, spots, busCities, subwayCities, panoramas, places;
    static int nextUserId;
    private static HttpServer server;

    static {
        reset();
    }

    /** Reloads every table from the data files, dropping changes made since. */
    public static synchronized void reset() {
        config = load("config.json").getAsJsonObject();
        countries = load("countries.json").getAsJsonArray();
        spots = load("spots.json").getAsJsonArray();
        busCities = load("bus_cities.json").getAsJsonArray();
        subwayCities = load("subway_cities.json").getAsJsonArray();
        panoramas = load("panoramas.json").getAsJsonArray();
        places = load("places.json").getAsJsonArray();
        accounts.clear();
        nextUserId = 10001;
        List<Account> seed = GSON.fromJson(load("accounts.json"), new TypeToken<List<Account>>() { }.getType());
        for (Account a : seed) {
            a.userId = String.valueOf(nextUserId++);
            accounts.put(a.userName, a);
        }
    }

    private static JsonElement load(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/data/" + name)) {
            if (in == null) throw new IllegalStateException("missing server/data/" + name);
            return GSON.fromJson(new String(readAll(in), StandardCharsets.UTF_8), JsonElement.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: marks an existing account paid (or not); false if there is no such account. */
    public static synchronized boolean setVip(String userName, boolean vip) {
        Account a = accounts.get(userName);
        if (a == null) return false;
        a.vip = vip;
        return true;
    }

    /** Test hook: sets one remote config value (e.g. "need_pay", "free_numbers"). */
    public static synchronized void setConfig(String key, Object value) {
        config.add(key, GSON.toJsonTree(value));
    }

    public static synchronized boolean hasAccount(String userName) {
        return accounts.containsKey(userName);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) and answers the bound port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) stop();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("BackendServer on http://127.0.0.1:" + port + "/");
    }

    // ---- dispatch ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            Map<String, String> q = query(uri.getRawQuery());
            JsonObject body = new JsonObject();
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonElement e = text.isEmpty() ? null : GSON.fromJson(text, JsonElement.class);
                if (e != null && e.isJsonObject()) body = e.getAsJsonObject();
            }
            Object reply;
            synchronized (BackendServer.class) {
                switch (path) {
                    case "/api/config": reply = ok("ok", config); break;
                    case "/api/register": reply = register(body); break;
                    case "/api/login": reply = login(body); break;
                    case "/api/account/delete": reply = delete(body); break;
                    case "/api/countries": reply = ok("ok", countries); break;
                    case "/api/scenic/list": reply = spotPage(body, host(ex)); break;
                    case "/api/bus/cities": reply = busCities(); break;
                    case "/api/subway/cities": reply = subwayCities(); break;
                    case "/place/v2/suggestion": reply = suggestion(q); break;
                    case "/":
                        if ("qsdata".equals(q.get("qt"))) { reply = panorama(q); break; }
                    default:
                        if (path.startsWith("/spot/")) { spotHtml(ex, path.substring(6)); return; }
                        send(ex, 404, "text/plain", "not found");
                        return;
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", "bad request: " + e);
        }
    }

    private static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (h != null ? h : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
    }

    // ---- backend ----

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 1);
        o.addProperty("msg", msg);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static JsonObject register(JsonObject b) {
        String user = str(b, "userName"), pwd = str(b, "password");
        if (user.isEmpty() || pwd.isEmpty()) return fail("账号或密码不能为空");
        if (accounts.containsKey(user)) return fail("该账号已被注册");
        Account a = new Account();
        a.userName = user;
        a.password = pwd;
        a.userId = String.valueOf(nextUserId++);
        accounts.put(user, a);
        JsonObject d = new JsonObject();
        d.addProperty("userId", a.userId);
        return ok("注册成功", d);
    }

    /** The account (checked password) or null. */
    static Account check(JsonObject b) {
        Account a = accounts.get(str(b, "userName"));
        return a != null && a.password.equals(str(b, "password")) ? a : null;
    }

    static JsonObject login(JsonObject b) {
        if (!accounts.containsKey(str(b, "userName"))) return fail("账号不存在");
        Account a = check(b);
        if (a == null) return fail("密码错误");
        JsonObject d = new JsonObject();
        d.addProperty("userId", a.userId);
        d.addProperty("userName", a.userName);
        d.addProperty("vip", a.vip);
        d.add("config", config);
        return ok("登录成功", d);
    }

    static JsonObject delete(JsonObject b) {
        Account a = check(b);
        if (a == null) return fail("账号或密码错误");
        if (str(b, "reason").isEmpty()) return fail("请输入注销原因");
        accounts.remove(a.userName);
        return ok("注销成功", null);
    }

    /**
     * Spots of the tag, filtered by country (when > 0), by international (true: outside 中国,
     * false: in 中国) and by keyword in the name; page pageIndex (0-based) of 20.
     */
    static JsonObject spotPage(JsonObject b, String base) {
        String tag = str(b, "tag"), keyword = str(b, "keyword");
        long country = b.has("countryId") ? b.get("countryId").getAsLong() : -1;
        int page = b.has("pageIndex") ? b.get("pageIndex").getAsInt() : 0;
        Boolean intl = b.has("international") ? b.get("international").getAsBoolean() : null;
        long china = -1;
        for (JsonElement c : countries)
            if ("中国".equals(str(c.getAsJsonObject(), "name"))) china = c.getAsJsonObject().get("id").getAsLong();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : spots) {
            JsonObject s = e.getAsJsonObject();
            long cid = s.get("countryId").getAsLong();
            if (!tag.isEmpty() && !tag.equals(str(s, "tag"))) continue;
            if (country > 0 && cid != country) continue;
            if (intl != null && intl == (cid == china)) continue;
            if (!keyword.isEmpty() && !str(s, "name").contains(keyword)) continue;
            hits.add(s);
        }
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, page) * PAGE; i < hits.size() && out.size() < PAGE; i++) {
            JsonObject s = hits.get(i).deepCopy();
            s.addProperty("url", base + "spot/" + str(s, "id"));
            out.add(s);
        }
        return ok("ok", out);
    }

    /** A plain page for one spot (what WebActivity42 shows). */
    static void spotHtml(HttpExchange ex, String id) throws IOException {
        JsonObject spot = null;
        synchronized (BackendServer.class) {
            for (JsonElement e : spots) if (str(e.getAsJsonObject(), "id").equals(id)) spot = e.getAsJsonObject();
        }
        if (spot == null) { send(ex, 404, "text/plain", "not found"); return; }
        send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + str(spot, "name")
                + "</title></head><body><h1>" + str(spot, "name") + "</h1><p>" + str(spot, "address") + "</p></body></html>");
    }

    /** Bus cities in the shape of the app's CityBean. */
    static JsonObject busCities() {
        JsonObject d = new JsonObject();
        d.add("allRealtimeCity", busCities);
        return ok("ok", d);
    }

    /** Subway cities in the shape of the app's CityCodeBean. */
    static JsonObject subwayCities() {
        JsonObject o = ok("ok", null);
        o.add("citylist", subwayCities);
        return o;
    }

    // ---- Baidu lookups ----

    /** Place suggestion: places whose name holds query, inside region (a province or city name). */
    static JsonObject suggestion(Map<String, String> q) {
        // Unlike Baidu's place suggestion service, which requires an ak key and answers an error
        // status without one, this stub reads only query and region, ignores every other
        // parameter, and answers any nonempty query.
        String query = q.getOrDefault("query", "").trim(), region = trimRegion(q.getOrDefault("region", ""));
        JsonObject o = new JsonObject();
        if (query.isEmpty()) {
            o.addProperty("status", 2);
            o.addProperty("message", "Parameter Invalid");
            return o;
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : places) {
            JsonObject p = e.getAsJsonObject();
            String prov = trimRegion(str(p, "province")), city = trimRegion(str(p, "city"));
            boolean inRegion = region.isEmpty() || region.contains(prov) || region.contains(city)
                    || prov.contains(region) || city.contains(region);
            if (inRegion && str(p, "name").contains(query)) result.add(p);
        }
        o.addProperty("status", 0);
        o.addProperty("message", "ok");
        o.add("result", result);
        return o;
    }

    static String trimRegion(String s) {
        s = s.trim();
        return s.endsWith("省") || s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    /** Street view: the panorama nearest to Mercator x/y within PANO_RADIUS, as content[0].ID. */
    static JsonObject panorama(Map<String, String> q) {
        double x = Double.parseDouble(q.get("x")), y = Double.parseDouble(q.get("y"));
        JsonObject best = null;
        double bestD = PANO_RADIUS;
        for (JsonElement e : panoramas) {
            JsonObject p = e.getAsJsonObject();
            double lng = p.get("lng").getAsDouble(), lat = p.get("lat").getAsDouble();
            double px = 6378137.0 * Math.toRadians(lng);
            double py = 6378137.0 * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
            double d = Math.hypot(px - x, py - y);
            if (d <= bestD) { bestD = d; best = p; }
        }
        JsonObject o = new JsonObject();
        JsonArray content = new JsonArray();
        if (best != null) {
            JsonObject c = new JsonObject();
            c.addProperty("ID", str(best, "id"));
            c.addProperty("Name", str(best, "name"));
            content.add(c);
        }
        o.add("content", content);
        return o;
    }

    // ---- plumbing ----

    static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
