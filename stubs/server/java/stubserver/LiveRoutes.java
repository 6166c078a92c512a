// Part of the stub server, the stand-in for the app's own server (see StubServer).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The live tab's paths: live notices, playback by time and by course, open classes and their
 * look-back, and booking a live. Table "lives" holds live classes (kind "live") and open classes
 * (kind "open"); a row's "at" is its start in minutes from the server's start and "min" its length,
 * and its state follows from those and the time of the request; live_s_id is its course in the course
 * area's "courses". "live_orders" holds the bookings.
 */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(StubServer s) {
        long start = System.currentTimeMillis() / 1000;
        s.route("/newclass/live_not", req -> lives(s, req, start, "live", userProjects(s.user(req)), false));
        s.route("/newclass/playback", req -> lives(s, req, start, "live", userProjects(s.user(req)), true));
        s.route("/newclass/open_class", req -> lives(s, req, start, "open", req.p("pid"), false));
        s.route("/newclass/review", req -> lives(s, req, start, "open", req.p("pid"), true));
        s.route("/newclass/curr_back", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            String pids = userProjects(user);
            // 用户项目里的直播课（课程区的 courses，typ 2）按科目分组，课次数为已有回放的直播数
            Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> c : s.where("courses", "typ", 2)) {
                Map<String, Object> subject = s.first("subjects", "id", c.get("subject_id"));
                if (!in(subject.get("pid"), pids)) {
                    continue;
                }
                int count = 0;
                for (Map<String, Object> l : s.where("lives", "live_s_id", c.get("id"))) {
                    if (state(l, start) == 3) {
                        count++;
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cid", c.get("id"));
                item.put("kname", c.get("name"));
                item.put("teacher", c.get("teachers"));
                item.put("course_url", c.get("class_url"));
                item.put("s_year", c.get("year"));
                item.put("cscount", count);
                Map<String, Object> group = groups.computeIfAbsent(subject.get("name"), k -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("kname", k);
                    g.put("citems", new ArrayList<>());
                    return g;
                });
                ((List<Object>) group.get("citems")).add(item);
            }
            return StubServer.ok(new ArrayList<>(groups.values()));
        });
        s.route("/newclass/to_order", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            int id = req.i("id", 0);
            for (Map<String, Object> o : s.where("live_orders", "user_id", user.get("id"))) {
                if (StubServer.same(o.get("live_id"), id)) {
                    return StubServer.fail(1, "已预约");
                }
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", s.nextId("live_orders"));
            order.put("user_id", user.get("id"));
            order.put("live_id", id);
            s.table("live_orders").add(order);
            return StubServer.ok("");
        });
    }

    /** The user's projects as "1,2" (null without a user). */
    private static String userProjects(Map<String, Object> user) {
        if (user == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Object p : (List<?>) user.get("p_list")) {
            sb.append(sb.length() > 0 ? "," : "").append(((Number) p).intValue());
        }
        return sb.toString();
    }

    private static boolean in(Object pid, String pids) {
        for (String p : pids.split(",")) {
            if (StubServer.same(pid, p.trim())) {
                return true;
            }
        }
        return false;
    }

    /** 1 not started, 0 live now; after the end 3 with a replay id, else 2 (replay being made). */
    private static int state(Map<String, Object> l, long start) {
        long now = System.currentTimeMillis() / 1000;
        long lat = start + ((Number) l.get("at")).longValue() * 60;
        if (now < lat) {
            return 1;
        }
        if (now < lat + ((Number) l.get("min")).longValue() * 60) {
            return 0;
        }
        Object replay = l.get("live_revideo_id");
        return replay == null || "".equals(replay) ? 2 : 3;
    }

    /**
     * One page (page, count) of the lives of a kind in the given projects: those not ended, earliest
     * first, or the ended ones, latest first.
     */
    private static Object lives(StubServer s, StubServer.Req req, long start, String kind, String pids, boolean ended) {
        if (s.user(req) == null) {
            return StubServer.badToken();
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : s.where("lives", "kind", kind)) {
            int state = state(l, start);
            if (pids != null && in(l.get("pid"), pids) && (state >= 2) == ended) {
                Map<String, Object> row = new LinkedHashMap<>(l);
                long lat = start + ((Number) l.get("at")).longValue() * 60;
                row.put("live_lat", lat);
                row.put("live_eat", lat + ((Number) l.get("min")).longValue() * 60);
                row.put("live_duration", ((Number) l.get("min")).longValue() * 60);
                row.put("live_states", state);
                out.add(row);
            }
        }
        Comparator<Map<String, Object>> byStart = Comparator.comparingLong(r -> (Long) r.get("live_lat"));
        out.sort(ended ? byStart.reversed() : byStart);
        int count = req.i("count", 10);
        int from = Math.min(out.size(), (req.i("page", 1) - 1) * count);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", out.subList(from, Math.min(out.size(), from + count)));
        return StubServer.ok(data);
    }
}
