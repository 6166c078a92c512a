// Part of the stub server, the stand-in for the app's own server (see StubServer).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mine tab's paths: the student's info and edits, uploads, account cancellation, feedback,
 * messages, addresses and online questions. Tables: "feedbacks", "msg_types", "messages" (read),
 * "addresses" (is_default 1 or 2), "questions" (answer, seen, floors = follow-ups) and "uploads"
 * (the bytes of uploaded files, kept in memory).
 */
final class MineRoutes {
    private static final String[] ADDRESS = {"name", "phone", "pro_name", "city_name", "area_name", "detail"};

    private MineRoutes() {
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
        route(s, "/blem/u_list", (req, user) -> {
            Map<String, Object> answer = StubServer.ok(null);
            answer.put("list", List.of(m("stu_name", user.get("nickname"), "stu_phone", user.get("phone"),
                    "stu_email", user.get("email"), "stu_file", user.get("avatar"))));
            return answer;
        });
        // news: answered questions not yet seen in the list; no_read_msg: unread messages
        route(s, "/blem/qstatus", (req, user) -> {
            int news = 0;
            for (Map<String, Object> q : s.where("questions", "user_id", user.get("id"))) {
                news += StubServer.blank(q.get("answer")) || Boolean.TRUE.equals(q.get("seen")) ? 0 : 1;
            }
            return StubServer.ok(m("news", news, "no_read_msg", unread(s, user, null)));
        });
        route(s, "/blem/u_set", (req, user) -> {
            if (req.p("stu_name") != null) {
                user.put("nickname", req.p("stu_name"));
            }
            if (req.p("stu_file") != null) {
                user.put("avatar", req.p("stu_file"));
            }
            return done("修改成功");
        });
        // The file's address without http://, as the app's readers expect; GET /upload/img serves it back.
        s.route("/upload/file", req -> {
            int id = s.nextId("uploads");
            s.table("uploads").add(m("id", id, "bytes", req.files.values().iterator().next()));
            Map<String, Object> answer = done("上传成功");
            answer.put("data", req.header("Host") + "/upload/img?id=" + id);
            return answer;
        });
        s.route("/upload/img", req -> {
            Map<String, Object> file = s.first("uploads", "id", req.p("id"));
            return file == null ? StubServer.fail(404, "文件不存在") : file.get("bytes");
        });
        route(s, "/person/cancellation", (req, user) -> {
            s.table("users").remove(user);
            s.tokens.values().removeIf(id -> StubServer.same(id, user.get("id")));
            return done("账号已注销");
        });
        route(s, "/person/f_add", (req, user) -> {
            s.table("feedbacks").add(m("id", s.nextId("feedbacks"), "user_id", user.get("id"), "content", req.p("content"),
                    "img", req.p("img"), "reply", "", "add_time", now()));
            return done("提交成功");
        });
        route(s, "/person/f_list", (req, user) -> StubServer.ok(newest(s.where("feedbacks", "user_id", user.get("id")))));
        route(s, "/person/msg_type", (req, user) -> {
            List<Object> types = new ArrayList<>();
            for (Map<String, Object> t : s.table("msg_types")) {
                types.add(m("type", t.get("type"), "name", t.get("name"), "no_read", unread(s, user, t.get("type"))));
            }
            return StubServer.ok(types);
        });
        // A type's messages, newest first; reading them marks them read.
        route(s, "/person/msg_list", (req, user) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> msg : s.where("messages", "user_id", user.get("id"))) {
                if (StubServer.same(msg.get("type"), req.p("type"))) {
                    list.add(new LinkedHashMap<>(msg));
                    msg.put("read", true);
                }
            }
            return StubServer.ok(newest(list));
        });
        // The default address first.
        route(s, "/person/my_address", (req, user) -> {
            List<Map<String, Object>> list = newest(s.where("addresses", "user_id", user.get("id")));
            list.sort(Comparator.comparing(a -> !StubServer.same(a.get("is_default"), 1)));
            return StubServer.ok(list);
        });
        route(s, "/person/add_address", (req, user) -> saveAddress(s, req, user, null));
        route(s, "/person/update_address", (req, user) -> {
            Map<String, Object> address = own(s, "addresses", req.p("id"), user);
            return address == null ? StubServer.fail(1, "地址不存在") : saveAddress(s, req, user, address);
        });
        route(s, "/person/del_address", (req, user) -> {
            Map<String, Object> address = own(s, "addresses", req.p("id"), user);
            if (address == null) {
                return StubServer.fail(1, "地址不存在");
            }
            s.table("addresses").remove(address);
            return done("删除成功");
        });
        // The projects one can ask about (no login needed).
        s.route("/login/p_list", req -> StubServer.ok(s.table("projects")));
        route(s, "/blem/qsubmit", (req, user) -> {
            s.table("questions").add(m("id", s.nextId("questions"), "user_id", user.get("id"), "pid", Integer.parseInt(req.p("pid")),
                    "content", req.p("content"), "img", req.p("img"), "answer", "",
                    "seen", true, "add_time", now(), "floors", new ArrayList<>()));
            return done("提交成功");
        });
        // The student's questions, newest first, with the project's name; listing them marks the answers seen.
        route(s, "/blem/qlist", (req, user) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : newest(s.where("questions", "user_id", user.get("id")))) {
                Map<String, Object> item = new LinkedHashMap<>(q);
                item.put("pname", s.first("projects", "id", q.get("pid")).get("name"));
                list.add(item);
                q.put("seen", true);
            }
            return StubServer.ok(list);
        });
        route(s, "/blem/qagain", (req, user) -> {
            Map<String, Object> q = own(s, "questions", req.p("qid"), user);
            if (q == null) {
                return StubServer.fail(1, "问题不存在");
            }
            @SuppressWarnings("unchecked")
            List<Object> floors = (List<Object>) q.get("floors");
            floors.add(m("content", req.p("content"), "answer", ""));
            return done("追问成功");
        });
    }

    /** Adds (address null) or updates an address; a new default one makes the others not default. */
    private static Object saveAddress(StubServer s, StubServer.Req req, Map<String, Object> user, Map<String, Object> address) {
        int isDefault = req.i("is_default", 2);
        if (isDefault == 1) {
            s.where("addresses", "user_id", user.get("id")).forEach(a -> a.put("is_default", 2));
        }
        if (address == null) {
            address = m("id", s.nextId("addresses"), "user_id", user.get("id"));
            s.table("addresses").add(address);
        }
        for (String k : ADDRESS) {
            address.put(k, req.p(k));
        }
        address.put("is_default", isDefault);
        return done("保存成功");
    }

    private static int unread(StubServer s, Map<String, Object> user, Object type) {
        int n = 0;
        for (Map<String, Object> msg : s.where("messages", "user_id", user.get("id"))) {
            n += Boolean.TRUE.equals(msg.get("read")) || type != null && !StubServer.same(type, msg.get("type")) ? 0 : 1;
        }
        return n;
    }

    /** The row of a table with this id if it belongs to the user. */
    private static Map<String, Object> own(StubServer s, String table, Object id, Map<String, Object> user) {
        Map<String, Object> row = s.first(table, "id", id);
        return row != null && StubServer.same(row.get("user_id"), user.get("id")) ? row : null;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingDouble(r -> -((Number) r.get("id")).doubleValue()));
        return rows;
    }

    private static Map<String, Object> done(String msg) {
        Map<String, Object> answer = StubServer.ok(null);
        answer.put("msg", msg);
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }
}
