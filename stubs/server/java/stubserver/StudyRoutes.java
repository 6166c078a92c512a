// Part of the stub server, the stand-in for the app's own server (see StubServer).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Course study: collections of lessons, listening records, forbidden lessons and handouts.
 * A lesson is a row of the course area's "lessons" (typ 1, in course_id) or the live area's
 * "lives" (typ 2, in live_s_id). Shared tables: "collections" (user_id, typ, lesson_id) and
 * "records" (a user's progress in a lesson: lecture_at, total_at in seconds, time). Own tables:
 * "orbits" (each listening session: dur seconds, lecture_at, time), "forbidden" (a course closed
 * from "from" to "to", with msg), "handouts" (of a course; each served as a PDF).
 */
final class StudyRoutes {
    private static final String FILES = "https://files.learning.example/handout/";

    private StudyRoutes() {
    }

    static void register(StubServer s) {
        s.route("/person/co_add", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            int typ = typ(s, req.p("s_id"), req.p("kc_id"));
            if (typ == 0) {
                return StubServer.fail(1, "课节不存在");
            }
            if (collection(s, user, req.p("s_id")).isEmpty()) {
                s.table("collections").add(m("id", s.nextId("collections"), "user_id", user.get("id"), "typ", typ,
                        "lesson_id", Integer.parseInt(req.p("s_id"))));
            }
            return StubServer.fail(0, "收藏成功");
        });
        // s_id may repeat (one per lesson); removing what is not there is no error. The list
        // screen names the path with a trailing slash.
        StubServer.Route del = req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            if (req.p("s_id") != null) {
                for (String id : req.p("s_id").split(",")) {
                    s.table("collections").removeAll(collection(s, user, id));
                }
            }
            return StubServer.fail(0, "已取消收藏");
        };
        s.route("/person/co_del", del);
        s.route("/person/co_del/", del);
        // the user's collected lessons of one course
        s.route("/person/co_list", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : s.where("collections", "user_id", user.get("id"))) {
                Map<String, Object> l = lesson(s, c.get("typ"), c.get("lesson_id"));
                if (l != null && StubServer.same(l.get("course_id"), req.p("course_id"))) {
                    Map<String, Object> r = record(s, user, c.get("typ"), c.get("lesson_id"));
                    list.add(m("coll_name", l.get("name"), "coll_sid", c.get("lesson_id"), "coll_url", l.get("video"),
                            "coll_lecture_at", r == null ? 0 : r.get("lecture_at"), "kc_id", l.get("course_id"), "type", c.get("typ")));
                }
            }
            return StubServer.ok(list);
        });
        // a listening session: the lesson's progress is kept, the session is added to the track
        s.route("/newclass/new_record", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            int typ = typ(s, req.p("cid"), req.p("sid"));
            if (typ == 0) {
                return StubServer.fail(1, "课节不存在");
            }
            int lessonId = Integer.parseInt(req.p("cid"));
            long now = System.currentTimeMillis() / 1000;
            Map<String, Object> r = record(s, user, typ, lessonId);
            if (r == null) {
                r = m("id", s.nextId("records"), "user_id", user.get("id"), "typ", typ, "lesson_id", lessonId,
                        "course_id", Integer.parseInt(req.p("sid")));
                s.table("records").add(r);
            }
            r.put("lecture_at", req.i("lecture_at", 0));
            r.put("total_at", req.i("total_at", 0));
            r.put("time", now);
            s.table("orbits").add(m("id", s.nextId("orbits"), "user_id", user.get("id"), "typ", typ, "lesson_id", lessonId,
                    "lecture_at", req.i("lecture_at", 0), "dur", req.i("dur", 0), "time", now));
            return StubServer.ok(null);
        });
        // the lessons the user listened to, latest first
        s.route("/newclass/record_list", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            return page(req, s.where("records", "user_id", user.get("id")), r -> {
                Map<String, Object> l = lesson(s, r.get("typ"), r.get("lesson_id"));
                Map<String, Object> row = cord(s, r, l);
                row.putAll(m("cord_id", r.get("id"), "cord_cc_id", r.get("lesson_id"), "cord_cid", r.get("lesson_id"),
                        "cord_sid", l.get("course_id"), "cord_s_id", l.get("course_id"), "cord_url", l.get("video"),
                        "cord_total_at", r.get("total_at")));
                return row;
            });
        });
        // the listening sessions, latest first
        s.route("/newclass/record_orbit", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            return page(req, s.where("orbits", "user_id", user.get("id")), o -> {
                Map<String, Object> row = cord(s, o, lesson(s, o.get("typ"), o.get("lesson_id")));
                row.put("cord_dur", o.get("dur"));
                return row;
            });
        });
        // may the user watch this course now: 2 not bought, 1 closed at this time
        s.route("/newclass/enable", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Object pid = project(s, req.p("s_id"));
            List<?> bought = user.get("p_list") instanceof List ? (List<?>) user.get("p_list") : List.of();
            if (pid == null || bought.stream().noneMatch(p -> StubServer.same(p, pid))) {
                return StubServer.fail(2, "您还没有购买这门课程");
            }
            long now = System.currentTimeMillis() / 1000;
            for (Map<String, Object> f : s.where("forbidden", "course_id", req.p("s_id"))) {
                if (num(f.get("from")) <= now && now < num(f.get("to"))) {
                    return StubServer.fail(1, (String) f.get("msg"));
                }
            }
            return StubServer.fail(0, "可以观看");
        });
        // the handouts of a course
        s.route("/newclass/new_handout", req -> {
            if (s.user(req) == null) {
                return StubServer.badToken();
            }
            return page(req, s.where("handouts", "course_id", req.p("sid")),
                    h -> m("name", h.get("name"), "url", FILES + num(h.get("id")) + ".pdf"));
        });
        for (Map<String, Object> h : s.table("handouts")) {
            s.route("/handout/" + num(h.get("id")) + ".pdf", req -> pdf("Handout " + num(h.get("id")) + " of course " + num(h.get("course_id"))));
        }
    }

    private interface Row {
        Map<String, Object> of(Map<String, Object> row);
    }

    /** One page (page from 1, count, 10 if none) of the rows, by "time" latest first. */
    private static Object page(StubServer.Req req, List<Map<String, Object>> rows, Row row) {
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> num(r.get("time"))).reversed());
        int count = req.i("count", 10);
        int from = Math.min(rows.size(), (req.i("page", 1) - 1) * count);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : rows.subList(from, Math.min(rows.size(), from + count))) {
            list.add(row.of(r));
        }
        return StubServer.ok(m("total", rows.size(), "list", list));
    }

    /** The fields a record and a session share, as the app's cord_* beans read them. */
    private static Map<String, Object> cord(StubServer s, Map<String, Object> r, Map<String, Object> l) {
        Map<String, Object> course = s.first("courses", "id", l.get("course_id"));
        Map<String, Object> project = s.first("projects", "id", project(s, l.get("course_id")));
        return m("cord_at", r.get("time"), "cord_name", l.get("name"), "cord_typ", r.get("typ"),
                "cord_years", course == null ? 0 : course.get("year"), "cord_lecture_at", r.get("lecture_at"),
                "kc_name", course == null ? "" : course.get("name"), "km_name", project == null ? "" : project.get("name"));
    }

    /** 1 if the id is a recorded lesson of the course, 2 if a live of it, else 0. */
    private static int typ(StubServer s, String lessonId, String courseId) {
        for (int typ = 1; typ <= 2; typ++) {
            Map<String, Object> l = lessonId == null ? null : lesson(s, typ, lessonId);
            if (l != null && StubServer.same(l.get("course_id"), courseId)) {
                return typ;
            }
        }
        return 0;
    }

    /** A lesson as name, video and course_id, or null. */
    private static Map<String, Object> lesson(StubServer s, Object typ, Object id) {
        if (StubServer.same(typ, 2)) {
            Map<String, Object> l = s.first("lives", "live_id", id);
            return l == null ? null : m("name", l.get("live_courseware"), "video", l.get("live_revideo_id"), "course_id", l.get("live_s_id"));
        }
        Map<String, Object> l = s.first("lessons", "id", id);
        return l == null ? null : m("name", l.get("name"), "video", l.get("video"), "course_id", l.get("course_id"));
    }

    /** The project of a course (through its subject, or its lives), or null. */
    private static Object project(StubServer s, Object courseId) {
        Map<String, Object> course = s.first("courses", "id", courseId);
        Map<String, Object> subject = course == null ? null : s.first("subjects", "id", course.get("subject_id"));
        if (subject != null) {
            return subject.get("pid");
        }
        Map<String, Object> live = s.first("lives", "live_s_id", courseId);
        return live == null ? null : live.get("pid");
    }

    private static List<Map<String, Object>> collection(StubServer s, Map<String, Object> user, Object lessonId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.where("collections", "user_id", user.get("id"))) {
            if (StubServer.same(c.get("lesson_id"), lessonId)) {
                out.add(c);
            }
        }
        return out;
    }

    private static Map<String, Object> record(StubServer s, Map<String, Object> user, Object typ, Object lessonId) {
        for (Map<String, Object> r : s.where("records", "user_id", user.get("id"))) {
            if (StubServer.same(r.get("typ"), typ) && StubServer.same(r.get("lesson_id"), lessonId)) {
                return r;
            }
        }
        return null;
    }

    /** A one-page PDF showing the text. */
    private static byte[] pdf(String text) {
        String stream = "BT /F1 24 Tf 72 720 Td (" + text + ") Tj ET";
        List<String> objects = Arrays.asList("<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static long num(Object o) {
        return o == null ? 0 : (long) Double.parseDouble(o.toString());
    }
}
