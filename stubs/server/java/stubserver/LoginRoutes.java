// Part of the stub server, the stand-in for the app's own server (see StubServer).
package stubserver;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The login area's paths: SMS codes, phone check, login by password or code, registration and
 * password changes (forget_pass), the interest list and choice, the study-day record and the
 * agreement pages. Answers that carry only err and a message are built with StubServer.fail.
 */
final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(StubServer s) {
        // The SMS gateway stand-in keeps the code in s.sentCodes instead of sending it.
        s.route("/login/sms", req -> {
            String phone = req.p("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return StubServer.fail(1, "手机号格式不正确");
            }
            s.sentCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return StubServer.fail(0, "验证码已发送");
        });
        s.route("/loginnew/ck_phone", req ->
                StubServer.fail(0, s.first("users", "phone", req.p("phone")) != null ? "已存在" : "不存在"));
        // type 1: MD5 of the password; type 2: an SMS code.
        s.route("/loginnew/login", req -> {
            Map<String, Object> user = s.first("users", "phone", req.p("phone"));
            if (user == null) {
                return StubServer.fail(1, "该账号未注册，请先注册");
            }
            if (req.i("type", 1) == 2) {
                if (!codeOk(s, req.p("phone"), req.p("veri_code"))) {
                    return StubServer.fail(1, "验证码错误");
                }
            } else if (!String.valueOf(user.get("pass")).equalsIgnoreCase(req.p("pass"))) {
                return StubServer.fail(1, "账号或密码错误");
            }
            return StubServer.ok(StartRoutes.userData(s, user, s.login(user)));
        });
        // type 1: forgotten password (SMS code); 2: registration (SMS code, chosen project);
        // 3: change of password (old password).
        s.route("/loginnew/forget_pass", req -> {
            String phone = req.p("phone");
            String pass = req.p("pass");
            int type = req.i("type", 0);
            Map<String, Object> user = s.first("users", "phone", phone);
            if (pass == null || !pass.equalsIgnoreCase(req.p("pass1"))) {
                return StubServer.fail(1, "两次输入的密码不一致");
            }
            if (type == 3) {
                if (user == null || !String.valueOf(user.get("pass")).equalsIgnoreCase(req.p("old_pass"))) {
                    return StubServer.fail(1, "原密码错误");
                }
            } else if (type == 1 || type == 2) {
                if (type == 1 && user == null) {
                    return StubServer.fail(1, "该手机号未注册");
                }
                if (!codeOk(s, phone, req.p("code"))) {
                    return StubServer.fail(1, "验证码错误");
                }
            } else {
                return StubServer.fail(1, "参数错误");
            }
            if (type != 2) {
                user.put("pass", pass.toLowerCase());
                return StubServer.fail(0, "密码修改成功");
            }
            if (user != null) {
                return StubServer.fail(0, "该手机号已注册过了");
            }
            int pid = req.i("pid", 0);
            boolean chosen = s.first("projects", "id", pid) != null;
            user = new LinkedHashMap<>();
            user.put("id", s.nextId("users"));
            user.put("phone", phone);
            user.put("pass", pass.toLowerCase());
            user.put("nickname", "学员" + phone.substring(phone.length() - 4));
            user.put("avatar", "");
            user.put("is_stu", 2);
            user.put("count_order", 0);
            user.put("is_select", chosen ? 2 : 1);
            user.put("is_help", 2);
            user.put("fagliv", 2);
            user.put("like_pid", chosen ? String.valueOf(pid) : "");
            user.put("p_list", chosen ? new ArrayList<>(List.of(pid)) : new ArrayList<>());
            s.table("users").add(user);
            return StubServer.fail(0, "注册成功！请您通过该手机号码去登陆");
        });
        // Project categories, each with its projects.
        s.route("/loginnew/p_list", req -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> t : s.table("p_types")) {
                List<Map<String, Object>> pros = new ArrayList<>();
                for (Object pid : (List<?>) t.get("pids")) {
                    Map<String, Object> p = s.first("projects", "id", pid);
                    if (p != null) {
                        pros.add(Map.of("p_id", p.get("id"), "p_name", p.get("name")));
                    }
                }
                types.add(Map.of("p_id", t.get("id"), "p_name", t.get("name"), "pro_id_new_list", pros));
            }
            return StubServer.ok(types);
        });
        // like_pid: one project id or several, comma-joined.
        s.route("/person/up_like_pid", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Set<Integer> pids = new LinkedHashSet<>();
            for (String id : String.valueOf(req.p("like_pid")).split(",")) {
                Map<String, Object> p = s.first("projects", "id", id.trim());
                if (p != null) {
                    pids.add(((Number) p.get("id")).intValue());
                }
            }
            if (pids.isEmpty()) {
                return StubServer.fail(1, "请选择项目");
            }
            user.put("p_list", new ArrayList<>(pids));
            user.put("like_pid", String.join(",", pids.stream().map(String::valueOf).toList()));
            user.put("is_select", 2);
            return StubServer.ok(null);
        });
        // Records today as a study day; answers how many days in a row end today.
        s.route("/newclass/est_add", req -> {
            Map<String, Object> user = s.user(req);
            if (user == null) {
                return StubServer.badToken();
            }
            Set<String> days = new LinkedHashSet<>();
            for (Map<String, Object> row : s.where("study_days", "user_id", user.get("id"))) {
                days.add(String.valueOf(row.get("day")));
            }
            LocalDate day = LocalDate.now();
            if (days.add(day.toString())) {
                s.table("study_days").add(new LinkedHashMap<>(Map.of("user_id", user.get("id"), "day", day.toString())));
            }
            int count = 0;
            while (days.contains(day.toString())) {
                count++;
                day = day.minusDays(1);
            }
            return StubServer.ok(count);
        });
        for (String name : new String[]{"agreement", "privacy"}) {
            s.route("/h5/" + name, req -> {
                Map<String, Object> page = s.first("pages", "name", name);
                return "<html><head><meta charset=\"utf-8\"><title>" + page.get("title") + "</title></head><body><h3>"
                        + page.get("title") + "</h3><p>" + page.get("body") + "</p></body></html>";
            });
        }
    }

    /** True when code is the one last sent to phone; a matched code is used up. */
    private static boolean codeOk(StubServer s, String phone, String code) {
        return phone != null && code != null && s.sentCodes.remove(phone, code);
    }
}
