// Part of the stub server, the stand-in for the app's own server (see StubServer).
package stubserver;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The question bank's paths, the teacher comment (also used by the mine area) and the question page
 * at "/". Tables: the course area's "subjects" (id, pid, name), "bank_chapters" (of a subject),
 * "bank_questions" (chapter, type, type_name, title; chapter 0 = past papers), "bank_answers"
 * (user_id, q_id, right), "bank_logs" (a user's practice: sid, type_id 1 past paper 2 chapter 3 mock,
 * chapter, name, num done, right, done = finished, created; seeded with "ago" days instead),
 * "bank_colls" (collected: user_id, sid, q_id, source = type_id, chapter), "teachers" (a student's
 * teachers), "teacher_comments"; "service_phone".
 */
final class BankRoutes {
    private BankRoutes() {
    }

    interface UserRoute {
        Object handle(StubServer.Req req, Map<String, Object> user) throws Exception;
    }

    private static void route(StubServer s, String path, UserRoute r) {
        s.route(path, req -> {
            Map<String, Object> user = s.user(req);
            return user == null ? StubServer.badToken() : r.handle(req, user);
        });
    }

    static void register(StubServer s) {
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, Object> log : s.table("bank_logs")) {
            log.putIfAbsent("created", now - n(log.get("ago")) * 86400);
        }
        // 咨询电话（不需要登录）
        s.route("/login/get", req -> StubServer.ok(m("phone", s.data.get("service_phone"))));
        // 学员已购项目中有题库的科目
        route(s, "/newtopic/t_first", (req, user) -> {
            List<Object> list = new ArrayList<>();
            for (Object pid : (List<?>) user.get("p_list")) {
                List<Object> subjects = new ArrayList<>();
                for (Map<String, Object> sub : s.where("subjects", "pid", pid)) {
                    if (!s.where("bank_chapters", "sid", sub.get("id")).isEmpty()) {
                        subjects.add(m("s_id", sub.get("id"), "s_name", sub.get("name"), "s_pid", pid));
                    }
                }
                Map<String, Object> p = s.first("projects", "id", pid);
                if (!subjects.isEmpty()) {
                    list.add(m("name", p.get("name"), "exam_at", p.get("exam_at"), "subject_list", subjects));
                }
            }
            return StubServer.ok(m("tproj_list", list));
        });
        // 科目的章节与题数
        route(s, "/newtopic/t_list", (req, user) -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : s.where("bank_chapters", "sid", req.p("sid"))) {
                list.add(m("sq_id", c.get("id"), "name", c.get("name"), "total", s.where("bank_questions", "chapter", c.get("id")).size()));
            }
            return StubServer.ok(list);
        });
        route(s, "/newtopic/h_study", (req, user) -> {
            long num = 0;
            long right = 0;
            Set<String> days = new HashSet<>();
            for (Map<String, Object> log : logs(s, user, req.p("sid"), 0)) {
                num += n(log.get("num"));
                right += n(log.get("right"));
                days.add(key(1, n(log.get("created"))));
            }
            return StubServer.ok(m("do_num", num, "right_rate", num == 0 ? 0 : right * 100 / num, "days", days.size()));
        });
        // 最近一次没做完的章节练习
        route(s, "/newtopic/t_do_continue", (req, user) -> {
            for (Map<String, Object> log : logs(s, user, req.p("sid"), 2)) {
                if (n(log.get("done")) == 0) {
                    String content = StubServer.GSON.toJson(m("tq_id", log.get("chapter"), "is_do", 0, "s_type", "[-1]", "t_dotype", 1, "type", 2));
                    return StubServer.ok(m("name", log.get("name"), "content", content));
                }
            }
            return StubServer.ok(null);
        });
        // 章节里的题型
        route(s, "/newtopic/t_s_typeReList", (req, user) -> {
            Map<Object, Object> types = new TreeMap<>();
            for (Map<String, Object> q : s.where("bank_questions", "chapter", req.p("tq_id"))) {
                types.put(n(q.get("type")), m("name", q.get("type_name"), "s_type_re", q.get("type")));
            }
            return StubServer.ok(new ArrayList<>(types.values()));
        });
        // 收藏：历年真题、模拟试题的题数，章节练习按章节
        route(s, "/newtopic/t_coll_list", (req, user) -> {
            int[] total = new int[4];
            Map<Object, Integer> byChapter = new LinkedHashMap<>();
            for (Map<String, Object> c : s.where("bank_colls", "user_id", user.get("id"))) {
                if (StubServer.same(c.get("sid"), req.p("sid"))) {
                    total[(int) n(c.get("source"))]++;
                    if (n(c.get("source")) == 2) {
                        byChapter.merge(n(c.get("chapter")), 1, Integer::sum);
                    }
                }
            }
            List<Object> sq = new ArrayList<>();
            byChapter.forEach((id, count) -> sq.add(m("sq_id", id, "name", s.first("bank_chapters", "id", id).get("name"), "total", count)));
            return StubServer.ok(m("o_total", total[1], "th_total", total[3], "sq_list", sq));
        });
        // 做题记录，新的在前，分页
        route(s, "/newtopic/t_tnlog_list", (req, user) -> {
            List<Map<String, Object>> logs = logs(s, user, req.p("sid"), req.i("type_id", 0));
            int pnum = req.i("pnum", 15);
            int from = Math.min(logs.size(), (req.i("page", 1) - 1) * pnum);
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> log : logs.subList(from, Math.min(logs.size(), from + pnum))) {
                page.add(m("id", log.get("id"), "type_id", log.get("type_id"), "name", log.get("name"),
                        "num", log.get("num"), "right", log.get("right"), "created", log.get("created")));
            }
            return StubServer.ok(m("total", logs.size(), "t_tnlog_list", page));
        });
        // 图表：b_at 到 e_at 间每日（1）、周（2）、月（3）做的题数
        route(s, "/newtopic/t_chart", (req, user) -> {
            Map<String, Long> sums = new TreeMap<>();
            long b = Long.parseLong(req.p("b_at"));
            long e = Long.parseLong(req.p("e_at"));
            for (Map<String, Object> log : logs(s, user, req.p("sid"), req.i("t_type", 0))) {
                long at = n(log.get("created"));
                if (at >= b && at <= e) {
                    sums.merge(key(req.i("data_type", 1), at), n(log.get("num")), Long::sum);
                }
            }
            List<Object> list = new ArrayList<>();
            sums.forEach((k, v) -> list.add(m("update_at", k, "num", v)));
            return StubServer.ok(list);
        });
        route(s, "/course/if_frame", (req, user) -> StubServer.ok(m("is_frame",
                !s.where("teachers", "user_id", user.get("id")).isEmpty()
                        && s.where("teacher_comments", "user_id", user.get("id")).isEmpty() ? 1 : 0)));
        route(s, "/blem/t_list", (req, user) -> {
            Map<String, Object> answer = StubServer.ok(null);
            answer.put("list", s.where("teachers", "user_id", user.get("id")));
            return answer;
        });
        // 评价老师：star 1 到 5，teac_phone 缺省为第一位老师
        route(s, "/course/comment", (req, user) -> {
            int star = req.i("star", 0);
            if (star < 1 || star > 5) {
                return StubServer.fail(1, "请选择评分");
            }
            Map<String, Object> teacher = null;
            for (Map<String, Object> t : s.where("teachers", "user_id", user.get("id"))) {
                if (teacher == null || t.get("teac_phone").equals(req.p("teac_phone"))) {
                    teacher = t;
                }
            }
            if (teacher == null) {
                return StubServer.fail(1, "没有可评价的老师");
            }
            s.table("teacher_comments").add(m("id", s.nextId("teacher_comments"), "user_id", user.get("id"),
                    "teac_phone", teacher.get("teac_phone"), "star", star, "content", req.p("content"), "created", System.currentTimeMillis() / 1000));
            return StubServer.ok(null);
        });
        s.route("/", req -> page(s, req));
    }

    /**
     * The question page SDoExActivity opens: the questions that its parameters select
     * (t_dotype 1 a chapter by s_type and is_do, 4 a practice record: its chapter, or the past papers
     * (chapter 0), 5 collected ones of the subject sid, source type, chapter tq_id or all), with the
     * buttons that call the app's bridge.
     */
    private static Object page(StubServer s, StubServer.Req req) {
        Map<String, Object> user = s.user(req);
        if (user == null) {
            return "<html><body>登录已失效，请重新登录</body></html>";
        }
        int dotype = req.i("t_dotype", 0);
        Object tq = req.p("tq_id");
        List<Map<String, Object>> questions = new ArrayList<>();
        if (dotype == 1) {
            String types = req.p("s_type") == null ? "" : req.p("s_type").replaceAll("[\\[\\] ]", "");
            Set<String> typeSet = new HashSet<>(List.of(types.split(",")));
            Set<Long> answered = new HashSet<>();
            for (Map<String, Object> a : s.where("bank_answers", "user_id", user.get("id"))) {
                answered.add(n(a.get("q_id")));
            }
            int isDo = req.i("is_do", 0);
            for (Map<String, Object> q : s.where("bank_questions", "chapter", tq)) {
                // is_do 0 不限，1 已做，2 未做
                if ((typeSet.contains("-1") || types.isEmpty() || typeSet.contains(String.valueOf(n(q.get("type")))))
                        && (isDo == 0 || isDo == 1 == answered.contains(n(q.get("id"))))) {
                    questions.add(q);
                }
            }
        } else if (dotype == 4) {
            Map<String, Object> log = s.first("bank_logs", "id", tq);
            if (log != null && StubServer.same(log.get("user_id"), user.get("id"))) {
                questions = s.where("bank_questions", "chapter", log.get("chapter"));
            }
        } else if (dotype == 5) {
            for (Map<String, Object> c : s.where("bank_colls", "user_id", user.get("id"))) {
                if (StubServer.same(c.get("sid"), req.p("sid")) && StubServer.same(c.get("source"), req.p("type"))
                        && (req.i("tq_id", 0) == 0 || StubServer.same(c.get("chapter"), tq))) {
                    questions.add(s.first("bank_questions", "id", c.get("q_id")));
                }
            }
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><script>"
                + "function send(n){jsInterface.nativeShare(JSON.stringify({name:n,type:0}))}"
                + "function getDataByAndroid(d){}window.onerror=function(){send('error')}</script></head><body>"
                + "<button onclick=\"send('back')\">返回</button><button onclick=\"send('askTeacher')\">问老师</button><ol>");
        // Each question is listed only by its type name and title, with no answer choices or way
        // to answer, so this page adds nothing to bank_answers or bank_logs. A real practice page
        // takes answers.
        for (Map<String, Object> q : questions) {
            html.append("<li>[").append(q.get("type_name")).append("] ").append(q.get("title")).append("</li>");
        }
        return html.append(questions.isEmpty() ? "</ol><p>暂无试题</p>" : "</ol>").append("</body></html>").toString();
    }

    /** A user's practice records in a subject (type 0 = all types), newest first. */
    private static List<Map<String, Object>> logs(StubServer s, Map<String, Object> user, Object sid, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> log : s.where("bank_logs", "user_id", user.get("id"))) {
            if (StubServer.same(log.get("sid"), sid) && (type == 0 || n(log.get("type_id")) == type)) {
                out.add(log);
            }
        }
        out.sort(Comparator.comparingLong(l -> -n(l.get("created"))));
        return out;
    }

    /** The chart key of a time: day "yyyy-MM-dd", week "yyyy-" + two-digit ISO week, month "yyyy-MM". */
    private static String key(int dataType, long seconds) {
        if (dataType == 2) {
            ZonedDateTime t = Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault());
            return String.format("%d-%02d", t.get(IsoFields.WEEK_BASED_YEAR), t.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        }
        return new SimpleDateFormat(dataType == 3 ? "yyyy-MM" : "yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private static long n(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString());
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
