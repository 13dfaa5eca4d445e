// Part of the stand-in server (see StubServer): the app member's account, area D: phone check,
// registration, login (the password comes as base64 of "timestamp-password"), binding a WeChat or
// QQ open id to a phone, member info, profile and password updates, the party-member application,
// the organisation tree, and picture upload.
package com.briravio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class MemberRoutes {
    private static final String MEMBER_APP = "/api/usercenter/member/app/";
    private static final String MEMBER_LOGIN = "/api/usercenter/memberLogin/";
    private final StubServer server;

    MemberRoutes(StubServer server) {
        this.server = server;
        server.load("member.json");
        server.route(MEMBER_APP + "check/v2/phone", req -> {
            JSONObject data = new JSONObject();
            data.put("normal", member("phoneNumber", req.params.getString("phone")) != null);
            return StubServer.ok(data);
        });
        server.route(MEMBER_APP + "regist", req -> {
            JSONObject m = register(req.params, req.params.getString("alias"), "");
            if (m != null) VolunteerRoutes.registered(server, m, req.params); // a volunteer's registration
            return m == null ? StubServer.fail("手机号已经注册") : StubServer.ok(view(m));
        });
        server.route(MEMBER_APP + "login", this::login);
        server.route(MEMBER_APP + "updateInfo", this::updateInfo);
        server.route(MEMBER_APP + "apply_party_member", this::applyPartyMember);
        server.route(MEMBER_LOGIN + "addOpenId", req -> {
            JSONObject m = member("phoneNumber", req.params.getString("phoneNumber"));
            if (m == null) {
                return StubServer.fail("没有该账号信息");
            }
            String refused = bind(m, req.params);
            return refused != null ? StubServer.fail(refused) : StubServer.ok(view(m));
        });
        server.route(MEMBER_LOGIN + "addOpenIdNo", req -> {
            if (boundTo(req.params.getString("openId")) != null) {
                return StubServer.fail("该账号已绑定其他手机号");
            }
            JSONObject m = register(req.params, req.params.getString("alias"), req.params.getString("avatar"));
            if (m == null) {
                return StubServer.fail("手机号已经注册");
            }
            bind(m, req.params);
            return StubServer.ok(view(m));
        });
        server.route("/api/usercenter/dept/query_tree_page", req ->
                StubServer.ok(children(0, req.intParam("type", 0))));
        server.route("/api/media/upload/picupload", req -> {
            if (req.file == null || req.file.length == 0) {
                return StubServer.fail("请选择上传的文件");
            }
            JSONObject answer = StubServer.ok(server.store(req.fileName, req.file));
            answer.put("message", "上传成功");
            return answer;
        });
        // Member info is asked for at info/<memberId>.
        server.route(MEMBER_APP + "info/", req -> {
            JSONObject m = member("memberId", req.tail());
            if (m == null) {
                return StubServer.fail("会员不存在");
            }
            JSONObject data = new JSONObject();
            data.put("member", view(m));
            VolunteerRoutes.info(server, m, data); // the volunteer module reads its part too
            return StubServer.ok(data);
        });
    }

    private JSONObject login(StubServer.Req req) {
        String password;
        try {
            String decoded = new String(Base64.getDecoder().decode(req.params.getString("password")), StandardCharsets.UTF_8);
            int dash = decoded.indexOf('-');
            if (dash <= 0 || !decoded.substring(0, dash).matches("\\d+")) {
                return StubServer.fail("密码格式错误");
            }
            password = decoded.substring(dash + 1);
        } catch (IllegalArgumentException | NullPointerException e) {
            return StubServer.fail("密码格式错误");
        }
        JSONObject m = member("username", req.params.getString("username"));
        if (m == null || !password.equals(m.getString("password"))) {
            return StubServer.fail("用户名或密码错误");
        }
        return StubServer.ok(view(m));
    }

    private JSONObject updateInfo(StubServer.Req req) {
        JSONObject m = member("memberId", req.params.getString("memberId"));
        if (m == null) {
            return StubServer.fail("未登录会员不能执行此操作");
        }
        JSONObject p = req.params;
        if (p.containsKey("newPass")) {
            if (!m.getString("password").equals(p.getString("oldPass"))) {
                return StubServer.fail("原密码错误");
            }
            m.put("password", p.getString("newPass"));
        }
        VolunteerRoutes.update(server, m, p.getJSONObject("ext")); // a volunteer's station, teams, specialities
        for (String field : new String[]{"alias", "avatar", "gender"}) {
            if (p.containsKey(field)) {
                m.put(field, p.get(field));
            }
        }
        JSONObject answer = StubServer.ok(null);
        answer.put("message", "修改成功");
        return answer;
    }

    private JSONObject applyPartyMember(StubServer.Req req) {
        JSONObject p = req.params;
        if (member("memberId", p.getString("memberId")) == null) {
            return StubServer.fail("未登录会员不能执行此操作");
        }
        JSONObject dept = null;
        for (Object d : server.data.getJSONArray("depts")) {
            if (((JSONObject) d).getIntValue("deptId") == p.getIntValue("deptId")) {
                dept = (JSONObject) d;
            }
        }
        if (dept == null) {
            return StubServer.fail("请选择党组织");
        }
        JSONArray applications = server.data.getJSONArray("partyApplications");
        for (Object a : applications) {
            if (p.getString("memberId").equals(((JSONObject) a).getString("memberId"))) {
                return StubServer.fail("您已提交过申请，请等待审核");
            }
        }
        JSONObject application = new JSONObject(true);
        for (String field : new String[]{"memberId", "actualName", "idCard", "joinPartyTime", "deptId"}) {
            application.put(field, p.get(field));
        }
        application.put("deptName", dept.getString("name"));
        application.put("status", "待审核");
        applications.add(application);
        JSONObject answer = StubServer.ok(null);
        answer.put("message", "申请已提交，请等待审核");
        return answer;
    }

    /** The organisations of the type under the parent, each with its own children. */
    private JSONArray children(int parentId, int type) {
        JSONArray out = new JSONArray();
        for (Object o : server.data.getJSONArray("depts")) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("parentId") == parentId && d.getIntValue("type") == type) {
                JSONObject node = new JSONObject(true);
                node.putAll(d);
                node.put("children", children(d.getIntValue("deptId"), type));
                out.add(node);
            }
        }
        return out;
    }

    /** A new member from the registration fields, or null when the phone is taken. */
    private JSONObject register(JSONObject p, String alias, String avatar) {
        String phone = p.getString("phoneNumber");
        if (phone == null || member("phoneNumber", phone) != null) {
            return null;
        }
        JSONArray members = server.data.getJSONArray("members");
        int id = 1000;
        for (Object o : members) {
            id = Math.max(id, ((JSONObject) o).getIntValue("memberId"));
        }
        JSONObject m = new JSONObject(true);
        m.put("memberId", String.valueOf(id + 1));
        m.put("username", phone);
        m.put("phoneNumber", phone);
        m.put("password", p.getString("password"));
        m.put("alias", alias);
        m.put("avatar", avatar == null ? "" : avatar);
        m.put("gender", 2);
        m.put("groupId", p.getIntValue("groupId"));
        m.put("openIds", new JSONArray());
        members.add(m);
        return m;
    }

    /** Binds the open id to the member; the reason when it is refused. */
    private String bind(JSONObject m, JSONObject p) {
        String openId = p.getString("openId");
        if (openId == null || openId.isEmpty()) {
            return "缺少第三方账号";
        }
        JSONObject owner = boundTo(openId);
        if (owner != null && owner != m) {
            return "该账号已绑定其他手机号";
        }
        if (owner == null) {
            JSONObject binding = new JSONObject(true);
            binding.put("openId", openId);
            binding.put("loginType", p.getString("loginType"));
            m.getJSONArray("openIds").add(binding);
        }
        return null;
    }

    private JSONObject boundTo(String openId) {
        for (Object o : server.data.getJSONArray("members")) {
            for (Object b : ((JSONObject) o).getJSONArray("openIds")) {
                if (((JSONObject) b).getString("openId").equals(openId)) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    private JSONObject member(String field, String value) {
        return server.find("members", field, value);
    }

    /** The member as the app reads it: no password, the avatar as a URL. */
    private JSONObject view(JSONObject m) {
        JSONObject v = new JSONObject(true);
        for (String field : new String[]{"memberId", "username", "phoneNumber", "alias", "gender"}) {
            v.put(field, m.get(field));
        }
        String avatar = m.getString("avatar");
        v.put("avatar", avatar == null || avatar.isEmpty() || avatar.startsWith("http") ? avatar : server.file(avatar));
        return v;
    }
}
