// Part of the stand-in server (see StubServer): the activity service of the volunteer module, areas
// H, I and J: the member's activity list and an activity's detail, the sign info, sign-in/sign-out
// and arrival punch (kept with place and live photo, inside the activity's range), missed-punch
// requests, recruitment (list, sign-up and its status), the service types with their remaining
// places, service requests (save, all, mine, one, urge) and the volunteer-hours records, which a
// sign-out adds to (and to the volunteer's total minutes in "volunteers", when there is one).
package com.briravio.stubserver;

import static com.briravio.stubserver.StubServer.now;
import static com.briravio.stubserver.StubServer.pick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ActivityRoutes {
    private static final String MEMBER_APP = "/api/usercenter/member/app/";
    private static final String ACTIVITY = "/api/activity/";
    private static final String ORDER = "/api/activity/peopleOrder/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] DETAIL = {"id", "activityName", "contactPeopleName", "contactPhone", "place",
            "introduction", "startTime", "endTime", "punchStartTime", "punchEndTime", "isPunch", "longitude",
            "latitude", "signInRange"};
    private final StubServer server;

    ActivityRoutes(StubServer server) {
        this.server = server;
        server.load("activity.json");
        server.route(ACTIVITY + "query/app/list", this::memberActivities);
        // An activity's detail is asked for at query/info/<id>.
        server.route(ACTIVITY + "query/info/", req -> {
            JSONObject a = activity(Integer.parseInt(req.tail()));
            if (a == null) {
                return StubServer.fail("活动不存在");
            }
            JSONObject data = pick(a, DETAIL);
            data.put("status", status(a));
            return StubServer.ok(data);
        });
        server.route(MEMBER_APP + "query/sign/info", req -> {
            JSONObject a = activity(req.intParam("activityId", 0));
            if (a == null) {
                return StubServer.fail("活动不存在");
            }
            return StubServer.ok(signInfo(req.params.getString("memberId"), a.getIntValue("id")));
        });
        server.route(MEMBER_APP + "add/sign", req -> sign(req.params, true));
        server.route(MEMBER_APP + "add/punch", req -> sign(req.params, false));
        server.route(ACTIVITY + "query/regist/page", this::recruitments);
        server.route(ACTIVITY + "add/regist/activity", this::join);
        server.route(ACTIVITY + "query/regist/info", req -> {
            JSONObject r = registration(req.params.getString("userId"), req.intParam("activityId", 0));
            JSONObject data = new JSONObject(true);
            data.put("isSignUp", r != null);
            data.put("createTime", r == null ? "" : r.getString("createTime"));
            return StubServer.ok(data);
        });
        server.route("/api/usercenter/type/query/list", req -> {
            JSONArray types = new JSONArray();
            for (Object o : server.data.getJSONArray("serviceTypes")) {
                types.add(pick((JSONObject) o, "id", "serviceName"));
            }
            return StubServer.ok(types);
        });
        server.route(ORDER + "getServerTypeCountOther", req -> {
            JSONObject type = serviceType(req.intParam("id", 0));
            if (type == null) {
                return StubServer.fail("服务类型不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("count", String.valueOf(remaining(type)));
            return StubServer.ok(data);
        });
        server.route(ORDER + "savePeopleOrder", this::saveOrder);
        server.route(ORDER + "peopleOrderPageAPP", req -> StubServer.ok(orderPage(null, req)));
        server.route(ORDER + "peopleOrderByMine", req -> {
            String peopleId = req.params.getString("peopleId");
            if (peopleId == null || peopleId.isEmpty()) {
                return StubServer.fail("请先登录");
            }
            return StubServer.ok(orderPage(peopleId, req));
        });
        server.route(ACTIVITY + "find/time/info", req -> {
            String memberId = req.params.getString("memberId");
            if (memberId == null || memberId.isEmpty()) {
                return StubServer.fail("请先登录");
            }
            List<JSONObject> mine = new ArrayList<>();
            for (Object o : server.data.getJSONArray("timeRecords")) {
                if (memberId.equals(((JSONObject) o).getString("memberId"))) {
                    mine.add(pick((JSONObject) o, "activityName", "serverTime", "updateTime"));
                }
            }
            mine.sort(Comparator.comparing((JSONObject r) -> r.getString("updateTime")).reversed());
            JSONObject page = StubServer.page(new JSONArray(new ArrayList<>(mine)), req.intParam("page", 1),
                    req.intParam("rows", 10));
            return StubServer.ok(page.getJSONArray("items"));
        });
        orderRoutes();
    }

    /** The activities the member signed up for, newest update first, with the member's sign flags. */
    private JSONObject memberActivities(StubServer.Req req) {
        String memberId = req.params.getString("id");
        List<JSONObject> items = new ArrayList<>();
        for (Object o : server.data.getJSONArray("activities")) {
            JSONObject a = (JSONObject) o;
            if (registration(memberId, a.getIntValue("id")) != null) {
                JSONObject item = pick(a, DETAIL);
                item.put("status", status(a));
                item.put("updateTime", a.getString("updateTime"));
                item.putAll(flags(signInfo(memberId, a.getIntValue("id"))));
                items.add(item);
            }
        }
        Comparator<JSONObject> byUpdate = Comparator.comparing(i -> i.getString("updateTime"));
        items.sort("false".equals(req.params.getString("desc")) ? byUpdate : byUpdate.reversed());
        return StubServer.ok(StubServer.page(new JSONArray(new ArrayList<>(items)), req.intParam("page", 1),
                req.intParam("rows", 10)));
    }

    /** {signIn, signDown, signs}: the member's sign-in (status 0) and sign-out (status 1) records. */
    private JSONObject signInfo(String memberId, int activityId) {
        JSONArray signs = new JSONArray();
        for (Object o : server.data.getJSONArray("signs")) {
            JSONObject s = (JSONObject) o;
            if (s.getIntValue("activityId") == activityId && s.getString("memberId").equals(memberId)) {
                JSONObject view = pick(s, "status", "punchFlag", "placeName", "longitude", "latitude", "signTime");
                String pic = s.getString("livePic");
                view.put("livePic", pic == null || pic.isEmpty() || pic.startsWith("http") ? pic : server.file(pic));
                signs.add(view);
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("signIn", find(signs, 0) != null);
        info.put("signDown", find(signs, 1) != null);
        info.put("signs", signs);
        return info;
    }

    private static JSONObject flags(JSONObject signInfo) {
        JSONObject f = new JSONObject(true);
        f.put("signIn", signInfo.get("signIn"));
        f.put("signDown", signInfo.get("signDown"));
        return f;
    }

    /**
     * A sign-in (status 0, also the arrival punch, which sends no status) or sign-out (status 1).
     * A live punch (add/sign) needs the live photo and a place within the activity's range, and for
     * an activity with a punch period it must come before its end; a missed-punch request
     * (add/punch) only comes after that end, and counts at the period's start or end.
     */
    private JSONObject sign(JSONObject p, boolean live) {
        String memberId = p.getString("memberId");
        if (memberId == null || memberId.isEmpty()) {
            return StubServer.fail("请先登录");
        }
        JSONObject a = activity(p.getIntValue("activityId"));
        if (a == null) {
            return StubServer.fail("活动不存在");
        }
        if (registration(memberId, a.getIntValue("id")) == null) {
            return StubServer.fail("您未报名该活动");
        }
        int status = p.getIntValue("status");
        JSONArray signs = signInfo(memberId, a.getIntValue("id")).getJSONArray("signs");
        if (find(signs, status) != null) {
            return StubServer.fail(status == 0 ? "您已签到" : "您已签退");
        }
        if (status == 1 && find(signs, 0) == null) {
            return StubServer.fail("请先签到");
        }
        boolean punchPeriod = a.getIntValue("isPunch") == 1;
        boolean periodOver = punchPeriod && now().compareTo(a.getString("punchEndTime")) > 0;
        String signTime;
        if (live) {
            if (periodOver) {
                return StubServer.fail("打卡时间已过，请申请补卡");
            }
            if (p.getString("livePic") == null || p.getString("livePic").isEmpty()) {
                return StubServer.fail("请上传现场照片");
            }
            double metres = distance(p.getDoubleValue("longitude"), p.getDoubleValue("latitude"),
                    a.getDoubleValue("longitude"), a.getDoubleValue("latitude"));
            if (metres > a.getIntValue("signInRange")) {
                return StubServer.fail("不在活动打卡范围内");
            }
            signTime = now();
        } else {
            if (!periodOver) {
                return StubServer.fail("打卡时间未结束，请直接打卡");
            }
            signTime = a.getString(status == 0 ? "punchStartTime" : "punchEndTime");
        }
        JSONObject s = new JSONObject(true);
        s.put("memberId", memberId);
        s.put("activityId", a.getIntValue("id"));
        s.put("status", status);
        s.put("punchFlag", live ? 1 : 0);
        s.put("longitude", live ? p.getString("longitude") : "");
        s.put("latitude", live ? p.getString("latitude") : "");
        s.put("livePic", live ? p.getString("livePic") : "");
        s.put("placeName", live ? p.getString("placeName") : "");
        s.put("remark", live ? "" : p.getString("remark"));
        s.put("signTime", signTime);
        server.data.getJSONArray("signs").add(s);
        if (status == 1) {
            addHours(memberId, a, find(signs, 0).getString("signTime"), signTime);
        }
        JSONObject answer = StubServer.ok(null);
        answer.put("message", live ? (status == 0 ? "签到成功" : "签退成功") : "补卡成功");
        return answer;
    }

    /** The minutes from sign-in to sign-out, kept as a record and added to the volunteer's total. */
    private void addHours(String memberId, JSONObject a, String from, String to) {
        long minutes = Duration.between(LocalDateTime.parse(from, TIME), LocalDateTime.parse(to, TIME)).toMinutes();
        JSONObject r = new JSONObject(true);
        r.put("memberId", memberId);
        r.put("activityName", a.getString("activityName"));
        r.put("serverTime", String.valueOf(minutes));
        r.put("updateTime", now());
        server.data.getJSONArray("timeRecords").add(r);
        JSONArray volunteers = server.data.getJSONArray("volunteers");
        for (Object o : volunteers == null ? new JSONArray() : volunteers) {
            JSONObject v = (JSONObject) o;
            if (memberId.equals(v.getString("memberId"))) {
                v.put("serverTime", v.getLongValue("serverTime") + minutes);
            }
        }
    }

    /** Recruiting activities by type (0 all, 1 still recruiting, 2 stopped), with the user's sign-up. */
    private JSONObject recruitments(StubServer.Req req) {
        String userId = req.params.getString("userId");
        int type = req.intParam("type", 0);
        JSONArray items = new JSONArray();
        for (Object o : server.data.getJSONArray("activities")) {
            JSONObject a = (JSONObject) o;
            String recruiting = recruiting(a) ? "1" : "0";
            if (type == 1 && recruiting.equals("0") || type == 2 && recruiting.equals("1")) {
                continue;
            }
            JSONObject item = pick(a, "activityName", "contactPeopleName", "contactPhone", "place", "introduction",
                    "startTime", "endTime");
            item.put("id", a.getString("id"));
            JSONObject r = registration(userId, a.getIntValue("id"));
            item.put("isSignUp", r == null ? "" : r.getString("createTime"));
            item.put("recruitPeoples", a.getString("recruitPeoples"));
            item.put("recruitStatus", recruiting);
            items.add(item);
        }
        return StubServer.ok(StubServer.page(items, req.intParam("page", 1), req.intParam("rows", 10)));
    }

    private JSONObject join(StubServer.Req req) {
        String userId = req.params.getString("userId");
        if (userId == null || userId.isEmpty()) {
            return StubServer.fail("请先登录");
        }
        JSONObject a = activity(req.params.getIntValue("activityId"));
        if (a == null) {
            return StubServer.fail("活动不存在");
        }
        if (registration(userId, a.getIntValue("id")) != null) {
            return StubServer.fail("您已报名该活动");
        }
        if (!recruiting(a)) {
            return StubServer.fail("该活动已停止招募");
        }
        JSONObject r = new JSONObject(true);
        r.put("activityId", a.getIntValue("id"));
        r.put("userId", userId);
        r.put("createTime", now());
        server.data.getJSONArray("registrations").add(r);
        JSONObject answer = StubServer.ok(null);
        answer.put("message", "报名成功");
        return answer;
    }

    /** Open for sign-up, not full and not yet over. */
    private boolean recruiting(JSONObject a) {
        int joined = 0;
        for (Object o : server.data.getJSONArray("registrations")) {
            joined += ((JSONObject) o).getIntValue("activityId") == a.getIntValue("id") ? 1 : 0;
        }
        return a.getBooleanValue("recruitOpen") && joined < a.getIntValue("recruitPeoples")
                && now().compareTo(a.getString("endTime")) <= 0;
    }

    /** A service request: the type must have places left, the phone and the need must be given. */
    private JSONObject saveOrder(StubServer.Req req) {
        JSONObject p = req.params;
        String peopleId = p.getString("peopleId");
        if (peopleId == null || peopleId.isEmpty()) {
            return StubServer.fail("请先登录");
        }
        JSONObject type = serviceType(p.getIntValue("serviceTypeId"));
        if (type == null) {
            return StubServer.fail("请选择志愿服务需求类型");
        }
        String phone = p.getString("peoplePhone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return StubServer.fail("电话号码格式不正确");
        }
        String need = p.getString("activeNeed");
        if (need == null || need.trim().isEmpty()) {
            return StubServer.fail("请输入活动需求");
        }
        if (remaining(type) == 0) {
            return StubServer.fail("该服务类型已约满");
        }
        JSONArray orders = server.data.getJSONArray("peopleOrders");
        int orderId = 1;
        for (Object o : orders) {
            orderId = Math.max(orderId, ((JSONObject) o).getIntValue("orderId") + 1);
        }
        JSONObject order = new JSONObject(true);
        order.put("orderId", orderId);
        order.put("peopleId", Long.parseLong(peopleId));
        order.put("propleName", volunteerName(peopleId));
        order.put("peoplePhone", phone);
        order.put("siteId", 0);
        order.put("siteName", "");
        order.put("officeName", server.data.getString("orderOffice"));
        order.put("serviceTypeId", type.getIntValue("id"));
        order.put("serviceTypeName", type.getString("serviceName"));
        order.put("activeNeed", need.trim());
        order.put("orderCount", 0);
        order.put("isFeedBack", "01");
        order.put("feedBack", "");
        order.put("handleDept", 0);
        order.put("handleDeptName", "");
        order.put("activeId", 0);
        order.put("createTime", now());
        order.put("updateTime", now());
        order.put("valiad", 1);
        orders.add(order);
        JSONObject answer = StubServer.ok(null);
        answer.put("message", "点单成功");
        return answer;
    }

    /** The type's quota less its requests; -1 when the type has no quota. */
    private int remaining(JSONObject type) {
        int quota = type.getIntValue("quota");
        if (quota < 0) {
            return -1;
        }
        int used = 0;
        for (Object o : server.data.getJSONArray("peopleOrders")) {
            used += ((JSONObject) o).getIntValue("serviceTypeId") == type.getIntValue("id") ? 1 : 0;
        }
        return Math.max(0, quota - used);
    }

    /** All requests, or one member's, newest first, one page of them. */
    private JSONObject orderPage(String peopleId, StubServer.Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.data.getJSONArray("peopleOrders")) {
            JSONObject order = (JSONObject) o;
            if (peopleId == null || peopleId.equals(order.getString("peopleId"))) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime"))
                .thenComparing(o -> o.getIntValue("orderId")).reversed());
        return StubServer.page(new JSONArray(new ArrayList<>(list)), req.intParam("page", 1), req.intParam("rows", 10));
    }

    /** One request, and urging it (counted in orderCount) while it has no feedback. */
    private void orderRoutes() {
        server.route(ORDER + "getPeopleOrderById/", req -> {
            JSONObject order = order(Integer.parseInt(req.tail()));
            return order == null ? StubServer.fail("点单不存在") : StubServer.ok(order);
        });
        server.route(ORDER + "urgeOrder/", req -> {
            JSONObject order = order(Integer.parseInt(req.tail()));
            if (order == null) {
                return StubServer.fail("点单不存在");
            }
            if ("02".equals(order.getString("isFeedBack"))) {
                return StubServer.fail("该点单已反馈，无需催单");
            }
            order.put("orderCount", order.getIntValue("orderCount") + 1);
            order.put("updateTime", now());
            JSONObject answer = StubServer.ok(null);
            answer.put("message", "催单成功");
            return answer;
        });
    }

    private JSONObject order(int orderId) {
        return server.find("peopleOrders", "orderId", orderId);
    }

    private String volunteerName(String memberId) {
        JSONArray volunteers = server.data.getJSONArray("volunteers");
        for (Object o : volunteers == null ? new JSONArray() : volunteers) {
            if (memberId.equals(((JSONObject) o).getString("memberId"))) {
                return ((JSONObject) o).getString("fullName");
            }
        }
        return "";
    }

    private JSONObject activity(int id) {
        return server.find("activities", "id", id);
    }

    private JSONObject serviceType(int id) {
        return server.find("serviceTypes", "id", id);
    }

    private JSONObject registration(String userId, int activityId) {
        for (Object o : server.data.getJSONArray("registrations")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("activityId") == activityId && r.getString("userId").equals(userId)) {
                return r;
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray signs, int status) {
        for (Object o : signs) {
            if (((JSONObject) o).getIntValue("status") == status) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** 0 not started, 1 under way, 2 over. */
    private static int status(JSONObject a) {
        String now = now();
        return now.compareTo(a.getString("startTime")) < 0 ? 0 : now.compareTo(a.getString("endTime")) <= 0 ? 1 : 2;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
    }

}
