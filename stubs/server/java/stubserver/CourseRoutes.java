// Part of the stub server, the stand-in for the app's own server (see StubServer).
package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The course tab's paths, and the stand-in for the contract-signing service the app's FaddApi calls
 * (paths under /esign/). Tables: "subjects" (of a project), "courses" (of a subject; typ 1 recorded,
 * 2 live), "lessons" (of a recorded course; audition 1 = free trial), the live area's "lives" (the
 * lessons of a live course, live_s_id = course id; their state follows from the time as in
 * LiveRoutes), "records" (a user's progress in a lesson: typ, lesson_id, course_id, lecture_at,
 * total_at, time), "collections" (user_id, typ, lesson_id), "agreements" (user_id, type, bill_no,
 * agr_cou = failed identity checks, signed), "agreement_texts" (by type); signing service:
 * "esign_accounts" (a user's verified identity), "esign_tokens", "esign_contracts".
 */
final class CourseRoutes {
    /** Where the seeded contracts are; pages made for a request are on the host it came to. */
    private static final String ESIGN = "https://api.esign.example/esign/";

    private CourseRoutes() {
    }

    static void register(StubServer s) {
        long start = System.currentTimeMillis() / 1000;
        // 学员的项目与科目
        s.route("/person/c_list", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            List<Object> list = new ArrayList<>();
            for (Object pid : (List<?>) user.get("p_list")) {
                Map<String, Object> p = s.first("projects", "id", pid);
                List<Object> subjects = new ArrayList<>();
                for (Map<String, Object> sub : s.where("subjects", "pid", pid)) {
                    subjects.add(m("s_id", sub.get("id"), "s_name", sub.get("name"), "s_pid", pid));
                }
                list.add(m("id", pid, "name", p.get("name"), "exam_at", p.get("exam_at"), "subject_list", subjects));
            }
            return StubServer.ok(list);
        });
        // 一个科目的课程，data1 为该科目里最近学的一节
        s.route("/newclass/c_course", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            List<Object> list = new ArrayList<>();
            List<Object> courseIds = new ArrayList<>();
            for (Map<String, Object> c : s.where("courses", "subject_id", req.p("s_id"))) {
                courseIds.add(c.get("id"));
                int count = lessons(s, c).size();
                list.add(m("s_id", c.get("id"), "s_name", c.get("name"), "s_typ", c.get("typ"), "s_year", c.get("year"),
                        "s_class_url", c.get("class_url"), "count", count, "tNames", c.get("teachers")));
            }
            Map<String, Object> last = null;
            for (Map<String, Object> r : s.where("records", "user_id", user.get("id"))) {
                if (courseIds.stream().anyMatch(id -> StubServer.same(id, r.get("course_id")))
                        && (last == null || num(r.get("time")) > num(last.get("time")))) {
                    last = r;
                }
            }
            List<Object> data1 = new ArrayList<>();
            if (last != null) {
                Map<String, Object> course = s.first("courses", "id", last.get("course_id"));
                Map<String, Object> lesson = lesson(s, last);
                data1.add(m("cord_id", last.get("id"), "cord_cc_id", last.get("lesson_id"), "cord_s_id", last.get("course_id"),
                        "cord_name", lesson.get("name"), "cord_url", lesson.get("video"), "cord_typ", last.get("typ"),
                        "cord_dur", last.get("total_at"), "cord_lecture_at", last.get("lecture_at"),
                        "cord_total_at", last.get("total_at"), "s_name", List.of(m("s_name", course.get("name")))));
            }
            Map<String, Object> answer = StubServer.ok(m("list", list));
            answer.put("data1", data1);
            return answer;
        });
        // 一门课的课次（录播课的 lessons，直播课的 lives）
        s.route("/newclass/new_class", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<String, Object> course = s.first("courses", "id", req.p("s_id"));
            if (course == null) {
                return StubServer.fail(1, "课程不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> l : lessons(s, course)) {
                list.add(row(s, user, course, l, start));
            }
            return StubServer.ok(m("list", list));
        });
        // 直播课已结束的课次（回放），最近的在前
        s.route("/newclass/review_s", req -> lives(s, req, start, true));
        // 直播课未结束的课次（直播通知），最早的在前
        s.route("/newclass/live_notice", req -> lives(s, req, start, false));
        // 试听：项目下各科目的试听课次
        s.route("/newclass/audition_sid", req -> {
            if (s.user(req) == null) {
                return StubServer.badToken();
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> sub : s.where("subjects", "pid", req.p("pid"))) {
                List<Object> plays = new ArrayList<>();
                for (Map<String, Object> c : s.where("courses", "subject_id", sub.get("id"))) {
                    for (Map<String, Object> l : s.where("lessons", "course_id", c.get("id"))) {
                        if (StubServer.same(l.get("audition"), 1)) {
                            plays.add(m("play_id", l.get("id"), "play_sid", c.get("id"), "play_name", l.get("name"),
                                    "play_instructor", l.get("teacher"), "play_duration", l.get("duration"), "play_replay_id", l.get("video")));
                        }
                    }
                }
                list.add(m("s_name", sub.get("name"), "playCl", plays));
            }
            return StubServer.ok(list);
        });
        // 学习时长：今日已学（分钟）、累计学习与累计课时（秒）
        s.route("/newclass/analyse", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            long todayAt = 0;
            long allAt = 0;
            long total = 0;
            for (Map<String, Object> r : s.where("records", "user_id", user.get("id"))) {
                allAt += num(r.get("lecture_at"));
                total += num(r.get("total_at"));
                if (num(r.get("time")) >= today) {
                    todayAt += num(r.get("lecture_at"));
                }
            }
            Map<String, Object> answer = StubServer.ok(null);
            answer.put("day_co", todayAt / 60);
            answer.put("eo_day", allAt);
            answer.put("count", total);
            return answer;
        });
        // 看过引导
        s.route("/person/no_help", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            user.put("is_help", 1);
            return StubServer.ok("");
        });
        s.route("/agreement/agree_sign_info", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<String, Object> a = agreement(s, user, req.p("agr_id"));
            Map<String, Object> text = a == null ? null : s.first("agreement_texts", "type", a.get("type"));
            if (text == null) {
                return StubServer.fail(1, "协议不存在");
            }
            String content = "甲方：" + user.get("nickname") + "（" + user.get("phone") + "）\n订单号：" + a.get("bill_no") + "\n\n" + text.get("content");
            return StubServer.ok(m("title", text.get("title"), "content", content));
        });
        // 签署前核对身份：须与签署服务里已实名的信息一致，连续三次不一致即失败
        s.route("/agreement/check_card", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<String, Object> a = agreement(s, user, req.p("agr_id"));
            if (a == null) {
                return StubServer.fail(1, "协议不存在");
            }
            if (Boolean.TRUE.equals(a.get("signed"))) {
                return StubServer.fail(4, "协议已签署");
            }
            Map<String, Object> account = s.first("esign_accounts", "user_id", user.get("id"));
            if (account != null && Boolean.TRUE.equals(account.get("verified"))
                    && StubServer.same(account.get("person_name"), req.p("name")) && StubServer.same(account.get("id_card"), req.p("id_card"))) {
                Map<String, Object> answer = StubServer.ok("DOC" + a.get("id"));
                answer.put("msg", "认证成功");
                return answer;
            }
            int cou = (int) num(a.get("agr_cou")) + 1;
            a.put("agr_cou", cou);
            return cou >= 3 ? StubServer.fail(3, "认证失败次数过多，请联系客服") : StubServer.fail(2, "身份信息与实名认证不一致");
        });
        // 签署完成后记下合同
        s.route("/agreement/agree_sign", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Map<String, Object> a = agreement(s, user, req.p("agr_id"));
            if (a == null || !StubServer.same(a.get("bill_no"), req.p("bill_no"))) {
                return StubServer.fail(1, "协议不存在");
            }
            a.put("signed", true);
            a.put("view_pdf_url", req.p("view_pdf_url"));
            return StubServer.fail(0, "更新成功");
        });
        esign(s);
    }

    /** The signing service: token, account, real-name check, certificate, contracts. */
    private static void esign(StubServer s) {
        s.route("/esign/get_token", req -> {
            Map<String, Object> user = s.first("users", "id", req.p("open_id"));
            if (user == null) {
                return code(1, "账号不存在", null);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            s.table("esign_tokens").add(m("token", token, "user_id", user.get("id")));
            return code(0, "success", m("access_token", token));
        });
        s.route("/esign/account_register", req -> {
            Object uid = tokenUser(s, req);
            if (uid == null) {
                return code(1, "access_token 无效", null);
            }
            Map<String, Object> account = s.first("esign_accounts", "user_id", uid);
            if (account == null) {
                int id = s.nextId("esign_accounts");
                account = m("id", id, "user_id", uid, "customer_id", "CU" + id, "verified", false, "trans", "");
                s.table("esign_accounts").add(account);
            }
            boolean verified = Boolean.TRUE.equals(account.get("verified"));
            return code(0, "success", m("customer_id", account.get("customer_id"), "start", verified ? 2 : 1,
                    "trans", account.get("trans"), "ver_url", base(req) + "verify_page?transactionNo=" + account.get("trans")));
        });
        s.route("/esign/get_person_verify_url", req -> {
            Map<String, Object> account = account(s, req, "customer_id", req.p("customer_id"));
            if (account == null) {
                return code(1, "账号不存在", null);
            }
            String trans = "TR" + UUID.randomUUID().toString().substring(0, 8);
            account.put("trans", trans);
            String url = base(req) + "verify_page?transactionNo=" + trans;
            return code(0, "success", m("url", URLEncoder.encode(url, StandardCharsets.UTF_8), "transactionNo", trans));
        });
        // 实名认证页：提交姓名与身份证号（都不为空）即通过
        s.route("/esign/verify_page", req -> {
            Map<String, Object> account = s.first("esign_accounts", "trans", req.p("transactionNo"));
            if (account == null) {
                return "<html><body>认证流水不存在</body></html>";
            }
            // Any non-empty name and ID number are accepted and stored as the verified identity,
            // and nothing checks them against an identity record, which a real real-name check
            // does.
            if ("POST".equals(req.method) && !StubServer.blank(req.p("name")) && !StubServer.blank(req.p("id_card"))) {
                account.put("person_name", req.p("name"));
                account.put("id_card", req.p("id_card"));
                account.put("verified", true);
                return "<html><body>认证成功</body></html>";
            }
            return "<html><body><form method=\"post\"><input name=\"name\"><input name=\"id_card\"><button>提交认证</button></form></body></html>";
        });
        s.route("/esign/find_person_cert_info", req -> {
            Map<String, Object> account = account(s, req, "trans", req.p("transactionNo"));
            if (account == null || !Boolean.TRUE.equals(account.get("verified"))) {
                return code(2, "实名认证未完成", null);
            }
            return code(0, "success", m("transaction_no", account.get("trans"), "person_name", account.get("person_name"),
                    "id_card", account.get("id_card")));
        });
        s.route("/esign/apply_cert", req -> {
            Map<String, Object> account = account(s, req, "customer_id", req.p("customer_id"));
            if (account == null || !Boolean.TRUE.equals(account.get("verified")) || !StubServer.same(account.get("trans"), req.p("transaction_no"))) {
                return code(5, "请重新实名认证", null);
            }
            account.put("cert", true);
            return code(0, "success", null);
        });
        s.route("/esign/uploaddocs", req -> {
            Object uid = tokenUser(s, req);
            String doc = req.p("doc_id");
            if (uid == null || doc == null || !doc.startsWith("DOC") || agreement(s, s.first("users", "id", uid), doc.substring(3)) == null) {
                return code(1, "文档不存在", null);
            }
            int id = s.nextId("esign_contracts");
            s.table("esign_contracts").add(m("id", id, "contract_id", "CT" + id, "user_id", uid, "agr_id", doc.substring(3), "signed", false));
            return code(0, "success", m("ContractId", "CT" + id));
        });
        s.route("/esign/extsign", req -> {
            Map<String, Object> c = contract(s, req);
            if (c == null) {
                return code(1, "合同不存在", null);
            }
            c.put("bill_no", req.p("transaction_id"));
            c.put("customer_id", req.p("customer_id"));
            return code(0, "success", base(req) + "sign_page?contract_id=" + c.get("contract_id"));
        });
        // 签署页：提交即签署
        s.route("/esign/sign_page", req -> {
            Map<String, Object> c = s.first("esign_contracts", "contract_id", req.p("contract_id"));
            if (c == null) {
                return "<html><body>合同不存在</body></html>";
            }
            if ("POST".equals(req.method)) {
                c.put("signed", true);
                pdf(s, c, base(req));
                return "<html><body>签署完成</body></html>";
            }
            return "<html><body><form method=\"post\"><input type=\"hidden\" name=\"contract_id\" value=\"" + c.get("contract_id")
                    + "\"><button>确认签署</button></form></body></html>";
        });
        s.route("/esign/inspect_contract", req -> {
            Object uid = tokenUser(s, req);
            if (uid == null) {
                return code(1, "access_token 无效", null);
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : signedContracts(s, uid, req)) {
                list.add(m("bill_no", c.get("bill_no"), "view_pdf_url", c.get("view_pdf_url")));
            }
            return code(0, "success", list);
        });
        s.route("/esign/view_contract", req -> {
            Object uid = tokenUser(s, req);
            List<Map<String, Object>> signed = uid == null ? List.of() : signedContracts(s, uid, req);
            if (signed.isEmpty()) {
                return code(1, "合同不存在", null);
            }
            return code(0, "success", m("download_url", signed.get(0).get("view_pdf_url")));
        });
        for (Map<String, Object> c : s.table("esign_contracts")) {
            if (Boolean.TRUE.equals(c.get("signed"))) {
                pdf(s, c, ESIGN);
                // 已签的协议指向它的合同
                s.first("agreements", "id", c.get("agr_id")).put("view_pdf_url", c.get("view_pdf_url"));
            }
        }
    }

    /** Serves a signed contract's PDF at its view_pdf_url. */
    private static void pdf(StubServer s, Map<String, Object> c, String base) {
        // The served file holds only the PDF header, one comment line with the contract, agreement
        // and bill ids, and the end marker. It has no page and no agreement text, unlike a real
        // signed contract.
        c.put("view_pdf_url", base + "contracts/" + c.get("contract_id") + ".pdf");
        s.route("/esign/contracts/" + c.get("contract_id") + ".pdf", req -> ("%PDF-1.4\n% contract " + c.get("contract_id")
                + " agreement " + c.get("agr_id") + " bill " + c.get("bill_no") + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8));
    }

    private static String base(StubServer.Req req) {
        return "http://" + req.header("Host") + "/esign/";
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> code(int code, String msg, Object data) {
        return m("code", code, "msg", msg, "data", data);
    }

    private static long num(Object o) {
        return o == null ? 0 : (long) Double.parseDouble(o.toString());
    }

    private static Map<String, Object> agreement(StubServer s, Map<String, Object> user, String id) {
        Map<String, Object> a = s.first("agreements", "id", id);
        return a != null && user != null && StubServer.same(a.get("user_id"), user.get("id")) ? a : null;
    }

    private static Object tokenUser(StubServer s, StubServer.Req req) {
        Map<String, Object> t = s.first("esign_tokens", "token", req.p("access_token"));
        return t == null ? null : t.get("user_id");
    }

    /** The token's user's signing account whose field equals the value. */
    private static Map<String, Object> account(StubServer s, StubServer.Req req, String field, String value) {
        Map<String, Object> a = s.first("esign_accounts", field, value);
        return a != null && StubServer.same(a.get("user_id"), tokenUser(s, req)) ? a : null;
    }

    private static Map<String, Object> contract(StubServer s, StubServer.Req req) {
        Map<String, Object> c = s.first("esign_contracts", "contract_id", req.p("contract_id"));
        return c != null && StubServer.same(c.get("user_id"), tokenUser(s, req)) ? c : null;
    }

    /** The user's signed contracts of the request's agreement and bill number. */
    private static List<Map<String, Object>> signedContracts(StubServer s, Object uid, StubServer.Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.where("esign_contracts", "bill_no", req.p("transaction_id"))) {
            if (StubServer.same(c.get("user_id"), uid) && StubServer.same(c.get("agr_id"), req.p("agr_id")) && Boolean.TRUE.equals(c.get("signed"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** The lessons of a course: its rows in "lessons" (recorded) or its lives (live). */
    private static List<Map<String, Object>> lessons(StubServer s, Map<String, Object> course) {
        return StubServer.same(course.get("typ"), 2) ? s.where("lives", "live_s_id", course.get("id")) : s.where("lessons", "course_id", course.get("id"));
    }

    /** A record's lesson as name and video. */
    private static Map<String, Object> lesson(StubServer s, Map<String, Object> r) {
        if (StubServer.same(r.get("typ"), 2)) {
            Map<String, Object> l = s.first("lives", "live_id", r.get("lesson_id"));
            return m("name", l.get("live_courseware"), "video", l.get("live_revideo_id"));
        }
        return s.first("lessons", "id", r.get("lesson_id"));
    }

    /** 1 not started, 0 live now; after the end 3 with a replay id, else 2 (as LiveRoutes). */
    private static int state(Map<String, Object> l, long start) {
        long now = System.currentTimeMillis() / 1000;
        long lat = start + num(l.get("at")) * 60;
        if (now < lat) {
            return 1;
        }
        if (now < lat + num(l.get("min")) * 60) {
            return 0;
        }
        Object replay = l.get("live_revideo_id");
        return replay == null || "".equals(replay) ? 2 : 3;
    }

    private static boolean has(StubServer s, String table, Map<String, Object> user, Object typ, Object id) {
        for (Map<String, Object> r : s.where(table, "user_id", user.get("id"))) {
            if (StubServer.same(r.get("typ"), typ) && StubServer.same(r.get("lesson_id"), id)) {
                return true;
            }
        }
        return false;
    }

    /** One lesson as the catalogue reads it (play_*), with the live fields for a live. */
    private static Map<String, Object> row(StubServer s, Map<String, Object> user, Map<String, Object> course, Map<String, Object> l, long start) {
        boolean live = StubServer.same(course.get("typ"), 2);
        Object typ = course.get("typ");
        Object id = live ? l.get("live_id") : l.get("id");
        List<Object> rect = new ArrayList<>();
        for (Map<String, Object> r : s.where("records", "user_id", user.get("id"))) {
            if (StubServer.same(r.get("typ"), typ) && StubServer.same(r.get("lesson_id"), id)) {
                rect.add(m("lecture_at", r.get("lecture_at"), "total_at", String.valueOf(r.get("total_at"))));
            }
        }
        Map<String, Object> row = m("play_id", id, "play_sid", course.get("id"), "play_pid", s.first("subjects", "id", course.get("subject_id")).get("pid"),
                "is_coll", has(s, "collections", user, typ, id) ? 1 : 2, "s_year", course.get("year"), "s_class_url", course.get("class_url"),
                "rect", rect);
        if (!live) {
            row.putAll(m("play_name", l.get("name"), "play_instructor", l.get("teacher"), "play_duration", l.get("duration"),
                    "play_replay_id", l.get("video")));
            return row;
        }
        long lat = start + num(l.get("at")) * 60;
        long duration = num(l.get("min")) * 60;
        int state = state(l, start);
        row.putAll(l);
        row.putAll(m("play_at", lat, "play_name", l.get("live_courseware"), "play_instructor", l.get("live_instructor"),
                "play_duration", duration, "play_replay_id", l.get("live_revideo_id"), "live_pid", row.get("play_pid"), "live_at", lat,
                "live_lat", lat, "live_eat", lat + duration, "years", course.get("year"), "live_states", state, "live_status", state,
                "live_duration", duration, "cla_url", course.get("class_url"),
                "is_msg", s.where("live_orders", "user_id", user.get("id")).stream().anyMatch(o -> StubServer.same(o.get("live_id"), id)) ? 1 : 2));
        return row;
    }

    /** The lives of a live course that have ended (latest first) or not (earliest first). */
    private static Object lives(StubServer s, StubServer.Req req, long start, boolean ended) {
        Map<String, Object> user = s.user(req);
        if (user == null) {
            return StubServer.badToken();
        }
        Map<String, Object> course = s.first("courses", "id", req.p("s_id"));
        if (course == null || !StubServer.same(course.get("typ"), 2)) {
            return StubServer.fail(1, "课程不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> l : lessons(s, course)) {
            Map<String, Object> row = row(s, user, course, l, start);
            if ((num(row.get("live_states")) >= 2) == ended) {
                list.add(row);
            }
        }
        Comparator<Map<String, Object>> byStart = Comparator.comparingLong(r -> num(r.get("live_lat")));
        list.sort(ended ? byStart.reversed() : byStart);
        return StubServer.ok(m("list", list));
    }
}
