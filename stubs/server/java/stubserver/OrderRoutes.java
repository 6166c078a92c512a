// Part of the stub server, the stand-in for the app's own server (see StubServer).
package stubserver;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The mine tab's orders, payment, collections and scan login. "orders" hold their line items in
 * the lists the app reads (prices in fen) and "state" 0 unpaid / 1 paid; nothing here marks an
 * order paid (that is the payment provider's notice). "pay_config" holds the pay accounts, and
 * "qr_logins" the desktop's login QR codes (state 0 shown, 1 scanned, 2 confirmed). Read from other
 * areas: "agreements" (signed ones by bill_no), "collections" with "lessons"/"lives", "courses",
 * "subjects", and "bank_colls".
 */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(StubServer s) {
        s.route("/person/my_order", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : s.where("orders", "user_id", user.get("id"))) {
                if (StubServer.same(o.get("state"), req.p("state"))) {
                    Map<String, Object> d = new LinkedHashMap<>(o);
                    d.put("real_price", String.valueOf(total(o)));
                    int agree = signed(s, o).isEmpty() ? 2 : 1;
                    d.put("is_agree", agree);
                    d.put("is_show", agree);
                    list.add(d);
                }
            }
            return StubServer.ok(list);
        });
        s.route("/login/appid_get", req -> {
            Map<String, Object> m = StubServer.ok(null);
            m.put("msg", StubServer.GSON.toJson(Map.of("AppId", config(s).get("wx_app_id"))));
            return m;
        });
        // 支付宝下单：msg 为 Base64 的订单串
        s.route("/order/apppay_order", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<String, Object> o = order(s, req, user);
            if (o == null || StubServer.same(o.get("state"), 1)) {
                return StubServer.fail(1, o == null ? "订单不存在" : "订单已支付");
            }
            String biz = StubServer.GSON.toJson(Map.of("out_trade_no", o.get("bill_no"), "subject", o.get("name"),
                    "total_amount", String.format("%.2f", total(o) / 100.0)));
            // The order string here has a Unix-seconds timestamp, has no version, sign_type or
            // sign, and URL-encodes only biz_content. Alipay's app-pay order string is different:
            // its timestamp is "yyyy-MM-dd HH:mm:ss", it carries version, sign_type and a sign
            // made with the merchant's private key, and all its values are URL-encoded.
            String info = "app_id=" + config(s).get("ali_app_id") + "&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                    + System.currentTimeMillis() / 1000 + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8);
            Map<String, Object> m = StubServer.ok(null);
            m.put("msg", Base64.getEncoder().encodeToString(info.getBytes(StandardCharsets.UTF_8)));
            return m;
        });
        // 微信下单：预支付单和调起支付的签名参数
        s.route("/order/appwxpay_order", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<String, Object> o = order(s, req, user);
            Map<String, Object> m;
            if (o == null || StubServer.same(o.get("state"), 1)) {
                m = StubServer.fail(1, o == null ? "订单不存在" : "订单已支付");
            } else {
                Map<String, Object> cfg = config(s);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("appId", cfg.get("wx_app_id"));
                d.put("mchId", cfg.get("wx_mch_id"));
                d.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                // The prepay id is made up here from a random UUID. WeChat Pay gives a prepay_id
                // only in its reply to the merchant's unified-order request.
                d.put("prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""));
                d.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                d.put("paySign", md5("appid=" + d.get("appId") + "&noncestr=" + d.get("nonceStr") + "&package=Sign=WXPay&partnerid="
                        + d.get("mchId") + "&prepayid=" + d.get("prepayId") + "&timestamp=" + d.get("timeStamp") + "&key=" + cfg.get("wx_key")));
                o.put("prepay_id", d.get("prepayId"));
                m = StubServer.ok(d);
            }
            m.put("code", 0);
            return m;
        });
        // 订单已签的协议（课程区的 "agreements" 表，按订单号）
        s.route("/agreement/agree_sign_list", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<String, Object> o = order(s, req, user);
            if (o == null) {
                return StubServer.fail(1, "订单不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : signed(s, o)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("agr_id", a.get("id"));
                d.put("bill_no", a.get("bill_no"));
                d.put("type", a.get("type"));
                d.put("url", a.get("view_pdf_url"));
                list.add(d);
            }
            return StubServer.ok(list);
        });
        // 收藏的课程按项目分组：课程区的 "collections"（typ 1 录播课节 "lessons"，2 直播 "lives"）所在的 "courses"
        s.route("/person/coll_class_list", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> c : s.where("collections", "user_id", user.get("id"))) {
                Map<String, Object> l = StubServer.same(c.get("typ"), 2) ? s.first("lives", "live_id", c.get("lesson_id"))
                        : s.first("lessons", "id", c.get("lesson_id"));
                Map<String, Object> course = l == null ? null : s.first("courses", "id", l.get(l.containsKey("live_s_id") ? "live_s_id" : "course_id"));
                Map<String, Object> subject = course == null ? null : s.first("subjects", "id", course.get("subject_id"));
                Map<String, Object> project = subject == null ? null : s.first("projects", "id", subject.get("pid"));
                if (project == null) {
                    continue;
                }
                Map<String, Object> g = groups.computeIfAbsent(project.get("id"), k -> {
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("id", k);
                    d.put("name", project.get("name"));
                    d.put("coll_class_list", new ArrayList<Map<String, Object>>());
                    return d;
                });
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> classes = (List<Map<String, Object>>) g.get("coll_class_list");
                if (classes.stream().noneMatch(k -> StubServer.same(k.get("id"), course.get("id")))) {
                    Map<String, Object> k = new LinkedHashMap<>();
                    k.put("id", course.get("id"));
                    k.put("name", course.get("name"));
                    k.put("year", course.get("year"));
                    classes.add(k);
                }
            }
            return StubServer.ok(new ArrayList<>(groups.values()));
        });
        // 有收藏试题的科目：题库区的 "bank_colls"（按 sid）
        s.route("/newtopic/t_subject_list", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<Object, Object> subjects = new LinkedHashMap<>();
            for (Map<String, Object> c : s.where("bank_colls", "user_id", user.get("id"))) {
                Map<String, Object> sub = s.first("subjects", "id", c.get("sid"));
                if (sub != null) {
                    subjects.putIfAbsent(sub.get("id"), Map.of("s_id", sub.get("id"), "s_name", sub.get("name")));
                }
            }
            return StubServer.ok(new ArrayList<>(subjects.values()));
        });
        s.route("/loginnew/qr_login_scan", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<String, Object> qr = s.first("qr_logins", "code", req.p("code"));
            if (qr == null || StubServer.same(qr.get("state"), 2)) {
                return StubServer.fail(1, "二维码无效或已过期");
            }
            qr.put("state", 1);
            qr.put("user_id", user.get("id"));
            return StubServer.ok("");
        });
        s.route("/person/qr_login_cfmd", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<String, Object> qr = s.first("qr_logins", "code", req.p("code"));
            if (qr == null || !StubServer.same(qr.get("state"), 1) || !StubServer.same(qr.get("user_id"), user.get("id"))) {
                return StubServer.fail(1, "二维码无效或已过期");
            }
            qr.put("state", 2);
            qr.put("login_at", System.currentTimeMillis() / 1000);
            Map<String, Object> m = StubServer.ok("");
            m.put("msg", "登录成功");
            return m;
        });
    }

    private static Map<String, Object> config(StubServer s) {
        return s.table("pay_config").get(0);
    }

    /** The user's own order named by order_id, or null. */
    private static Map<String, Object> order(StubServer s, StubServer.Req req, Map<String, Object> user) {
        Map<String, Object> o = s.first("orders", "id", req.p("order_id"));
        return o != null && StubServer.same(o.get("user_id"), user.get("id")) ? o : null;
    }

    /** The order's total in fen: the sum of its line items' prices. */
    private static long total(Map<String, Object> o) {
        long sum = 0;
        String[][] lists = {{"order_signList", "sig_price"}, {"order_classList", "sig_price"},
                {"order_schoolingList", "sch_price"}, {"order_certiList", "cla_price"}};
        for (String[] l : lists) {
            if (o.get(l[0]) instanceof List) {
                for (Object item : (List<?>) o.get(l[0])) {
                    sum += Long.parseLong(String.valueOf(((Map<?, ?>) item).get(l[1])));
                }
            }
        }
        return sum;
    }

    private static List<Map<String, Object>> signed(StubServer s, Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : s.where("agreements", "bill_no", o.get("bill_no"))) {
            if (Boolean.TRUE.equals(a.get("signed"))) {
                out.add(a);
            }
        }
        return out;
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, d));
    }
}
