// Part of the stand-in server (see StubServer): the volunteer account of the volunteer module, area F:
// the phone check, forgotten password, the machine code, points for the daily check-in, the volunteer
// organisation (towns, stations, teams), the specialities and the Mine tab's order counts. Login,
// registration, member info and profile updates are the user centre's calls in MemberRoutes, which hand
// the volunteer part (the member's volunteer record in "volunteers") to the static methods here.
package com.briravio.stubserver;

import static com.briravio.stubserver.StubServer.pick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;

class VolunteerRoutes {
    private static final String MEMBER_APP = "/api/usercenter/member/app/";
    private static final String DEPT = "/api/usercenter/dept/";
    private final StubServer server;

    VolunteerRoutes(StubServer server) {
        this.server = server;
        server.load("volunteer.json");
        server.route(MEMBER_APP + "check/phone", req ->
                StubServer.ok(member(server, "phoneNumber", req.params.getString("phone")) != null));
        server.route(MEMBER_APP + "forgot/password", this::forgotPassword);
        server.route(MEMBER_APP + "update/machinecode", req -> {
            JSONObject m = member(server, "memberId", req.params.getString("memberId"));
            if (m == null) {
                return StubServer.fail("会员不存在");
            }
            JSONObject v = record(server, m.getString("memberId"), true);
            v.put("machineCode", req.params.getString("machineCode"));
            v.put("equipmentCode", req.params.getString("equipmentCode"));
            return StubServer.ok(null);
        });
        server.route(MEMBER_APP + "add/score", this::addScore);
        // Answered as a bare list, which the app reads as such.
        server.route(MEMBER_APP + "query/list/type", req -> {
            JSONArray out = new JSONArray();
            for (Object o : server.data.getJSONArray("dictionary")) {
                if (((JSONObject) o).getString("type").equals(req.params.getString("type"))) {
                    out.add(o);
                }
            }
            return out;
        });
        server.route(DEPT + "select", req -> StubServer.ok(children(0)));
        server.route(DEPT + "count/office", req -> {
            JSONArray towns = new JSONArray();
            for (Object o : children(0)) {
                for (Object area : ((JSONObject) o).getJSONArray("children")) {
                    for (Object t : ((JSONObject) area).getJSONArray("children")) {
                        JSONObject town = (JSONObject) t;
                        JSONObject office = new JSONObject(true);
                        office.put("dept_id", town.get("deptId"));
                        office.put("name", town.get("name"));
                        office.put("team_flag", town.get("teamFlag"));
                        office.put("count", town.getJSONArray("children").size());
                        towns.add(office);
                    }
                }
            }
            return StubServer.ok(towns);
        });
        server.route(DEPT + "query/team/info", req -> {
            JSONArray teams = new JSONArray();
            for (Object o : server.data.getJSONArray("volunteerDepts")) {
                JSONObject d = (JSONObject) o;
                JSONObject parent = dept(server, d.getIntValue("parentId"));
                if (d.getIntValue("teamFlag") == 1 && parent != null && parent.getIntValue("teamFlag") == 1) {
                    teams.add(pick(d, "deptId", "name"));
                }
            }
            return StubServer.ok(teams);
        });
        server.route("/api/mmall/order/getOrderCountApp", req -> {
            int noPay = 0;
            int noShipping = 0;
            JSONArray orders = server.data.getJSONArray("orders");
            for (Object o : orders == null ? new JSONArray() : orders) {
                JSONObject order = (JSONObject) o;
                if (req.params.getString("memberId").equals(order.getString("memberId"))) {
                    noPay += order.getIntValue("status") == 10 ? 1 : 0;
                    noShipping += order.getIntValue("status") == 20 ? 1 : 0;
                }
            }
            JSONObject counts = new JSONObject(true);
            counts.put("noPay", noPay);
            counts.put("noShipping", noShipping);
            return StubServer.ok(counts);
        });
    }

    /** The new password comes as base64 of "timestamp-password", as at login. */
    private JSONObject forgotPassword(StubServer.Req req) {
        String password = password(req.params.getString("password"));
        if (password == null) {
            return StubServer.fail("密码格式错误");
        }
        JSONObject m = member(server, "username", req.params.getString("username"));
        if (m == null) {
            return StubServer.fail("手机号用户信息不存在");
        }
        m.put("password", password);
        JSONObject answer = StubServer.ok(null);
        answer.put("message", "密码重置成功");
        return answer;
    }

    /** Points for the member by the score type's rule; a once-a-day type is refused a second time. */
    private JSONObject addScore(StubServer.Req req) {
        JSONObject m = member(server, "memberId", req.params.getString("memberId"));
        if (m == null) {
            return StubServer.fail("会员不存在");
        }
        String type = req.params.getString("type");
        JSONObject rule = server.data.getJSONObject("scoreTypes").getJSONObject(type);
        if (rule == null) {
            return StubServer.fail("积分类型不存在");
        }
        JSONObject v = record(server, m.getString("memberId"), true);
        String today = LocalDate.now().toString();
        if (rule.getBooleanValue("oncePerDay") && today.equals(v.getString("lastSign"))) {
            return StubServer.fail("今天已经签到过了");
        }
        v.put("lastSign", today);
        v.put("credit", v.getIntValue("credit") + rule.getIntValue("score"));
        JSONObject entry = new JSONObject(true);
        entry.put("memberId", m.getString("memberId"));
        entry.put("type", type);
        entry.put("name", rule.getString("name"));
        entry.put("score", rule.getIntValue("score"));
        entry.put("createTime", StubServer.now());
        server.data.getJSONArray("scoreRecords").add(entry);
        JSONObject answer = StubServer.ok(null);
        answer.put("message", "签到成功，积分+" + rule.getIntValue("score"));
        return answer;
    }

    /**
     * Adds the volunteer part to a member-info answer: the points, the service minutes in the member,
     * and the volunteer record (empty for a member who never registered as a volunteer).
     */
    static void info(StubServer server, JSONObject m, JSONObject data) {
        JSONObject v = record(server, m.getString("memberId"), false);
        JSONObject ext = new JSONObject(true);
        if (v != null) {
            ext.putAll(pick(v, "machineCode", "specialityuser", "deptId", "deptName", "villages", "conversion",
                    "fullName", "bornself"));
            JSONArray teams = new JSONArray();
            for (Object id : v.getJSONArray("teamIds")) {
                JSONObject team = dept(server, Integer.parseInt(id.toString()));
                if (team != null) {
                    teams.add(pick(team, "deptId", "name"));
                }
            }
            ext.put("teamList", teams);
        }
        data.put("credit", v == null ? 0 : v.getIntValue("credit"));
        data.getJSONObject("member").put("serverTime", v == null ? 0 : v.getIntValue("serverTime"));
        data.put("memberVolunteerExt", ext);
    }

    /** A registration in the volunteer group (groupId 7) keeps its volunteerExt as the new member's record. */
    static void registered(StubServer server, JSONObject m, JSONObject params) {
        JSONObject ext = params.getJSONObject("volunteerExt");
        if (params.getIntValue("groupId") != 7 || ext == null) {
            return;
        }
        JSONObject v = record(server, m.getString("memberId"), true);
        v.putAll(pick(ext, "fullName", "deptName", "villages", "conversion", "bornself", "specialityuser",
                "machineCode"));
        v.put("deptId", ext.getIntValue("deptId"));
        v.put("equipmentCode", ext.getString("equipmentId"));
        v.put("teamIds", ext.getJSONArray("teamIds") == null ? new JSONArray() : ext.getJSONArray("teamIds"));
        if (m.getString("alias") == null || m.getString("alias").isEmpty()) {
            m.put("alias", ext.getString("fullName"));
        }
    }

    /** A profile update's "ext": the member's station, teams or specialities. */
    static void update(StubServer server, JSONObject m, JSONObject ext) {
        if (ext == null) {
            return;
        }
        JSONObject v = record(server, m.getString("memberId"), true);
        if (ext.containsKey("deptId")) {
            v.put("deptId", ext.getIntValue("deptId"));
            v.put("deptName", ext.getString("deptName"));
        }
        if (ext.containsKey("teamIds")) {
            v.put("teamIds", ext.getJSONArray("teamIds"));
        }
        if (ext.containsKey("specialityuser")) {
            v.put("specialityuser", ext.getString("specialityuser"));
        }
    }

    /** The member's volunteer record, made empty on demand. */
    static JSONObject record(StubServer server, String memberId, boolean make) {
        JSONObject found = server.find("volunteers", "memberId", memberId);
        if (found != null || !make) {
            return found;
        }
        JSONObject v = new JSONObject(true);
        v.put("memberId", memberId);
        v.put("teamIds", new JSONArray());
        v.put("credit", 0);
        v.put("serverTime", 0);
        server.data.getJSONArray("volunteers").add(v);
        return v;
    }

    /** The organisation under the parent, each with its own children. */
    private JSONArray children(int parentId) {
        JSONArray out = new JSONArray();
        for (Object o : server.data.getJSONArray("volunteerDepts")) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("parentId") == parentId) {
                JSONObject node = new JSONObject(true);
                node.putAll(d);
                node.put("children", children(d.getIntValue("deptId")));
                out.add(node);
            }
        }
        return out;
    }

    private static JSONObject dept(StubServer server, int deptId) {
        return server.find("volunteerDepts", "deptId", deptId);
    }

    private static JSONObject member(StubServer server, String field, String value) {
        return server.find("members", field, value);
    }

    /** The password in "timestamp-password" sent as base64, or null when it is not in that form. */
    private static String password(String encoded) {
        try {
            String decoded = new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8);
            int dash = decoded.indexOf('-');
            return dash > 0 && decoded.substring(0, dash).matches("\\d+") ? decoded.substring(dash + 1) : null;
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
