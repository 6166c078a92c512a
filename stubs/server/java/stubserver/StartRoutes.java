// Part of the stub server, the stand-in for the app's own server (see StubServer).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths that the app's start calls: the update check and the student's info.
 */
final class StartRoutes {
    private StartRoutes() {
    }

    static void register(StubServer s) {
        // The newest version: its text (info), number, name and download address; info "" offers no update.
        s.route("/ver/android", req -> {
            Map<String, Object> latest = null;
            for (Map<String, Object> v : s.table("versions")) {
                if (latest == null || ((Number) v.get("version_code")).intValue() > ((Number) latest.get("version_code")).intValue()) {
                    latest = v;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("error_code", 0);
            answer.put("info", "");
            if (latest != null) {
                answer.putAll(latest);
                answer.remove("id");
            }
            return answer;
        });
        s.route("/person/stu_info", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            if (req.p("info") != null) {
                user.put("info", req.p("info"));
            }
            return StubServer.ok(userData(s, user, null));
        });
    }

    /** The user as SLoginBean.DataBean reads it; token is set on login. */
    static Map<String, Object> userData(StubServer s, Map<String, Object> user, String token) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", token);
        for (String k : new String[]{"is_stu", "is_help", "is_select", "fagliv", "count_order", "like_pid"}) {
            d.put(k, user.get(k));
        }
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("stu_id", user.get("id"));
        u.put("stu_phone", user.get("phone"));
        d.put("user", u);
        List<Map<String, Object>> pList = new ArrayList<>();
        Object ids = user.get("p_list");
        if (ids instanceof List) {
            for (Object pid : (List<?>) ids) {
                Map<String, Object> p = s.first("projects", "id", pid);
                if (p != null) {
                    pList.add(p);
                }
            }
        }
        d.put("p_list", pList);
        // Agreements the user still has to sign (the course area's "agreements" table).
        List<Map<String, Object>> agree = new ArrayList<>();
        for (Map<String, Object> a : s.where("agreements", "user_id", user.get("id"))) {
            if (!Boolean.TRUE.equals(a.get("signed"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("agr_id", a.get("id"));
                row.put("agr_cou", a.get("agr_cou"));
                row.put("bill_no", a.get("bill_no"));
                row.put("type", a.get("type"));
                agree.add(row);
            }
        }
        d.put("agree_id_app_list", agree);
        return d;
    }
}
