// Part of the stand-in server (see StubServer): the start of the app, area A: the splash image,
// the version check, and the start and usage reports, which it records.
package com.briravio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class AppRoutes {
    private static final String MEMBER_APP = "/api/usercenter/member/app/";

    AppRoutes(StubServer server) {
        server.load("app.json");
        server.cms("id=kaijiguanggao", req -> {
            JSONObject splash = server.data.getJSONObject("splash");
            JSONObject fields = new JSONObject();
            fields.put("thumb", splash.getString("image") == null ? "" : server.file(splash.getString("image")));
            return StubServer.cmsOk(fields);
        });
        server.cms("f=version", req -> {
            JSONObject fields = new JSONObject();
            JSONArray content = new JSONArray();
            JSONObject version = (JSONObject) server.data.getJSONObject("version").clone();
            version.put("version_url", server.url() + version.getString("version_url"));
            content.add(version);
            fields.put("content", content);
            return StubServer.cmsOk(fields);
        });
        server.route(MEMBER_APP + "load_login_info", req -> record(server, "logins", req));
        server.route(MEMBER_APP + "load_read_duration", req -> record(server, "readDurations", req));
    }

    private static JSONObject record(StubServer server, String list, StubServer.Req req) {
        if (req.params.getString("equipmentId") == null) {
            return StubServer.fail("缺少设备号");
        }
        JSONArray records = server.data.getJSONArray(list);
        records.add(req.params);
        JSONObject answer = StubServer.ok(null);
        answer.put("message", "已记录第" + records.size() + "条");
        return answer;
    }
}
