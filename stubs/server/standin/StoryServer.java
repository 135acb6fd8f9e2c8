// Stand-in for the app's backend (the *.example API hosts in the code), which can't be had: a small
// working replacement written from the app's callers (shared notes/api.md). It keeps its state in
// memory, seeded from data.json beside it, answers each /v1/ endpoint from that state and the
// request, and serves the placeholder media, images and pages its data names (files/).
// Phone codes are printed on the console; pay endpoints leave orders unpaid, only markPaid pays.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StoryServer {
    static final int PAGE = 20;
    static final Set<String> MEMBER_ONLY = Set.of("my", "my/like", "my/order", "opera/like", "opera/comment",
            "opera/first_share", "opera/pay_share", "index/like_play", "pay/album", "pay/course", "pay/app_wxpay",
            "pay/app_alipay", "login/bind_for_mobile", "login/bind_for_wx", "login/bind_for_qq");
    /** Route → names of its path segments (Retrofit's templates); the values may come in the query instead. */
    static final Map<String, List<String>> TEMPLATES = Map.ofEntries(
            Map.entry("index/news", List.of("pid")), Map.entry("index/classify", List.of("pid", "classify_id")),
            Map.entry("index/album", List.of("id")), Map.entry("index/course_list", List.of("pid")),
            Map.entry("index/course_detail", List.of("id")), Map.entry("opera/like", List.of("id", "type")),
            Map.entry("index/search_result", List.of("key", "pid")), Map.entry("index/search_result_album", List.of("key", "pid")),
            Map.entry("pay/app_wxpay", List.of("key", "token", "id", "type", "coupon_id")),
            Map.entry("pay/album", List.of("id")), Map.entry("pay/course", List.of("id")),
            Map.entry("index/play", List.of("id", "type")), Map.entry("index/play_url", List.of("id", "type")));

    static class Member {
        int id, login_type, by, status = 1, type = 1;
        String name, icon, phone = "", unionid = "", openid = "", openid_qq = "", create_time;
        Ex ex = new Ex();
        transient String token = "", shareDay = "";
        transient boolean firstShared;
    }
    static class Ex { String balance = "0.00", total_income = "0.00", baby_birth = "", baby_sex; int invite_count; }
    static class Comment { int id, member_id, info_id, info_type; String content, create_time; }
    static class Like { int id, info_id, info_type; transient int member; }
    static class Coupon { int id; String name, amount, prev_amount, start_time, end_time; transient int member; transient boolean used; }
    static class Order { int id, member, info_id, info_type, coupon_id; String order_num, price, create_time, pay_time = ""; }
    static class Code { String code; long until; }

    class Req {
        final Map<String, String> p; final Member m;
        Req(Map<String, String> p, Member m) { this.p = p; this.m = m; }
        String s(String k) { return p.getOrDefault(k, "").trim(); }
        int i(String k) { return toInt(s(k)); }
        int page() { return Math.max(1, i("pid")); }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in server"); t.setDaemon(true); return t; });
    /** The address the app is pointed at (-Dwelnolor.server=...), e.g. http://host:port. */
    public final String base;
    final JsonObject data;
    final Map<Integer, JsonObject> albums = new LinkedHashMap<>(), courses = new LinkedHashMap<>(), items = new LinkedHashMap<>();
    final Map<Integer, List<JsonObject>> children = new HashMap<>();
    final Map<Integer, List<String>> tags = new HashMap<>();
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Like> likes = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    final List<String[]> setups = new ArrayList<>();
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    int nextId = 1;

    public StoryServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        String host = loopback.getHostAddress();
        base = "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + http.getAddress().getPort();
        try (InputStream in = resource("data.json")) { data = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject(); }
        seed();
        route();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Starts a server on a free loopback port (port 0) or the given one. */
    public static StoryServer start(int port) throws IOException {
        StoryServer server = new StoryServer(port);
        server.http.start();
        return server;
    }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws Exception {
        StoryServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 0));
        System.out.println("stand-in server for the app's backend at " + server.base + "  (run the app with -Dwelnolor.server=" + server.base + ")");
        Thread.currentThread().join();
    }

    // ---- hooks for tests: what only the billing provider or the phone would know ----

    /** Marks the member's purchase of an album or course paid (the only way anything is paid). */
    public synchronized void markPaid(int memberId, int albumOrCourseId) {
        Order order = orders.stream().filter(o -> o.member == memberId && o.info_id == albumOrCourseId && o.pay_time.isEmpty())
                .reduce((a, b) -> b).orElseGet(() -> newOrder(members.get(memberId), albumOrCourseId, null));
        order.pay_time = now();
        coupons.stream().filter(c -> c.id == order.coupon_id).forEach(c -> c.used = true);
        JsonObject parent = parent(albumOrCourseId);
        parent.addProperty("buy_count", num(parent, "buy_count") + 1);
        parent.addProperty("buy_count_format", String.valueOf(num(parent, "buy_count")));
    }

    /** The last code sent to this phone (it is also printed on the console), or null. */
    public synchronized String codeFor(String phone) { Code c = codes.get(phone); return c == null ? null : c.code; }

    // ---- seed ----

    void seed() {
        for (JsonElement e : data.getAsJsonArray("albums")) parentFrom(e.getAsJsonObject(), albums, "stories", 1, "album_id");
        for (JsonElement e : data.getAsJsonArray("courses")) parentFrom(e.getAsJsonObject(), courses, "chapters", 2, "course_id");
        for (JsonElement e : data.getAsJsonArray("members")) {
            Member m = gson.fromJson(e, Member.class);
            m.login_type = 1; m.icon = img("cover.png"); m.create_time = now(); m.token = UUID.randomUUID().toString();
            members.put(m.id, m);
            nextId = Math.max(nextId, m.id + 1);
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            addComment(members.get(o.get("member").getAsInt()), o.get("info_type").getAsInt(), o.get("info_id").getAsInt(),
                    o.get("content").getAsString(), o.get("create_time").getAsString());
        }
    }

    void parentFrom(JsonObject o, Map<Integer, JsonObject> into, String listKey, int itemType, String parentKey) {
        int id = o.get("id").getAsInt();
        List<String> t = new ArrayList<>();
        o.remove("tags").getAsJsonArray().forEach(x -> t.add(x.getAsString()));
        tags.put(id, t);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : o.remove(listKey).getAsJsonArray()) {
            JsonObject it = e.getAsJsonObject();
            it.addProperty("type", itemType);
            it.addProperty(parentKey, id);
            it.addProperty("icon", img("cover.png"));
            it.addProperty("comment_count", 0);
            it.addProperty("play_count_format", String.valueOf(num(it, "play_count")));
            items.put(it.get("id").getAsInt(), it);
            list.add(it);
        }
        children.put(id, list);
        o.addProperty("icon", img("cover.png"));
        o.addProperty("banner", img("banner.png"));
        o.addProperty("chapter_count_now", list.size());
        o.addProperty("play_count_format", String.valueOf(num(o, "play_count")));
        if (o.has("buy_count")) o.addProperty("buy_count_format", String.valueOf(num(o, "buy_count")));
        into.put(id, o);
    }

    // ---- routes (paths under /v1/) ----

    void route() {
        routes.put("util/get_open_screen", r -> { JsonObject o = data.getAsJsonObject("open_screen").deepCopy();
            o.addProperty("icon", img(o.get("icon").getAsString())); o.addProperty("status", "y"); return o; });
        routes.put("util/add_setup_count", r -> { setups.add(new String[]{r.s("channel"), r.s("imei"), now()}); return ok(); });
        routes.put("index/index", r -> {
            JsonObject o = obj("status", "y", "bg_key", data.get("bg_key").getAsString(), "banners", banners(albums, "album"),
                    "play_default", data.get("play_default"));
            for (String s : List.of("today_list", "parenting_list", "chosen_list")) o.add(s, gson.toJsonTree(tagged(albums, s)));
            return o;
        });
        routes.put("index/classify", r -> obj("status", "y", "list", page(r.p.containsKey("classify_id")
                ? tagged(albums, r.s("classify_id")) : new ArrayList<>(albums.values()), r.page())));
        routes.put("index/album_list", r -> obj("status", "y", "list", tagged(albums, "featured")));
        routes.put("index/news", r -> obj("status", "y", "list", views(r.m, page(albums.keySet().stream()
                .flatMap(a -> children.get(a).stream()).sorted(Comparator.comparing((JsonObject it) -> num(it, "id")).reversed())
                .collect(Collectors.toList()), r.page()), true)));
        routes.put("index/course", r -> obj("status", "y", "banners", banners(courses, "course"),
                "news", tagged(courses, "news"), "all", new ArrayList<>(courses.values())));
        routes.put("index/course_list", r -> obj("status", "y", "list", page(new ArrayList<>(courses.values()), r.page())));
        routes.put("index/album", r -> detail(r, albums, "album", "story_list"));
        routes.put("index/course_detail", r -> detail(r, courses, "course", "chapter_list"));
        routes.put("index/play", this::play);
        routes.put("index/play_url", r -> {
            JsonObject it = item(r.i("id"), r.i("type"));
            if (it == null) return fail("内容不存在");
            return playable(r.m, it) ? obj("status", "y", "file_path", media(it)) : fail("购买后才能收听");
        });
        routes.put("index/like_play", r -> {
            List<JsonObject> list = likes.stream().filter(l -> l.member == r.m.id && l.info_type == r.i("type"))
                    .map(l -> view(r.m, items.get(l.info_id), true)).collect(Collectors.toList());
            JsonObject obj = list.stream().filter(v -> num(v, "id") == r.i("id")).findFirst().orElse(list.isEmpty() ? null : list.get(0));
            return obj("status", "y", "play_obj", obj, "play_list", list, "is_buy", 0, "comment_list", new JsonArray(),
                    "share", obj == null ? null : share(obj));
        });
        routes.put("opera/play_add", r -> {
            JsonObject it = item(r.i("id"), r.i("type"));
            if (it == null) return fail("内容不存在");
            for (JsonObject o : List.of(it, parent(it))) {
                o.addProperty("play_count", num(o, "play_count") + 1);
                o.addProperty("play_count_format", String.valueOf(num(o, "play_count")));
            }
            return obj("status", "y", "share", share(it));
        });
        routes.put("opera/like", r -> {
            JsonObject it = item(r.i("id"), r.i("type"));
            if (it == null) return fail("内容不存在");
            Like like = likeOf(r.m, r.i("type"), r.i("id"));
            if (like != null) { likes.remove(like); return obj("status", "y", "add", 0, "info", "已取消收藏"); }
            like = new Like(); like.id = nextId++; like.member = r.m.id; like.info_id = r.i("id"); like.info_type = r.i("type");
            likes.add(like);
            return obj("status", "y", "add", 1, "info", "收藏成功");
        });
        routes.put("my/like", r -> {
            List<Like> mine = likes.stream().filter(l -> l.member == r.m.id).collect(Collectors.toList());
            Function<Integer, List<JsonObject>> list = type -> type != r.i("type") ? List.of() : page(mine.stream()
                    .filter(l -> l.info_type == type).collect(Collectors.toList()), r.page()).stream().map(l -> {
                        JsonObject o = gson.toJsonTree(l).getAsJsonObject();
                        o.add(type == 1 ? "story" : "chapter", view(r.m, items.get(l.info_id), true));
                        return o;
                    }).collect(Collectors.toList());
            return obj("status", "y", "story_count", mine.stream().filter(l -> l.info_type == 1).count(),
                    "chapter_count", mine.stream().filter(l -> l.info_type == 2).count(),
                    "like_story_list", list.apply(1), "like_chapter_list", list.apply(2));
        });
        routes.put("index/comment", r -> {
            JsonObject it = item(r.i("id"), r.i("type"));
            if (it == null) return fail("内容不存在");
            List<Comment> list = comments.stream().filter(c -> c.info_id == num(it, "id")).collect(Collectors.toList());
            return obj("status", "y", "comment_count", num(it, "comment_count"), "info", view(r.m, it, true),
                    "list", page(list, r.page()).stream().map(this::commentView).collect(Collectors.toList()), "share", share(it));
        });
        routes.put("opera/comment", r -> {
            JsonObject it = item(r.i("id"), r.i("type"));
            if (it == null) return fail("内容不存在");
            if (r.s("content").isEmpty()) return fail("请输入留言内容");
            addComment(r.m, r.i("type"), r.i("id"), r.s("content"), now());
            return obj("status", "y", "info", "留言成功");
        });
        routes.put("index/search", r -> {
            List<String> keys = new ArrayList<>();
            data.getAsJsonArray("hot_keys").forEach(k -> keys.add(k.getAsString()));
            searches.keySet().stream().filter(k -> !keys.contains(k)).forEach(keys::add);
            keys.sort(Comparator.comparing((String k) -> searches.getOrDefault(k, 0)).reversed());
            List<JsonObject> hot = new ArrayList<>();
            for (int i = 0; i < Math.min(10, keys.size()); i++) hot.add(obj("id", i + 1, "key", "hot_key", "sort", i + 1, "value", keys.get(i)));
            return obj("status", "y", "hot_key_list", hot, "bg_key", obj("id", 0, "key", "bg_key", "sort", 0, "value", data.get("search_default").getAsString()));
        });
        routes.put("index/search_result", r -> {
            String key = r.s("key");
            if (r.page() == 1 && !key.isEmpty()) searches.merge(key, 1, Integer::sum);
            List<JsonObject> found = matching(albums.values(), key);
            List<JsonObject> stories = matching(albums.keySet().stream().flatMap(a -> children.get(a).stream()).collect(Collectors.toList()), key);
            return obj("status", "y", "album_count", found.size(), "album_list", r.page() == 1 ? page(found, 1) : List.of(),
                    "story_list", views(r.m, page(stories, r.page()), true));
        });
        routes.put("index/search_result_album", r -> obj("status", "y", "album_list", page(matching(albums.values(), r.s("key")), r.page())));
        routes.put("login/send_newvalidcode", r -> {
            String phone = r.s("phone");
            if (!phone.matches("(\\+\\d+)?1[1-9]\\d{9}")) return fail("请输入正确的手机号");
            Code c = new Code(); c.code = String.format("%06d", random.nextInt(1000000)); c.until = System.currentTimeMillis() + 600_000;
            codes.put(phone, c);
            System.out.println("[stand-in server] 验证码 " + phone + ": " + c.code);
            return obj("status", "y", "info", "验证码已发送");
        });
        routes.put("login/mobile", r -> {
            if (!checkCode(r.s("phone"), r.s("validcode"))) return fail("验证码错误或已过期");
            return login(find(m -> m.phone.equals(r.s("phone"))), r, 1, m -> m.phone = r.s("phone"));
        });
        routes.put("login", r -> {
            String unionid = r.s("unionid"), openid = r.s("openid");
            if (unionid.isEmpty() && openid.isEmpty()) return fail("微信授权信息缺失");
            return login(find(m -> unionid.isEmpty() ? m.openid.equals(openid) : m.unionid.equals(unionid)), r, 2,
                    m -> { m.unionid = unionid; m.openid = openid; });
        });
        routes.put("login/qq", r -> {
            if (r.s("openid").isEmpty()) return fail("QQ授权信息缺失");
            return login(find(m -> m.openid_qq.equals(r.s("openid"))), r, 3, m -> m.openid_qq = r.s("openid"));
        });
        routes.put("my", r -> {
            JsonObject urls = new JsonObject();
            data.getAsJsonObject("pages").keySet().forEach(k -> urls.addProperty(k, base + "/web/" + k));
            return obj("status", "y", "member", r.m, "urls", urls, "order_count", paidOrders(r.m, 0).size(),
                    "like_count", likes.stream().filter(l -> l.member == r.m.id).count(), "coupon_count", usable(r.m, Float.MAX_VALUE).size());
        });
        routes.put("login/bind_for_mobile", r -> {
            if (!checkCode(r.s("phone"), r.s("valide_code"))) return fail("验证码错误或已过期");
            return bind(r.m, m -> m.phone, r.s("phone"), "该手机号已绑定其他账号", m -> m.phone = r.s("phone"));
        });
        routes.put("login/bind_for_wx", r -> bind(r.m, m -> m.unionid, r.s("unionid"), "该微信已绑定其他账号",
                m -> { m.unionid = r.s("unionid"); m.openid = r.s("openid"); }));
        routes.put("login/bind_for_qq", r -> bind(r.m, m -> m.openid_qq, r.s("openid_qq"), "该QQ已绑定其他账号", m -> m.openid_qq = r.s("openid_qq")));
        routes.put("pay/album", r -> quote(r.m, albums.get(r.i("id"))));
        routes.put("pay/course", r -> quote(r.m, courses.get(r.i("id"))));
        routes.put("pay/app_wxpay", r -> {
            Object o = order(r);
            if (!(o instanceof Order)) return o;
            Order order = (Order) o;
            // WeChat Pay's app payment uses a prepay_id issued by WeChat's unified-order call and
            // a sign computed over the sorted parameters with the merchant key. Here prepay_id is
            // just the local order number, and sign is the upper-case hex of Java's
            // String.hashCode of the order number, nonce and timestamp, so nothing in this answer
            // is really signed.
            String ts = String.valueOf(System.currentTimeMillis() / 1000), nonce = UUID.randomUUID().toString().replace("-", "");
            return obj("status", "y", "info", "", "timestamp", ts, "wx", obj("mch_id", data.get("wx_mch_id").getAsString(),
                    "prepay_id", order.order_num, "nonce_str", nonce, "timestamp", ts,
                    "sign", Integer.toHexString((order.order_num + nonce + ts).hashCode()).toUpperCase(), "ip", ""));
        });
        routes.put("pay/app_alipay", r -> {
            Object o = order(r);
            if (!(o instanceof Order)) return o;
            Order order = (Order) o;
            return "out_trade_no=" + order.order_num + "&subject=" + parent(order.info_id).get("title").getAsString() + "&total_amount=" + order.price;
        });
        routes.put("opera/first_share", r -> {
            if (r.m.firstShared) return fail("已领取过首次分享优惠券");
            r.m.firstShared = true;
            return obj("status", "y", "coupon", grant(r.m, "first_share"));
        });
        routes.put("opera/pay_share", r -> {
            if (r.m.shareDay.equals(now().substring(0, 10))) return fail("今天已领取过分享优惠券");
            r.m.shareDay = now().substring(0, 10);
            return obj("status", "y", "coupon", grant(r.m, "pay_share"));
        });
        routes.put("my/order", r -> {
            Function<Integer, List<JsonObject>> list = type -> page(paidOrders(r.m, type), r.page()).stream().map(o -> {
                JsonObject p = parent(o.info_id);
                return obj("id", o.id, "order_num", o.order_num, "info_id", String.valueOf(o.info_id), "info_type", o.info_type,
                        "create_time", o.create_time, "pay_time", o.pay_time, type == 1 ? "album" : "course",
                        obj("id", num(p, "id"), "type", num(p, "type"), "title", p.get("title"), "icon", p.get("icon"), "memo", p.get("memo")));
            }).collect(Collectors.toList());
            return obj("status", "y", "album_count", paidOrders(r.m, 1).size(), "course_count", paidOrders(r.m, 2).size(),
                    "album_list", list.apply(1), "course_list", list.apply(2));
        });
        // The log-off screens' account calls answer in the BaseResult envelope (code 1 = success).
        routes.put("my/account_balance", r -> r.m == null ? obj("code", 0, "message", "请先登录") : obj("code", 1, "data",
                obj("account_balance", Float.parseFloat(r.m.ex.balance), "account_coin", 0,
                        "purchased_story_count", paidOrders(r.m, 1).size(), "purchased_courses_count", paidOrders(r.m, 2).size())));
        routes.put("my/log_off", r -> {
            if (r.m == null) return obj("code", 0, "message", "请先登录");
            members.remove(r.m.id);
            return obj("code", 1, "data", obj("t", System.currentTimeMillis()));
        });
    }

    JsonObject detail(Req r, Map<Integer, JsonObject> src, String key, String listKey) {
        JsonObject p = src.get(r.i("id"));
        if (p == null) return fail("内容不存在");
        List<JsonObject> list = children.get(num(p, "id"));
        return obj("status", "y", key, p, listKey, views(r.m, list, false), "comment_list", recentComments(list),
                "is_buy", bought(r.m, num(p, "id")) ? 1 : 0, "share", share(p), "reward", "");
    }

    Object play(Req r) {
        JsonObject it = item(r.i("id"), r.i("type"));
        if (it == null) return fail("内容不存在");
        JsonObject p = parent(it);
        List<JsonObject> list = children.get(num(p, "id"));
        return obj("status", playable(r.m, it) ? "y" : "n", "info", playable(r.m, it) ? "" : "购买后才能收听",
                "play_obj", view(r.m, it, false), "play_list", views(r.m, list, false), num(it, "type") == 1 ? "album" : "course", p,
                "is_buy", bought(r.m, num(p, "id")) ? 1 : 0, "share", share(it), "comment_list", recentComments(list), "reward", "");
    }

    JsonObject login(Member m, Req r, int loginType, java.util.function.Consumer<Member> ids) {
        if (m == null) {
            m = new Member();
            m.id = nextId++; m.login_type = loginType; m.create_time = now();
            ids.accept(m);
            m.name = r.s("nickname").isEmpty() ? "用户" + m.id : r.s("nickname");
            m.icon = r.s("icon").isEmpty() ? img("cover.png") : r.s("icon");
            members.put(m.id, m);
        }
        m.by = r.s("by").matches("\\d{1,9}") ? Integer.parseInt(r.s("by")) : 0;
        m.token = UUID.randomUUID().toString().replace("-", "");
        return obj("status", "y", "info", "登录成功", "member_id", m.id, "member_token", m.token);
    }

    JsonObject bind(Member me, Function<Member, String> field, String value, String taken, java.util.function.Consumer<Member> set) {
        if (value.isEmpty()) return fail("绑定信息缺失");
        if (find(m -> m != me && field.apply(m).equals(value)) != null) return fail(taken);
        set.accept(me);
        return obj("status", "y", "info", "绑定成功");
    }

    boolean checkCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.code.equals(code) || c.until < System.currentTimeMillis()) return false;
        codes.remove(phone);
        return true;
    }

    JsonObject quote(Member m, JsonObject p) {
        if (p == null) return fail("内容不存在");
        if (bought(m, num(p, "id"))) return fail("您已购买");
        float price = Float.parseFloat(p.get("price").getAsString());
        List<Coupon> list = usable(m, price);
        Coupon best = list.stream().max(Comparator.comparing(c -> Float.parseFloat(c.amount))).orElse(null);
        return obj("status", "y", "price", p.get("price").getAsString(), "real_price", money(price - (best == null ? 0 : Float.parseFloat(best.amount))),
                "coupon", best, "coupon_list", list);
    }

    /** An unpaid order for the album (type 1) or course (type 2), or the failure answer. */
    Object order(Req r) {
        JsonObject p = (r.i("type") == 1 ? albums : courses).get(r.i("id"));
        if (p == null) return fail("内容不存在");
        if (bought(r.m, r.i("id"))) return fail("您已购买");
        Coupon c = usable(r.m, Float.parseFloat(p.get("price").getAsString())).stream().filter(x -> x.id == r.i("coupon_id")).findFirst().orElse(null);
        return newOrder(r.m, r.i("id"), c);
    }

    Order newOrder(Member m, int parentId, Coupon c) {
        JsonObject p = parent(parentId);
        Order o = new Order();
        o.id = nextId++; o.member = m.id; o.info_id = parentId; o.info_type = albums.containsKey(parentId) ? 1 : 2;
        o.coupon_id = c == null ? 0 : c.id; o.create_time = now();
        o.order_num = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.price = money(Float.parseFloat(p.get("price").getAsString()) - (c == null ? 0 : Float.parseFloat(c.amount)));
        orders.add(o);
        return o;
    }

    Coupon grant(Member m, String kind) {
        JsonObject t = data.getAsJsonObject("coupons").getAsJsonObject(kind);
        Coupon c = new Coupon();
        c.id = nextId++; c.member = m.id; c.name = t.get("name").getAsString();
        c.amount = t.get("amount").getAsString(); c.prev_amount = t.get("prev_amount").getAsString();
        c.start_time = now().substring(0, 10);
        c.end_time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + t.get("days").getAsLong() * 86_400_000L));
        coupons.add(c);
        return c;
    }

    /** The member's unused, unexpired coupons whose threshold the price meets. */
    List<Coupon> usable(Member m, float price) {
        String today = now().substring(0, 10);
        return coupons.stream().filter(c -> m != null && c.member == m.id && !c.used && c.end_time.compareTo(today) >= 0
                && Float.parseFloat(c.prev_amount) <= price).collect(Collectors.toList());
    }

    List<Order> paidOrders(Member m, int type) {
        return orders.stream().filter(o -> o.member == m.id && !o.pay_time.isEmpty() && (type == 0 || o.info_type == type)).collect(Collectors.toList());
    }

    /** A free album or course counts as bought; any other one when the member's order of it is paid. */
    boolean bought(Member m, int parentId) {
        return Float.parseFloat(parent(parentId).get("price").getAsString()) == 0
                || m != null && orders.stream().anyMatch(o -> o.member == m.id && o.info_id == parentId && !o.pay_time.isEmpty());
    }

    /** The app's own rule: a try-listen item, or a bought parent (a free one counts as bought). */
    boolean playable(Member m, JsonObject it) {
        return num(it, "try_listen") == 1 || bought(m, num(parent(it), "id"));
    }

    void addComment(Member m, int type, int id, String content, String time) {
        Comment c = new Comment();
        c.id = nextId++; c.member_id = m.id; c.info_type = type; c.info_id = id; c.content = content; c.create_time = time;
        comments.add(0, c);
        JsonObject it = items.get(id);
        for (JsonObject o : List.of(it, parent(it))) if (o.has("comment_count")) o.addProperty("comment_count", num(o, "comment_count") + 1);
    }

    JsonObject commentView(Comment c) {
        Member m = members.get(c.member_id);
        JsonObject it = items.get(c.info_id);
        return obj("id", c.id, "member_id", c.member_id, "info_id", c.info_id, "info_type", c.info_type, "type", c.info_type,
                "content", c.content, "create_time", c.create_time, "like_count", 0,
                "member", obj("id", m == null ? 0 : m.id, "name", m == null ? "已注销用户" : m.name, "icon", m == null ? img("cover.png") : m.icon),
                c.info_type == 1 ? "story" : "chapter", obj("id", c.info_id, "title", it.get("title")));
    }

    List<JsonObject> recentComments(List<JsonObject> list) {
        List<Integer> ids = list.stream().map(it -> num(it, "id")).collect(Collectors.toList());
        return comments.stream().filter(c -> ids.contains(c.info_id)).limit(PAGE).map(this::commentView).collect(Collectors.toList());
    }

    // ---- views ----

    JsonObject item(int id, int type) { JsonObject it = items.get(id); return it != null && num(it, "type") == type ? it : null; }

    JsonObject parent(JsonObject it) { return parent(num(it, num(it, "type") == 1 ? "album_id" : "course_id")); }

    JsonObject parent(int id) { return albums.containsKey(id) ? albums.get(id) : courses.get(id); }

    Like likeOf(Member m, int type, int id) {
        return m == null ? null : likes.stream().filter(l -> l.member == m.id && l.info_type == type && l.info_id == id).findFirst().orElse(null);
    }

    /** An item as a member sees it: its like flag, file_path only when playable, the album/course embedded if asked. */
    JsonObject view(Member m, JsonObject it, boolean embed) {
        JsonObject v = it.deepCopy();
        v.addProperty("like", likeOf(m, num(it, "type"), num(it, "id")) == null ? 0 : 1);
        v.addProperty("file_path", playable(m, it) ? media(it) : "");
        if (embed) v.add(num(it, "type") == 1 ? "album" : "course", parent(it));
        return v;
    }

    List<JsonObject> views(Member m, List<JsonObject> list, boolean embed) {
        return list.stream().map(it -> view(m, it, embed)).collect(Collectors.toList());
    }

    List<JsonObject> banners(Map<Integer, JsonObject> src, String key) {
        return tagged(src, "banner").stream().map(p -> obj("id", num(p, "id"), "icon", p.get("banner"), "info_id", num(p, "id"),
                "info_type", key.equals("album") ? 1 : 2, "url", "", key, p)).collect(Collectors.toList());
    }

    List<JsonObject> tagged(Map<Integer, JsonObject> src, String tag) {
        return src.values().stream().filter(p -> tags.get(num(p, "id")).contains(tag)).collect(Collectors.toList());
    }

    List<JsonObject> matching(Collection<JsonObject> src, String key) {
        String k = key.toLowerCase();
        Predicate<JsonObject> hit = o -> !k.isEmpty() && (o.get("title").getAsString().toLowerCase().contains(k)
                || o.get("memo").getAsString().toLowerCase().contains(k));
        return src.stream().filter(hit).collect(Collectors.toList());
    }

    JsonObject share(JsonObject o) {
        String kind = o.has("album_id") ? "story" : o.has("course_id") ? "chapter" : albums.containsValue(o) ? "album" : "course";
        return obj("title", o.get("title"), "desc", o.get("memo"), "url", base + "/web/share/" + kind + "/" + num(o, "id"), "img", o.get("icon"));
    }

    String media(JsonObject it) { return base + "/media/" + num(it, "id") + (num(parent(it), "type") == 2 ? ".mp4" : ".mp3"); }

    String img(String name) { return base + "/img/" + name; }

    Member find(Predicate<Member> p) { return members.values().stream().filter(p).findFirst().orElse(null); }

    static <T> List<T> page(List<T> all, int pid) {
        int from = Math.min(all.size(), (Math.max(1, pid) - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    static int toInt(String s) { try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return 0; } }

    static int num(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsInt() : 0; }

    static String money(float f) { return String.format("%.2f", Math.max(0, f)); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : gson.toJsonTree(kv[i + 1]));
        return o;
    }

    JsonObject ok() { return obj("status", "y"); }

    JsonObject fail(String info) { return obj("status", "n", "info", info); }

    // ---- HTTP ----

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            List<String> segs = Arrays.stream(path.split("/")).skip(1).map(StoryServer::decode).collect(Collectors.toList());
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            Member m = null;
            synchronized (this) {
                Member h = members.get(toInt(ex.getRequestHeaders().getFirst("member_id")));
                if (h != null && !h.token.isEmpty() && h.token.equals(ex.getRequestHeaders().getFirst("member_token"))) m = h;
            }
            if (!segs.isEmpty() && segs.get(0).equals("v1")) api(ex, segs.subList(1, segs.size()), p, m);
            else if (path.equals("/update/android/info.json")) send(ex, 200, "application/json; charset=utf-8", gson.toJson(data.get("update")).getBytes(UTF_8));
            else if (segs.size() == 2 && segs.get(0).equals("media")) media(ex, segs.get(1));
            else if (segs.size() == 2 && segs.get(0).equals("img") && segs.get(1).matches("[\\w-]+\\.png")) file(ex, segs.get(1), "image/png");
            else if (!segs.isEmpty() && segs.get(0).equals("web")) send(ex, 200, "text/html; charset=utf-8", page(segs, m).getBytes(UTF_8));
            else send(ex, 404, "text/plain", new byte[0]);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    void api(HttpExchange ex, List<String> segs, Map<String, String> p, Member m) throws IOException {
        int n = segs.size();
        while (n > 0 && !routes.containsKey(String.join("/", segs.subList(0, n)))) n--;
        String route = String.join("/", segs.subList(0, n));
        List<String> names = TEMPLATES.getOrDefault(route, List.of());
        if (n == 0 || segs.size() - n > names.size()) { send(ex, 404, "application/json; charset=utf-8", gson.toJson(fail("接口不存在")).getBytes(UTF_8)); return; }
        for (int i = n; i < segs.size(); i++) p.put(names.get(i - n), segs.get(i));
        Object answer;
        synchronized (this) {
            answer = m == null && MEMBER_ONLY.contains(route) ? obj("status", "nologin", "info", "请先登录") : routes.get(route).apply(new Req(p, m));
            answer = answer instanceof String ? answer : gson.toJson(answer);
        }
        send(ex, 200, answer.toString().startsWith("{") ? "application/json; charset=utf-8" : "text/plain; charset=utf-8", answer.toString().getBytes(UTF_8));
    }

    void media(HttpExchange ex, String name) throws IOException {
        JsonObject it;
        synchronized (this) { it = items.get(toInt(name.replaceAll("\\.mp[34]$", ""))); }
        if (it == null || !media(it).endsWith("/" + name)) { send(ex, 404, "text/plain", new byte[0]); return; }
        // The item id only decides whether the URL exists. Every story then gets the same audio
        // placeholder and every chapter the same video placeholder, where the app's backend hands
        // out each item's own recording.
        if (name.endsWith(".mp3")) file(ex, "audio.mp3", "audio/mpeg"); else file(ex, "video.mp4", "video/mp4");
    }

    /** A placeholder file, with Content-Length and byte ranges (players seek, downloaders resume). */
    void file(HttpExchange ex, String name, String type) throws IOException {
        byte[] body;
        try (InputStream in = resource("files/" + name)) { if (in == null) { send(ex, 404, "text/plain", new byte[0]); return; } body = in.readAllBytes(); }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + name + "-" + body.length + "\"");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d*-\\d*") && !range.equals("bytes=-")) {
            String[] r = range.substring(6).split("-", -1);
            int from = r[0].isEmpty() ? Math.max(0, body.length - Integer.parseInt(r[1])) : Integer.parseInt(r[0]);
            int to = r[0].isEmpty() || r[1].isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(r[1]));
            if (from > to) { ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length); send(ex, 416, type, new byte[0]); return; }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            send(ex, 206, type, Arrays.copyOfRange(body, from, to + 1));
        } else send(ex, 200, type, body);
    }

    /** The pages the data names (my/ urls, share links): plain HTML from the member's state. */
    synchronized String page(List<String> segs, Member m) {
        String name = segs.size() > 1 ? segs.get(1) : "";
        JsonObject pages = data.getAsJsonObject("pages");
        String title = pages.has(name) ? pages.get(name).getAsString() : "";
        List<String> rows = new ArrayList<>();
        if (name.equals("share") && segs.size() == 4 && segs.get(3).matches("\\d+")) {
            JsonObject o = segs.get(2).matches("story|chapter") ? items.get(Integer.parseInt(segs.get(3))) : parent(Integer.parseInt(segs.get(3)));
            if (o != null) { title = o.get("title").getAsString(); rows.add(o.get("memo").getAsString()); }
        } else if (name.equals("coupon") && m != null) {
            usable(m, Float.MAX_VALUE).forEach(c -> rows.add(c.name + " " + c.amount + "元 满" + c.prev_amount + "元可用 " + c.start_time + "-" + c.end_time));
        } else if (name.equals("order") && m != null) {
            paidOrders(m, 0).forEach(o -> rows.add(o.order_num + " " + parent(o.info_id).get("title").getAsString() + " " + o.price + "元 " + o.pay_time));
        } else if (m != null && !title.isEmpty()) rows.add(m.name);
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                .append("</title></head><body><h3>").append(esc(title)).append("</h3><ul>");
        rows.forEach(r -> b.append("<li>").append(esc(r)).append("</li>"));
        return b.append("</ul></body></html>").toString();
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) ex.getResponseBody().write(body);
    }

    static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    static String decode(String segment) { return URLDecoder.decode(segment.replace("+", "%2B"), UTF_8); }

    static InputStream resource(String name) { return StoryServer.class.getResourceAsStream(name); }
}
