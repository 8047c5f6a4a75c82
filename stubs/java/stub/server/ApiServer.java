/*
 * A stand-in for the app's API server, which can't be had. It answers every path in
 * com.weltafen.yyxt.api.YuanbaoApi (plus MainActivity's version check and APK download) with the
 * reply shapes the app's callers parse, and keeps real rules over in-memory state (see Store).
 * Nothing is ever paid by this server: WeChat and Alipay calls only hand out payment data.
 *
 * Run alone:  java -cp <classes>:<gson.jar> [-Dstub.seed=stubs/seed.json] stub.server.ApiServer [port]
 * In tests:   ApiServer s = ApiServer.start(0); ... s.baseUrl() ... s.stop();
 * SMS codes are printed to System.out (there is no SMS service) and readable by lastSmsCode().
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    /** One request: method, path, query and body parameters merged, Authorization and Host. */
    public static final class Req {
        final String method, path, host, authorization;
        final Map<String, List<String>> params = new LinkedHashMap<>();

        Req(String method, String path, String host, String authorization) {
            this.method = method; this.path = path; this.host = host; this.authorization = authorization;
        }
        String p(String k) { List<String> v = params.get(k); return v == null || v.isEmpty() ? null : v.get(0); }
        List<String> all(String k) { return params.getOrDefault(k, List.of()); }
        String first(String... keys) { for (String k : keys) if (p(k) != null) return p(k); return null; }
        String bearer() {
            return authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7) ? authorization.substring(7).trim() : null;
        }
        void form(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                add(dec(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : dec(pair.substring(i + 1)));
            }
        }
        void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }
        private static String dec(String s) {
            try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
        }
    }

    record Reply(int status, String type, byte[] body) {}
    interface Handler { Object run(Req q, String[] g); }
    /** refusalData: sent with this route's refusals unless the refusal brings its own. */
    record Route(String method, Pattern path, int refusal, Object refusalData, Handler h) {}

    private static final Gson JSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store s;
    private final List<Route> routes = new ArrayList<>();

    private ApiServer(int port, Path seed) throws IOException {
        s = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-api"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        routes();
        http.start();
    }

    public static ApiServer start(int port) { return start(port, defaultSeed()); }

    public static ApiServer start(int port, Path seed) {
        try { return new ApiServer(port, seed); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    static Path defaultSeed() { return Path.of(System.getProperty("stub.seed", "stubs/seed.json")); }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        ApiServer a = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, defaultSeed());
        System.out.println("[stub-api] listening on " + a.baseUrl() + " (seed " + defaultSeed().toAbsolutePath() + ")");
    }

    // ------------------------------------------------------------ hooks for tests (not over HTTP)

    /** The state behind this server; only the tests' grants reach it (src/test/java/stub/server). */
    Store store() { return s; }

    public int coins(String phone) { synchronized (s) { return s.user(phone).coins; } }
    public int freeCourses(String phone) { synchronized (s) { return s.user(phone).freeCourse; } }
    /** The last SMS code sent to this phone (any purpose), or null. */
    public String lastSmsCode(String phone) { synchronized (s) { return s.lastSms.get(phone); } }
    /** Moves the server's clock on (courses finish, orders and codes lapse). */
    public void advanceClock(long seconds) { synchronized (s) { s.offset += seconds; } }

    // ------------------------------------------------------------ routing

    private void route(String method, String regex, int refusal, Handler h) { route(method, regex, refusal, null, h); }
    private void route(String method, String regex, int refusal, Object refusalData, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), refusal, refusalData, h));
    }

    /**
     * Refusal statuses: 200 where the callers show msg; 4xx on reads, lists and payments (the app's
     * list fragments toast on a failure; its detail screens get the body either way). Refusals of
     * the course lists carry an empty page: MyCourceActivity and FinishOrderActivity read data.list
     * and data.total from whatever arrives, a 401 included.
     */
    private void routes() {
        Object emptyPage = Store.m("list", List.of(), "total", 0);
        route("POST", "(?:api/v1/)?auth/login", 200, (q, g) -> s.login(q));
        route("POST", "api/v1/auth/register", 200, (q, g) -> s.register(q));
        route("POST", "api/v1/auth/reset", 200, (q, g) -> s.reset(q));
        route("POST", "api/v1/auth/refresh_token", 401, (q, g) -> s.refresh(q));
        route("GET", "api/v1/sms/([^/]*)/(register|forgot)", 200, (q, g) -> s.sms(g[0], g[1]));
        route("GET", "api/v1/user", 400, (q, g) -> Store.ok(s.userJson(s.auth(q), q.host)));
        route("PUT", "api/v1/user", 200, (q, g) -> s.updateUser(q));
        route("PUT", "api/v1/user/notify/([^/]*)", 200, (q, g) -> s.notifySwitch(q, g[0]));
        route("PUT", "api/v1/user/password/reset", 200, (q, g) -> s.changePassword(q));
        route("POST", "api/v1/upload/base64", 200, (q, g) -> s.upload(q));
        route("GET", "api/v1/user/recommend/teacher", 400, (q, g) -> s.recommend(q));
        route("GET", "api/v1/user/bind/card", 200, (q, g) -> s.bindCard(q));
        route("GET", "api/v1/teachers", 400, (q, g) -> s.teacherList(q));
        route("GET", "api/v1/teachers/([^/]*)/detail", 404, (q, g) -> s.teacherDetail(q, g[0]));
        route("GET", "api/v1/teachers/([^/]*)/comments", 404, (q, g) -> s.teacherComments(q, g[0]));
        route("GET", "api/v1/teachers/([^/]*)/courses/available", 404, (q, g) -> s.available(g[0]));
        route("GET", "api/v1/vip/price", 400, (q, g) -> Store.m("msg", "ok", "data1", s.tierList()));
        route("GET", "api/v1/vip/([^/]*)/orderinfo", 404, (q, g) -> s.vipOrder(q, g[0]));
        route("POST", "api/v1/vip/([^/]*)/charge", 400, (q, g) -> s.charge(q, g[0]));
        route("GET", "api/v1/orders/all", 400, (q, g) -> s.orderList(q));
        route("DELETE", "api/v1/orders/([^/]*)", 400, (q, g) -> s.cancelOrder(q, g[0]));
        route("GET", "api/v1/courses/?", 400, emptyPage, (q, g) -> s.courses(q));
        route("PUT", "api/v1/courses/([^/]*)/unconfirm", 200, (q, g) -> s.withdraw(q, g[0]));
        route("POST", "api/v1/courses/([^/]*)/comment", 200, (q, g) -> s.comment(q, g[0]));
        route("GET", "api/v1/payment/([^/]*)", 404, (q, g) -> s.orderDetail(q, g[0]));
        route("POST", "api/v1/payment/([^/]*)/coin", 400, (q, g) -> s.payCoin(q, g[0]));
        route("GET", "api/v1/payment/([^/]*)/wxpadpay", 400, (q, g) -> s.wxPay(q, g[0]));
        route("GET", "api/v1/payment/([^/]*)/alipay", 400, (q, g) -> s.aliPay(q, g[0]));
        route("POST", "api/v1/reservations/exp", 200, (q, g) -> s.freeTrial(q));
        route("POST", "api/v1/reservations", 200, (q, g) -> s.paidBooking(q));
        route("DELETE", "api/v1/reservations/([^/]*)", 200, (q, g) -> s.cancelBooking(q, g[0]));
        route("GET", "api/v1/classroom/([^/]*)", 200, (q, g) -> s.classroom(q, g[0]));
        route("GET", "api/v1/classroom/([^/]*)/record", 200, (q, g) -> s.record(q, g[0]));
        route("GET", "api/v1/class/check", 400, (q, g) -> s.nextClass(q));
        route("GET", "api/v1/app/config", 400, (q, g) -> Store.ok(s.config));
        route("GET", "api/v1/app/version", 404, (q, g) -> version(q));
        route("GET", "download/app\\.apk", 404, (q, g) -> new Reply(200, "application/vnd.android.package-archive", apk(versionOf(q))));
        route("GET", "uploads/(\\d+)\\.\\w+", 404, (q, g) -> upload(g[0]));
        route("GET", "img/[\\w./-]+\\.png", 404, (q, g) -> new Reply(200, "image/png", png(q.path)));
        route("GET", "classroom/(\\d+)", 404, (q, g) -> classroomPage(g[0]));
        route("GET", "media/record/(\\d+)\\.mp4", 404, (q, g) -> new Reply(200, "video/mp4", bytes(2048, g[0].hashCode(), "\0\0\0\u0018ftypmp42")));
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Reply r;
            try {
                r = dispatch(read(ex));
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = json(500, Store.m("msg", "服务器错误", "error", String.valueOf(e)));
            }
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
            if (r.body().length > 0) ex.getResponseBody().write(r.body());
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Req q = new Req(ex.getRequestMethod().toUpperCase(), ex.getRequestURI().getPath(),
                host == null || host.isBlank() ? "127.0.0.1:" + port() : host.trim(), ex.getRequestHeaders().getFirst("Authorization"));
        q.form(ex.getRequestURI().getRawQuery());
        // The body is read by what it holds, not by Content-Type.
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonArray()) v.getAsJsonArray().forEach(x -> q.add(e.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString()));
                    else if (!v.isJsonNull()) q.add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } catch (RuntimeException e) {
                q.form(body);
            }
        } else {
            q.form(body);
        }
        return q;
    }

    private Reply dispatch(Req q) {
        String path = q.path.replaceAll("/{2,}", "/").replaceFirst("^/", "");
        for (Route r : routes) {
            if (!r.method().equals(q.method)) continue;
            Matcher m = r.path().matcher(path);
            if (!m.matches()) continue;
            String[] g = new String[m.groupCount()];
            for (int i = 0; i < g.length; i++) g[i] = m.group(i + 1);
            synchronized (s) {
                try {
                    s.sweep();
                    Object out = r.h().run(q, g);
                    return out instanceof Reply rep ? rep : json(200, out);
                } catch (Store.No no) {
                    int st = no.status != 0 ? no.status : r.refusal();
                    return json(st, Store.m("msg", no.getMessage(), "error", st == 200 ? null : no.getMessage(),
                            "data", no.data != null ? no.data : r.refusalData()));
                }
            }
        }
        return json(404, Store.m("msg", "Not Found", "error", "Not Found"));
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", JSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------ version, files

    private JsonObject versionOf(Req q) {
        String type = q.p("type") == null ? "2" : q.p("type").trim();
        if (!s.versions.has(type)) throw new Store.No(404, "没有该类型的版本信息");
        return s.versions.getAsJsonObject(type);
    }

    private Object version(Req q) {
        JsonObject v = versionOf(q);
        int size = apk(v).length;
        String type = q.p("type") == null ? "2" : q.p("type").trim();
        return Store.ok(Store.m("type", Integer.parseInt(type), "new_version", v.get("new_version").getAsInt(),
                "version_name", v.has("version_name") ? v.get("version_name").getAsString() : null,
                "target_size", size < 1024 * 1024 ? String.format("%.1fKB", size / 1024.0) : String.format("%.2fMB", size / 1048576.0),
                "update_log", v.has("update_log") ? v.get("update_log").getAsString() : "",
                "apk_links", "http://" + q.host + "/download/app.apk?type=" + type));
    }

    private static byte[] apk(JsonObject v) {
        int n = v.has("apk_bytes") ? v.get("apk_bytes").getAsInt() : 4096;
        return bytes(n, v.get("new_version").getAsInt(), "PK\3\4");
    }

    /** n stand-in bytes: a magic prefix and fixed pseudo-random filler. */
    private static byte[] bytes(int n, long seed, String magic) {
        byte[] b = new byte[Math.max(n, magic.length())];
        new Random(seed).nextBytes(b);
        byte[] m = magic.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(m, 0, b, 0, m.length);
        return b;
    }

    private Reply upload(String n) {
        synchronized (s) {
            Store.Upload u = s.uploads.get(Integer.parseInt(n));
            if (u == null) throw new Store.No(404, "Not Found");
            return new Reply(200, u.type(), u.bytes());
        }
    }

    /** A plain coloured square for teacher avatars named in the seed data. */
    private static byte[] png(String path) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
        return out.toByteArray();
    }

    private Reply classroomPage(String id) {
        synchronized (s) {
            Store.Slot c = s.slots.get(Long.parseLong(id));
            if (c == null || c.b == null) throw new Store.No(404, "Not Found");
            String html = "<!doctype html><meta charset=utf-8><title>教室 " + c.id + "</title><h1>1v1 教室 " + c.id + "</h1><p>"
                    + (c.t.realName != null ? c.t.realName : c.t.name) + " · " + s.date(c.start) + " " + s.hm(c.start) + "-" + s.hm(c.end) + "</p>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }
}
