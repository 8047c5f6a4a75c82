// Stand-in API server (with ApiServer): the in-memory state and rules behind every route; the real server can't be had.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * State and rules of the stand-in API server (see ApiServer): accounts, SMS codes, tokens, teachers
 * and their free slots, bookings, orders, coins, VIP tiers, comments, withdrawals and package
 * cards. Everything lives in memory. Callers hold the lock (ApiServer synchronizes on this object).
 *
 * Number shapes follow the app's callers: a value the app cuts ".0" off after a typed Gson parse
 * (ids it passes on as "N.0", codes, scores, per-lesson prices) is written as a double (3.0); other
 * counts are ints; times are epoch seconds; money shown as text is a string.
 */
final class Store {
    /**
     * A refusal. Status 0 means: use the route's refusal status. data, when set, goes out with the
     * refusal: the app hands refusals (also 4xx bodies) to the same setData that reads data.
     */
    static final class No extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final transient Object data;
        No(String msg) { this(0, msg); }
        No(int status, String msg) { this(status, msg, null); }
        No(int status, String msg, Object data) { super(msg, null, false, false); this.status = status; this.data = data; }
    }

    static final class User { int id, coins, freeCourse; String mobile, password, name, realName, avatar, qq, skype; Integer gender; Tier vip; long vipExpire; boolean sms; }
    static final class Teacher { int id, gender, lang, coinPrice, price, seedScore; String name, realName, avatar, country, intro; List<String> labels = List.of(); final Map<Integer, List<String>> week = new HashMap<>(); }
    static final class Tier { int id, goodsType, userType, months, coins; String name, type, benefits; BigDecimal price; }
    static final class Slot { long id, start, end; Teacher t; Booking b; }
    static final class Booking { User u; Order o; boolean free, commented, withdrawn; int coins; String reason; }
    static final class Order { long id, created; User u; int goodsType, coins; Integer method; String currency; boolean paid, cancelled, released; BigDecimal yuan = BigDecimal.ZERO; Tier tier; final List<Slot> slots = new ArrayList<>(); }
    static final class Comment { int id, score; long created; Teacher t; String student, avatar, content; }
    static final class Card { String pwd; int coins; Tier tier; User by; }
    record Token(User u, long exp) {}
    static final class Code { final String code; final long exp, sent; int tries; Code(String c, long e, long s) { code = c; exp = e; sent = s; } }
    record Upload(byte[] bytes, String type) {}

    static final Gson GSON = new Gson();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final SecureRandom rnd = new SecureRandom();
    final ZoneId zone = ZoneId.systemDefault();
    final LocalDate seedDay;
    long offset; // seconds added to the wall clock (tests move time on)
    int freeCourses = 1, slotMinutes = 25, earlyMinutes = 15;
    long tokenTtl = 7 * 86400L, refreshTtl = 14 * 86400L, orderTtl = 1800, smsTtl = 600, smsGap = 60;
    final JsonObject config, versions, pay;

    final Map<Integer, Teacher> teachers = new LinkedHashMap<>();
    final Map<Integer, Tier> tiers = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>(); // by mobile
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();       // "purpose:phone"
    final Map<String, String> lastSms = new HashMap<>();
    final Map<Long, Slot> slots = new LinkedHashMap<>();
    final Map<String, Slot> slotAt = new HashMap<>();      // "teacher@start"
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Card> cards = new HashMap<>();
    final Map<Integer, Upload> uploads = new HashMap<>();
    private long nextSlot = 1001, nextOrder = 20001;
    private int nextUser = 1, nextComment = 1, nextUpload = 1;

    Store(Path seedFile) throws IOException {
        JsonObject s = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        seedDay = today();
        JsonObject st = s.has("settings") ? s.getAsJsonObject("settings") : new JsonObject();
        freeCourses = num(st, "free_course", freeCourses);
        slotMinutes = num(st, "slot_minutes", slotMinutes);
        earlyMinutes = num(st, "classroom_early_minutes", earlyMinutes);
        tokenTtl = num(st, "token_days", 7) * 86400L;
        orderTtl = num(st, "order_minutes", 30) * 60L;
        smsTtl = num(st, "sms_minutes", 10) * 60L;
        smsGap = num(st, "sms_interval_seconds", 60);
        config = s.has("config") ? s.getAsJsonObject("config") : new JsonObject();
        versions = s.has("versions") ? s.getAsJsonObject("versions") : new JsonObject();
        pay = s.has("payment") ? s.getAsJsonObject("payment") : new JsonObject();
        for (JsonElement e : s.getAsJsonArray("tiers")) {
            JsonObject o = e.getAsJsonObject();
            Tier t = new Tier();
            t.id = o.get("id").getAsInt(); t.name = str(o, "name"); t.type = str(o, "type");
            t.price = o.get("price").getAsBigDecimal(); t.coins = num(o, "coins", 0); t.months = num(o, "months", 1);
            t.goodsType = num(o, "goods_type", t.id); t.userType = num(o, "user_type", t.id); t.benefits = str(o, "benefits");
            tiers.put(t.id, t);
        }
        for (JsonElement e : s.getAsJsonArray("teachers")) {
            JsonObject o = e.getAsJsonObject();
            Teacher t = new Teacher();
            t.id = o.get("id").getAsInt(); t.name = str(o, "name"); t.realName = str(o, "real_name");
            t.avatar = str(o, "avatar"); t.gender = num(o, "gender", 1); t.lang = num(o, "lang", 1);
            t.seedScore = num(o, "score", 5); t.coinPrice = num(o, "coin_price", 0); t.price = num(o, "price", 0);
            t.country = str(o, "country"); t.intro = str(o, "intro");
            if (o.has("labels")) t.labels = Arrays.asList(GSON.fromJson(o.get("labels"), String[].class));
            if (o.has("slots")) for (Map.Entry<String, JsonElement> d : o.getAsJsonObject("slots").entrySet())
                t.week.put(Math.floorMod(Integer.parseInt(d.getKey()), 7), Arrays.asList(GSON.fromJson(d.getValue(), String[].class)));
            teachers.put(t.id, t);
            if (o.has("comments")) for (JsonElement ce : o.getAsJsonArray("comments")) {
                JsonObject c = ce.getAsJsonObject();
                addComment(t, str(c, "student"), null, str(c, "content"), num(c, "score", 5), now() - num(c, "days_ago", 1) * 86400L);
            }
        }
    }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
    private static int num(JsonObject o, String k, int def) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : def; }

    // ---------------------------------------------------------------- helpers

    long now() { return System.currentTimeMillis() / 1000 + offset; }
    LocalDate today() { return LocalDate.ofInstant(Instant.ofEpochSecond(now()), zone); }
    String date(long t) { return LocalDate.ofInstant(Instant.ofEpochSecond(t), zone).toString(); }
    String hm(long t) { return LocalTime.ofInstant(Instant.ofEpochSecond(t), zone).toString().substring(0, 5); }
    String stamp(long t) { return STAMP.format(Instant.ofEpochSecond(t).atZone(zone)); }
    static String yuan(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }
    static boolean blank(String s) { return s == null || s.isBlank(); }
    String hex(int bytes) { byte[] b = new byte[bytes]; rnd.nextBytes(b); StringBuilder sb = new StringBuilder(); for (byte x : b) sb.append(String.format("%02x", x)); return sb.toString(); }

    /** A map that leaves out null values (the app tells "absent" from "empty" by null checks). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static Map<String, Object> ok() { return m("msg", "ok"); }
    static Map<String, Object> ok(Object data) { return m("msg", "ok", "data", data); }

    /** Ids arrive as "12", "12.0" or even "null"; anything else is no id. */
    static long id(String s) {
        try { double d = Double.parseDouble(s.trim()); return d == Math.rint(d) ? (long) d : -1; } catch (RuntimeException e) { return -1; }
    }
    static Integer intOrNull(String s) { long v = blank(s) ? -1 : id(s); return v < 0 ? null : (int) v; }

    Map<String, Object> page(List<?> all, ApiServer.Req q) {
        int page = Math.max(1, Objects.requireNonNullElse(intOrNull(q.p("page")), 1));
        int size = Math.min(100, Math.max(1, Objects.requireNonNullElse(intOrNull(q.p("pagesize")), 10)));
        int from = Math.min(all.size(), (page - 1) * size);
        return m("list", all.subList(from, Math.min(all.size(), from + size)), "total", all.size(), "page", page, "pagesize", size);
    }

    static String url(String host, String path) {
        if (blank(path)) return null;
        return path.startsWith("http") ? path : "http://" + host + (path.startsWith("/") ? "" : "/") + path;
    }

    /** Unpaid orders lapse after orderTtl; their held slots are freed. */
    void sweep() {
        for (Order o : orders.values())
            if (!o.paid && !o.released && (o.cancelled || o.created + orderTtl < now())) release(o);
    }
    private void release(Order o) {
        o.released = true;
        for (Slot s : o.slots) if (s.b != null && s.b.o == o) s.b = null;
    }
    boolean valid(Order o) { return !o.cancelled && (o.paid || o.created + orderTtl >= now()); }

    // ---------------------------------------------------------------- accounts

    User auth(ApiServer.Req q) {
        User u = tokenUser(q.bearer());
        if (u == null) u = tokenUser(q.p("token"));
        if (u == null) throw new No(401, "Unauthenticated");
        return u;
    }
    private User tokenUser(String tok) {
        Token t = tok == null ? null : tokens.get(tok);
        return t != null && t.exp > now() ? t.u : null;
    }
    private Map<String, Object> issue(User u) {
        String tok = hex(20);
        long exp = now() + tokenTtl;
        tokens.put(tok, new Token(u, exp));
        return m("token", tok, "token_type", "bearer", "expired_at", exp);
    }
    private static void phone(String p) { if (p == null || !p.trim().matches("1\\d{10}")) throw new No("手机号码格式不正确"); }
    private static void password(String pwd, String again) {
        if (blank(pwd) || pwd.length() < 6 || pwd.length() > 20) throw new No("密码长度须为6-20位");
        if (!pwd.equals(again)) throw new No("两次输入密码不一致");
    }

    Map<String, Object> sms(String phone, String purpose) {
        phone(phone);
        phone = phone.trim();
        boolean known = users.containsKey(phone);
        if (purpose.equals("register") && known) throw new No("该手机号已注册");
        if (purpose.equals("forgot") && !known) throw new No("该手机号未注册");
        Code old = codes.get(purpose + ":" + phone);
        if (old != null && now() - old.sent < smsGap) throw new No("发送过于频繁，请稍后再试");
        String code = String.valueOf(100000 + rnd.nextInt(900000));
        codes.put(purpose + ":" + phone, new Code(code, now() + smsTtl, now()));
        lastSms.put(phone, code);
        // No SMS leaves this stub: the code is only printed to standard output and kept in
        // lastSms, whereas a real server delivers it to the phone.
        System.out.println("[stub-api] SMS " + purpose + " code for " + phone + ": " + code);
        return ok();
    }
    private void useCode(String purpose, String phone, String captcha) {
        Code c = codes.get(purpose + ":" + phone);
        if (c == null) throw new No("请先获取验证码");
        if (c.exp < now()) throw new No("验证码已过期，请重新获取");
        if (blank(captcha) || !c.code.equals(captcha.trim())) {
            if (++c.tries >= 5) codes.remove(purpose + ":" + phone);
            throw new No(c.tries >= 5 ? "验证码错误次数过多，请重新获取" : "验证码错误");
        }
        codes.remove(purpose + ":" + phone);
    }

    Map<String, Object> register(ApiServer.Req q) {
        String phone = q.p("mobile");
        phone(phone);
        phone = phone.trim();
        if (users.containsKey(phone)) throw new No("该手机号已注册");
        password(q.p("password"), q.p("password_confirmation"));
        useCode("register", phone, q.p("captcha"));
        User u = new User();
        u.id = nextUser++; u.mobile = phone; u.password = q.p("password");
        u.name = "学员" + phone.substring(7); u.freeCourse = freeCourses;
        users.put(phone, u);
        return issue(u);
    }

    Map<String, Object> login(ApiServer.Req q) {
        String acc = q.p("account") != null ? q.p("account") : q.p("mobile");
        User u = acc == null ? null : users.get(acc.trim());
        if (u == null || !u.password.equals(q.p("password"))) throw new No("账号或密码错误");
        return issue(u);
    }

    Map<String, Object> refresh(ApiServer.Req q) {
        for (String tok : new String[]{q.bearer(), q.p("token")}) {
            Token t = tok == null ? null : tokens.get(tok);
            if (t != null && t.exp + refreshTtl > now()) return issue(t.u);
        }
        throw new No(401, "Unauthenticated");
    }

    Map<String, Object> reset(ApiServer.Req q) {
        String phone = q.p("mobile");
        phone(phone);
        User u = users.get(phone.trim());
        if (u == null) throw new No("该手机号未注册");
        password(q.p("password"), q.p("password_confirmation"));
        useCode("forgot", u.mobile, q.p("captcha"));
        u.password = q.p("password");
        tokens.values().removeIf(t -> t.u == u);
        return ok();
    }

    Map<String, Object> changePassword(ApiServer.Req q) {
        User u = auth(q);
        if (!u.password.equals(q.p("old_password"))) throw new No("原始密码错误");
        password(q.p("password"), q.p("password_confirmation"));
        if (u.password.equals(q.p("password"))) throw new No("新密码不能与原始密码相同");
        u.password = q.p("password");
        return ok();
    }

    boolean vipActive(User u) { return u.vip != null && u.vipExpire > now(); }

    /** The profile. avatar is always present (a default image until one is uploaded): TimeActivity tells a profile reply by it. */
    Map<String, Object> userJson(User u, String host) {
        boolean vip = vipActive(u);
        return m("id", u.id, "name", u.name, "real_name", blank(u.realName) ? null : u.realName, "mobile", u.mobile,
                "avatar", blank(u.avatar) ? url(host, "/img/user/default.png") : u.avatar, "gender", u.gender,
                "qq", u.qq == null ? null : Long.parseLong(u.qq), "skype", u.skype,
                "type", vip ? u.vip.userType : 1, "coins", u.coins, "free_course", u.freeCourse,
                "vip_expire_at", vip ? u.vipExpire : null, "vip_name", vip ? u.vip.name : null, "sms_notify", u.sms ? 1 : 0);
    }

    Map<String, Object> updateUser(ApiServer.Req q) {
        User u = auth(q);
        String name = q.p("name") != null ? q.p("name") : q.p("nickname");
        if (name != null && (name.isBlank() || name.trim().length() > 20)) throw new No("昵称须为1-20个字符");
        Integer gender = u.gender;
        if (q.p("gender") != null) {
            gender = intOrNull(q.p("gender"));
            if (gender == null || gender > 1) throw new No("性别参数错误");
        }
        String qq = q.p("qq") == null ? u.qq : blank(q.p("qq")) ? null : q.p("qq").trim();
        if (qq != null && !qq.matches("[1-9]\\d{4,11}")) throw new No("QQ号码格式不正确");
        String skype = q.p("skype") == null ? u.skype : blank(q.p("skype")) ? null : q.p("skype").trim();
        if (qq == null && skype == null) throw new No("QQ或Skype请至少留一种联系方式");
        String avatar = q.p("avatar");
        if (!blank(avatar) && !avatar.matches("https?://\\S+")) throw new No("头像地址无效");
        if (name != null) u.name = name.trim();
        if (q.p("real_name") != null) u.realName = q.p("real_name").trim();
        if (!blank(avatar)) u.avatar = avatar.trim();
        u.gender = gender; u.qq = qq; u.skype = skype;
        return ok();
    }

    Map<String, Object> notifySwitch(ApiServer.Req q, String flag) {
        User u = auth(q);
        long on = id(flag);
        if (on != 0 && on != 1) throw new No(404, "Not Found");
        if (on == 1 && !(vipActive(u) && !"0".equals(u.vip.type))) throw new No("上课短信提醒仅限VIP会员使用");
        u.sms = on == 1;
        return ok(m("sms_notify", (int) on));
    }

    Map<String, Object> upload(ApiServer.Req q) {
        String f = q.p("file");
        if (blank(f)) throw new No("请选择图片");
        String type = "image/jpeg", b64 = f.trim();
        if (b64.startsWith("data:")) {
            int c = b64.indexOf(',');
            if (c < 0) throw new No("图片数据无效");
            type = b64.substring(5, c).split(";")[0].toLowerCase().replace("image/jpg", "image/jpeg");
            b64 = b64.substring(c + 1);
        }
        if (!type.startsWith("image/")) throw new No("只能上传图片");
        byte[] bytes;
        try { bytes = Base64.getMimeDecoder().decode(b64); } catch (IllegalArgumentException e) { throw new No("图片数据无效"); }
        if (bytes.length == 0) throw new No("图片数据无效");
        if (bytes.length > 2 * 1024 * 1024) throw new No("图片不能超过2MB");
        int n = nextUpload++;
        uploads.put(n, new Upload(bytes, type));
        return ok(m("url", "http://" + q.host + "/uploads/" + n + "." + type.substring(6).replace("jpeg", "jpg")));
    }

    // ---------------------------------------------------------------- teachers and slots

    Teacher teacher(String id) {
        long n = id(id);
        Teacher t = n < 0 || n > Integer.MAX_VALUE ? null : teachers.get((int) n);
        if (t == null) throw new No(404, "老师不存在");
        return t;
    }

    /** The teacher's slots on day d (created on first sight; the weekly pattern repeats from the start day). */
    List<Slot> slotsOn(Teacher t, LocalDate d) {
        List<Slot> out = new ArrayList<>();
        for (String time : t.week.getOrDefault((int) Math.floorMod(ChronoUnit.DAYS.between(seedDay, d), 7L), List.of())) {
            long start = d.atTime(LocalTime.parse(time)).atZone(zone).toEpochSecond();
            Slot s = slotAt.computeIfAbsent(t.id + "@" + start, k -> {
                Slot n = new Slot();
                n.id = nextSlot++; n.t = t; n.start = start; n.end = start + slotMinutes * 60L;
                slots.put(n.id, n);
                return n;
            });
            out.add(s);
        }
        out.sort(Comparator.comparingLong(s -> s.start));
        return out;
    }
    boolean free(Slot s) { return s.b == null && s.start > now(); }

    int score(Teacher t) {
        List<Comment> cs = comments.stream().filter(c -> c.t == t).toList();
        return cs.isEmpty() ? t.seedScore : (int) Math.round(cs.stream().mapToInt(c -> c.score).average().orElse(5));
    }

    Map<String, Object> teacherJson(Teacher t, String host) {
        return m("id", (double) t.id, "name", t.name, "real_name", t.realName, "avatar", url(host, t.avatar),
                "gender", t.gender, "lang", t.lang, "score", (double) score(t), "labels", GSON.toJson(t.labels),
                "coin_price", (double) t.coinPrice, "price", (double) t.price, "country", t.country, "intro", t.intro,
                "comment_count", (int) comments.stream().filter(c -> c.t == t).count());
    }

    Map<String, Object> teacherList(ApiServer.Req q) {
        String kw = q.p("real_name");
        Integer gender = intOrNull(q.p("gender")), lang = intOrNull(q.p("lang"));
        String ds = q.p("date_start"), de = q.p("date_end"), ts = q.p("time_start"), te = q.p("time_end");
        boolean byTime = !blank(ds) || !blank(de) || !blank(ts) || !blank(te);
        LocalDate from, to;
        LocalTime tf, tt;
        try {
            from = blank(ds) ? today() : LocalDate.parse(ds.trim());
            to = blank(de) ? from.plusDays(6) : LocalDate.parse(de.trim());
            tf = blank(ts) ? LocalTime.MIN : LocalTime.parse(ts.trim());
            tt = blank(te) ? LocalTime.MAX : LocalTime.parse(te.trim());
        } catch (RuntimeException e) {
            throw new No("日期或时间格式不正确");
        }
        if (to.isBefore(from) || tt.isBefore(tf)) throw new No("结束时间不能早于开始时间");
        if (to.isAfter(from.plusDays(31))) to = from.plusDays(31);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Teacher t : teachers.values()) {
            if (!blank(kw) && !(contains(t.realName, kw) || contains(t.name, kw))) continue;
            if (gender != null && gender != 3 && t.gender != gender) continue;
            if (lang != null && lang != 3 && t.lang != lang) continue;
            if (byTime && !hasFree(t, from, to, tf, tt)) continue;
            list.add(teacherJson(t, q.host));
        }
        return ok(page(list, q));
    }
    private static boolean contains(String s, String kw) { return s != null && s.toLowerCase().contains(kw.trim().toLowerCase()); }
    private boolean hasFree(Teacher t, LocalDate from, LocalDate to, LocalTime tf, LocalTime tt) {
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
            for (Slot s : slotsOn(t, d)) {
                LocalTime a = LocalTime.parse(hm(s.start)), b = LocalTime.parse(hm(s.end));
                if (free(s) && !a.isBefore(tf) && !b.isAfter(tt) && !b.isBefore(a)) return true;
            }
        return false;
    }

    Map<String, Object> teacherDetail(ApiServer.Req q, String id) {
        Teacher t = teacher(id);
        Map<String, Object> j = teacherJson(t, q.host);
        j.put("free_slots", (int) week(t).stream().filter(this::free).count());
        return ok(j);
    }
    private List<Slot> week(Teacher t) {
        List<Slot> all = new ArrayList<>();
        for (int i = 0; i < 7; i++) all.addAll(slotsOn(t, today().plusDays(i)));
        return all;
    }

    /** Seven days from today, keyed "yyyy-MM-dd", each with the free (future, unbooked) slots. */
    Map<String, Object> available(String id) {
        Teacher t = teacher(id);
        Map<String, Object> days = new LinkedHashMap<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = today().plusDays(i);
            days.put(d.toString(), slotsOn(t, d).stream().filter(this::free).map(this::slotJson).toList());
        }
        return ok(days);
    }
    Map<String, Object> slotJson(Slot s) {
        return m("id", (double) s.id, "course_id", (double) s.id, "teacher_id", s.t.id, "start", s.start, "end", s.end,
                "date", date(s.start), "start_hour", hm(s.start), "end_hour", hm(s.end),
                "coin_price", (double) s.t.coinPrice, "price", (double) s.t.price);
    }

    void addComment(Teacher t, String student, String avatar, String content, int score, long at) {
        Comment c = new Comment();
        c.id = nextComment++; c.t = t; c.student = student; c.avatar = avatar; c.content = content; c.score = score; c.created = at;
        comments.add(c);
    }

    Map<String, Object> teacherComments(ApiServer.Req q, String id) {
        Teacher t = teacher(id);
        List<Map<String, Object>> list = comments.stream().filter(c -> c.t == t)
                .sorted(Comparator.comparingLong((Comment c) -> c.created).reversed())
                .map(c -> m("id", c.id, "content", c.content, "score", (double) c.score, "created_at", c.created,
                        "student", m("name", c.student, "avatar", c.avatar)))
                .collect(Collectors.toList());
        return ok(page(list, q));
    }

    Map<String, Object> recommend(ApiServer.Req q) {
        auth(q);
        List<Map<String, Object>> list = teachers.values().stream()
                .sorted(Comparator.comparingInt((Teacher t) -> score(t)).reversed()
                        .thenComparing(Comparator.comparingLong((Teacher t) -> week(t).stream().filter(this::free).count()).reversed()))
                .map(t -> m("id", (double) t.id, "teacher_id", t.id, "name", t.name, "teacher", teacherJson(t, q.host)))
                .collect(Collectors.toList());
        return ok(page(list, q));
    }

    // ---------------------------------------------------------------- bookings

    private Slot slot(String id) {
        Slot s = blank(id) ? null : slots.get(id(id));
        if (s == null) throw new No("课程不存在");
        return s;
    }
    private boolean holds(Booking b) { return b.o.paid || valid(b.o); }

    private void bookable(User u, Slot s, List<Slot> alsoPicked) {
        if (s.start <= now()) throw new No("该课程已开始，不能预约");
        if (s.b != null) throw new No("该时间段已被预约");
        for (Slot o : slots.values())
            if (o != s && (o.b != null && o.b.u == u && holds(o.b) || alsoPicked.contains(o)) && o.start < s.end && s.start < o.end)
                throw new No("该时间段您已预约了其他课程");
    }
    private Order newOrder(User u, int goodsType) {
        Order o = new Order();
        o.id = nextOrder++; o.u = u; o.goodsType = goodsType; o.created = now();
        orders.put(o.id, o);
        return o;
    }
    private Booking book(Slot s, User u, Order o, boolean free) {
        Booking b = new Booking();
        b.u = u; b.o = o; b.free = free; b.coins = free ? 0 : s.t.coinPrice;
        o.slots.add(s);
        return s.b = b;
    }

    Map<String, Object> freeTrial(ApiServer.Req q) {
        User u = auth(q);
        if (u.freeCourse <= 0) throw new No("您的免费体验次数已用完");
        Slot s = slot(q.p("course_id"));
        if (!blank(q.p("teacher_id")) && id(q.p("teacher_id")) != s.t.id) throw new No("课程不属于该老师");
        bookable(u, s, List.of());
        Order o = newOrder(u, 2);
        o.method = 4; o.currency = "FREE"; o.paid = true;
        book(s, u, o, true);
        u.freeCourse--;
        return ok(m("order_id", String.valueOf(o.id), "reservation_id", (double) s.id, "course_id", (double) s.id));
    }

    Map<String, Object> paidBooking(ApiServer.Req q) {
        User u = auth(q);
        List<Slot> picked = new ArrayList<>();
        for (String k : new String[]{"course_id", "course_ids", "course_id[]", "course_ids[]", "courses"})
            for (String v : q.all(k))
                for (String one : v.replaceAll("[\\[\\]\"]", "").split(","))
                    if (!one.isBlank()) { Slot s = slot(one); if (!picked.contains(s)) picked.add(s); }
        if (picked.isEmpty()) throw new No("请选择课程");
        for (int i = 0; i < picked.size(); i++) {
            Slot s = picked.get(i);
            if (!blank(q.p("teacher_id")) && id(q.p("teacher_id")) != s.t.id) throw new No("课程不属于该老师");
            bookable(u, s, picked.subList(0, i));
        }
        Order o = newOrder(u, 2);
        o.method = 0; o.currency = "COIN";
        for (Slot s : picked) {
            book(s, u, o, false);
            o.coins += s.t.coinPrice;
            o.yuan = o.yuan.add(BigDecimal.valueOf(s.t.price));
        }
        return ok(m("order_id", String.valueOf(o.id), "money_amount", String.valueOf(o.coins), "coin_price", String.valueOf(o.coins),
                "price", yuan(o.yuan), "course_count", picked.size(), "expire_at", o.created + orderTtl));
    }

    /** The user's booked (paid or free) slot with this id. */
    private Slot mine(User u, String id) {
        Slot s = blank(id) ? null : slots.get(id(id));
        if (s == null || s.b == null || s.b.u != u || !s.b.o.paid) throw new No("预约不存在");
        return s;
    }

    Map<String, Object> cancelBooking(ApiServer.Req q, String id) {
        User u = auth(q);
        Slot s = mine(u, id);
        if (s.start <= now()) throw new No("课程已开始，不能取消");
        Booking b = s.b;
        s.b = null;
        if (b.free) u.freeCourse++;
        else if (Objects.equals(b.o.method, 0)) u.coins += b.coins;
        if (b.o.slots.stream().noneMatch(x -> x.b != null && x.b.o == b.o)) b.o.cancelled = true;
        return ok();
    }

    int status(Slot s) {
        if (s.end > now()) return 1;
        return s.b.withdrawn ? 6 : s.b.commented ? 5 : 3;
    }

    Map<String, Object> courseJson(Slot s, String host) {
        Booking b = s.b;
        return m("id", (double) s.id, "reservation_id", (double) s.id, "course_id", (double) s.id, "teacher_id", s.t.id,
                "start", s.start, "end", s.end, "course_date", date(s.start), "start_hour", hm(s.start), "end_hour", hm(s.end),
                "status", (double) status(s), "free", b.free ? 1 : 0, "reason", b.reason, "order_id", String.valueOf(b.o.id),
                "course", m("id", (double) s.id, "start", s.start, "end", s.end, "teacher_id", s.t.id),
                "teacher", teacherJson(s.t, host), "order", orderJson(b.o));
    }

    /** type 1: booked courses not yet over; type 2: finished ones; reservation_id picks one. */
    Map<String, Object> courses(ApiServer.Req q) {
        User u = auth(q);
        boolean done = Objects.equals(intOrNull(q.p("type")), 2);
        long rid = blank(q.p("reservation_id")) ? -1 : id(q.p("reservation_id"));
        List<Map<String, Object>> list = slots.values().stream()
                .filter(s -> s.b != null && s.b.u == u && s.b.o.paid)
                .filter(s -> rid >= 0 ? s.id == rid : done == (s.end <= now()))
                .sorted(done ? Comparator.comparingLong((Slot s) -> s.start).reversed() : Comparator.comparingLong((Slot s) -> s.start))
                .map(s -> courseJson(s, q.host)).collect(Collectors.toList());
        return ok(page(list, q));
    }

    /** The next booked course that is not over, or no data. */
    Map<String, Object> nextClass(ApiServer.Req q) {
        User u = auth(q);
        return slots.values().stream().filter(s -> s.b != null && s.b.u == u && s.b.o.paid && s.end > now())
                .min(Comparator.comparingLong(s -> s.start))
                .map(s -> ok(m("reservation_id", (double) s.id, "id", (double) s.id, "course_id", (double) s.id, "teacher_id", s.t.id,
                        "teacher_name", s.t.realName != null ? s.t.realName : s.t.name, "starttime", s.start, "endtime", s.end,
                        "date", date(s.start), "start", hm(s.start), "end", hm(s.end))))
                .orElse(ok());
    }

    Map<String, Object> withdraw(ApiServer.Req q, String id) {
        User u = auth(q);
        Slot s = mine(u, id);
        if (s.end > now()) throw new No("课程尚未结束，未开始的课程请直接取消预约");
        if (s.b.withdrawn) throw new No("已提交过退课申请");
        if (s.b.commented) throw new No("已评价的课程不能退课");
        if (blank(q.p("reason"))) throw new No("请输入退课理由");
        s.b.withdrawn = true;
        s.b.reason = q.p("reason").trim();
        return ok();
    }

    Map<String, Object> comment(ApiServer.Req q, String id) {
        User u = auth(q);
        Slot s = mine(u, id);
        if (s.end > now()) throw new No("课程结束后才能评价");
        if (s.b.withdrawn) throw new No("已退课的课程不能评价");
        if (s.b.commented) throw new No("该课程已评价");
        String text = q.p("content") != null ? q.p("content") : q.p("comment");
        if (blank(text)) throw new No("请输入评价内容");
        String sc = q.p("score") != null ? q.p("score") : q.p("star") != null ? q.p("star") : q.p("rate");
        Integer score = blank(sc) ? Integer.valueOf(5) : intOrNull(sc);
        if (score == null || score < 1 || score > 5) throw new No("评分须为1-5");
        s.b.commented = true;
        addComment(s.t, blank(u.realName) ? u.name : u.realName, u.avatar, text.trim(), score, now());
        return ok();
    }

    Map<String, Object> classroom(ApiServer.Req q, String id) {
        User u = auth(q);
        Slot s = mine(u, id);
        if (now() < s.start - earlyMinutes * 60L) throw new No("未到上课时间，请在开课前" + earlyMinutes + "分钟内进入教室");
        if (now() > s.end) throw new No("课程已结束");
        return ok(m("url", "http://" + q.host + "/classroom/" + s.id, "room_id", "room-" + s.id,
                "reservation_id", (double) s.id, "start", s.start, "end", s.end));
    }

    Map<String, Object> record(ApiServer.Req q, String id) {
        User u = auth(q);
        Slot s = mine(u, id);
        if (s.end > now()) throw new No("课程结束后才能查看回放");
        String mp4 = "http://" + q.host + "/media/record/" + s.id + ".mp4";
        return ok(m("address", mp4, "https_playpath_mp4", mp4,
                "recordname", (s.t.realName != null ? s.t.realName : s.t.name) + " " + date(s.start) + " " + hm(s.start)));
    }

    // ---------------------------------------------------------------- orders and payment

    Map<String, Object> orderJson(Order o) {
        String money = o.tier != null ? yuan(o.yuan) : Objects.equals(o.currency, "COIN") ? String.valueOf(o.coins) : "0";
        return m("order_id", String.valueOf(o.id), "goods_type", (double) o.goodsType,
                "vip_id", o.tier == null ? null : (double) o.tier.id, "vip_name", o.tier == null ? null : o.tier.name,
                "payment_method", o.method == null ? null : (double) o.method, "currency", o.currency, "money_amount", money,
                "price", m("coin_price", String.valueOf(o.coins), "price", yuan(o.yuan)),
                "is_paid", o.paid ? 1.0 : 0.0, "is_valid", valid(o) ? 1.0 : 0.0,
                "created_at", stamp(o.created), "expire_at", o.created + orderTtl, "course_count", o.slots.size());
    }

    Order order(User u, String id) {
        Order o = blank(id) ? null : orders.get(id(id));
        if (o == null || o.u != u) throw new No(404, "订单不存在");
        return o;
    }

    Map<String, Object> orderList(ApiServer.Req q) {
        User u = auth(q);
        Integer paid = intOrNull(q.p("is_paid"));
        List<Map<String, Object>> list = orders.values().stream().filter(o -> o.u == u && !o.cancelled)
                .filter(o -> paid == null || o.paid == (paid == 1))
                .sorted(Comparator.comparingLong((Order o) -> o.id).reversed())
                .map(this::orderJson).collect(Collectors.toList());
        return ok(page(list, q));
    }

    /** A course order with its courses, the shape OrderDetailActivity reads. */
    Map<String, Object> detail(Order o, String host) {
        if (o.tier != null) throw new No(404, "订单不存在");
        List<Map<String, Object>> cs = o.slots.stream().map(s -> m("id", (double) s.id, "start", s.start, "end", s.end,
                "course_date", date(s.start), "start_hour", hm(s.start), "end_hour", hm(s.end),
                "teacher_id", s.t.id, "teacher", teacherJson(s.t, host))).collect(Collectors.toList());
        return m("order", orderJson(o), "course", cs);
    }
    Map<String, Object> orderDetail(ApiServer.Req q, String id) { return ok(detail(order(auth(q), id), q.host)); }

    Map<String, Object> vipOrder(ApiServer.Req q, String id) {
        Order o = order(auth(q), id);
        if (o.tier == null) throw new No(404, "订单不存在");
        return ok(vipOrderJson(o));
    }
    private Map<String, Object> vipOrderJson(Order o) {
        Map<String, Object> j = orderJson(o);
        j.put("privilege_month", String.valueOf(o.tier.months));
        j.put("coins", String.valueOf(o.tier.coins));
        return j;
    }

    /** OrderDetailActivity and VipOrderDetailActivity re-read the order from any reply, refusals included. */
    private Map<String, Object> shown(Order o, String host) { return o.tier != null ? vipOrderJson(o) : detail(o, host); }

    Map<String, Object> cancelOrder(ApiServer.Req q, String id) {
        Order o = order(auth(q), id);
        if (o.paid) throw new No(0, "已支付的订单不能取消", shown(o, q.host));
        if (!valid(o)) throw new No("订单已失效");
        o.cancelled = true;
        release(o);
        return ok(shown(o, q.host));
    }

    Map<String, Object> payCoin(ApiServer.Req q, String id) {
        User u = auth(q);
        Order o = order(u, id);
        if (o.tier != null) throw new No("会员订单请使用微信或支付宝支付");
        if (o.paid) throw new No("订单已支付");
        if (!valid(o)) throw new No("订单已失效");
        if (u.coins < o.coins) throw new No("学币不足，请先充值");
        u.coins -= o.coins;
        o.paid = true; o.method = 0;
        return ok(detail(o, q.host));
    }

    private Order payable(ApiServer.Req q, String id) {
        Order o = order(auth(q), id);
        if (o.paid) throw new No("订单已支付");
        if (!valid(o)) throw new No("订单已失效");
        if (o.yuan.signum() <= 0) throw new No("该订单无需支付");
        return o;
    }
    private String cfg(String k, String def) { return pay.has(k) ? pay.get(k).getAsString() : def; }

    /** WeChat payment parameters; the server never learns of a payment (billing stays unpaid). */
    Map<String, Object> wxPay(ApiServer.Req q, String id) {
        Order o = payable(q, id);
        o.method = 2;
        // In this stub prepayid, noncestr and sign are random hex: prepayid is not obtained from
        // WeChat Pay, and sign is not computed over the other fields with a merchant key as WeChat
        // Pay requires. The order therefore stays unpaid whatever the app does with these values.
        return ok(m("appid", cfg("wx_appid", "wx0000000000000000"), "partnerid", cfg("wx_partnerid", "1900000000"),
                "prepayid", "wx" + hex(14), "noncestr", hex(16), "timestamp", String.valueOf(now()),
                "package", "Sign=WXPay", "sign", hex(16).toUpperCase()));
    }

    /** An Alipay order string; the Alipay stand-in answers unpaid. */
    Map<String, Object> aliPay(ApiServer.Req q, String id) {
        Order o = payable(q, id);
        o.method = 1;
        String biz = GSON.toJson(m("out_trade_no", String.valueOf(o.id), "total_amount", yuan(o.yuan),
                "subject", o.tier != null ? "会员-" + o.tier.name : "课程订单" + o.id, "product_code", "QUICK_MSECURITY_PAY"));
        // The sign appended here is random hex, not an RSA2 signature over the preceding
        // parameters as Alipay's app payment expects. The order string only has the Alipay shape,
        // and the order is never marked paid.
        String info = "app_id=" + cfg("alipay_appid", "2021000000000000") + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(stamp(now()), StandardCharsets.UTF_8) + "&version=1.0&sign=" + hex(32);
        return ok(m("orderInfo", info));
    }

    // ---------------------------------------------------------------- VIP and cards

    List<Map<String, Object>> tierList() {
        return tiers.values().stream().map(t -> m("id", t.id, "name", t.name, "price", yuan(t.price), "coins", String.valueOf(t.coins),
                "privilege_month", String.valueOf(t.months), "type", t.type, "goods_type", t.goodsType, "benefits", t.benefits))
                .collect(Collectors.toList());
    }

    Map<String, Object> charge(ApiServer.Req q, String tierId) {
        User u = auth(q);
        long n = id(tierId);
        Tier t = n < 0 || n > Integer.MAX_VALUE ? null : tiers.get((int) n);
        if (t == null) throw new No("请选择会员套餐");
        Order o = newOrder(u, t.goodsType);
        o.tier = t; o.yuan = t.price; o.currency = "CNY";
        return ok(m("order_id", String.valueOf(o.id), "vip_id", t.id, "money_amount", yuan(t.price), "expire_at", o.created + orderTtl));
    }

    void grantVip(User u, Tier t) {
        long from = vipActive(u) ? u.vipExpire : now();
        u.vipExpire = Instant.ofEpochSecond(from).atZone(zone).plusMonths(t.months).toEpochSecond();
        if (u.vip == null || !vipActive(u) || t.userType >= u.vip.userType) u.vip = t;
        u.coins += t.coins;
        u.sms = !"0".equals(u.vip.type);
    }

    Map<String, Object> bindCard(ApiServer.Req q) {
        User u = auth(q);
        String no = q.first("card_no", "cardno", "card", "card_number", "number", "account", "code");
        String pwd = q.first("password", "pwd", "card_password", "card_pwd", "secret");
        if (blank(no)) throw new No("请输入卡号");
        if (blank(pwd)) throw new No("请输入密码");
        Card c = cards.get(no.trim());
        if (c == null || !c.pwd.equals(pwd.trim())) throw new No("卡号或密码错误");
        if (c.by != null) throw new No("该卡已被绑定");
        c.by = u;
        u.coins += c.coins;
        if (c.tier != null) grantVip(u, c.tier);
        return ok(m("card_no", no.trim(), "coins", c.coins, "vip_id", c.tier == null ? null : c.tier.id, "balance", u.coins));
    }

    /** The registered account of this phone (for the tests' hooks, not over HTTP). */
    User user(String phone) {
        User u = users.get(phone);
        if (u == null) throw new IllegalArgumentException("no account for " + phone);
        return u;
    }
}
