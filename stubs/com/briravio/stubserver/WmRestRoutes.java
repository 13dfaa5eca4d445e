// Part of the stand-in server (see StubServer): the volunteer module's other screens, area rest-wm:
// the media service's contributions (the older home with its banner and function grid, the column
// tabs and lists, the news detail with its article page and reading points), the points and
// service-time rankings of the volunteers, and the portal's index.php for courses, activity news,
// notices, the old service order sheet with its ratings, and the user's addresses. Comments on news
// are UgcRoutes' comment calls with contributionType 1; members are MemberRoutes' and volunteers
// VolunteerRoutes' (a volunteer's points are its credit, its service time serverTime in minutes).
package com.briravio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

class WmRestRoutes {
    private static final String OTHER = "/api/contribution/contributionOther/";
    private static final String ARTICLE = "/api/contribution/wenMingPreBox/article/";
    private static final String PAGE = "/app/show/";
    private static final String NOT_LOGGED_IN = "请先登录";
    private final StubServer server;

    WmRestRoutes(StubServer server) {
        this.server = server;
        JSONObject start = server.load("wmrest.json").getJSONObject("wm");
        server.route(OTHER + "appIndex", this::homeNews);
        server.route(OTHER + "getContributionByColomnId", this::columnNews);
        server.route(OTHER + "appQueryColumn", req -> {
            JSONObject column = find("columns", "identify", req.params.getString("identify"));
            String type = req.params.getString("typeId");
            return column == null || type != null && !type.equals(column.getString("typeId"))
                    ? StubServer.fail("栏目不存在") : StubServer.ok(columnView(column));
        });
        server.route("/api/contribution/ContributionOperation/browsAddScore", this::readingPoints);
        server.route("/api/usercenter/member/app/query/score/leaderboard", req -> StubServer.ok(
                StubServer.page(ranking("credit", "member", "sum_score"), req.intParam("page", 1), req.intParam("rows", 10)).get("items")));
        server.route("/api/activity/query/volunteer/time", req -> StubServer.ok(ranking("serverTime", "user", "num")));
        server.cms("id=kecheng", req -> newsPage(req, "courses", this::courseView, "dateline"));
        server.cms("id=huodong", req -> newsPage(req, "activityNews", this::activityView, "starttime"));
        server.cms("id=tongzhigonggao", req -> newsPage(req, "notices", this::noticeView, "dateline"));
        server.cms("id=xuanzefenleiss", req -> {
            JSONObject conditions = wm().getJSONObject("orderConditions").getJSONObject(req.params.getString("cate"));
            return conditions == null ? fail("分类不存在") : answer("content", conditions);
        });
        server.cms("c=usercp&f=paike", this::addServiceOrder);
        server.cms("id=paike", this::serviceOrders);
        server.cms("c=usercp&f=usercpscore", this::rate);
        server.cms("c=orderapp&f=getUserAll_address", req -> member(req.params.getString("user_id")) == null
                ? fail(NOT_LOGGED_IN) : answer("alladdress", filter("addresses", "user_id", req.params.getString("user_id"))));
        server.cms("c=orderapp&f=deleteUser_address", this::deleteAddress);
        server.cms("c=orderapp&f=saveUser_address", this::saveAddress);
        // Paths that name an item: a news item and its article, and the page of an item of a list.
        server.route("/api/contribution/wenMingPreBox/freeMarker/", req -> {
            JSONObject news = find("contributions", "id", req.tail());
            return news == null ? StubServer.fail("新闻不存在") : StubServer.ok(newsView(news));
        });
        server.route(ARTICLE, req -> page(find("contributions", "id", req.tail())));
        for (String list : new String[]{"courses", "activityNews", "notices", "serviceOrders"}) {
            server.route(PAGE + list + "/", req -> page(find(list, "id", req.tail())));
        }
        // The column tabs page asks for its column by its identify alone, as a path of the module's server.
        for (Object o : start.getJSONArray("columns")) {
            String identify = ((JSONObject) o).getString("identify");
            if (((JSONObject) o).getIntValue("parentId") == 0) {
                server.route("/" + identify, req -> {
                    JSONObject column = find("columns", "identify", identify);
                    return column == null ? fail("栏目不存在") : answer("data", columnView(column));
                });
            }
        }
    }

    private JSONObject wm() {
        return server.data.getJSONObject("wm");
    }

    /** The older home: one page of the news of a type (newest first), its banner (HD) and functions. */
    private Object homeNews(StubServer.Req req) {
        int type = req.intParam("type", 0);
        JSONArray news = new JSONArray();
        JSONArray banner = new JSONArray();
        for (Object o : sorted(wm().getJSONArray("contributions"), req)) {
            JSONObject c = (JSONObject) o;
            if (type == 0 || c.getIntValue("type") == type) {
                news.add(newsView(c));
                if (c.getBooleanValue("hd")) {
                    banner.add(newsView(c));
                }
            }
        }
        JSONObject paged = StubServer.page(news, req.intParam("page", 1), req.intParam("rows", 10));
        JSONArray functions = new JSONArray();
        for (Object o : wm().getJSONArray("homeFunctions")) {
            JSONObject f = (JSONObject) ((JSONObject) o).clone();
            f.put("logo", server.file(f.getString("logo")));
            JSONObject son = (JSONObject) f.getJSONObject("sonId").clone();
            son.put("sign", son.getString("sign").startsWith("/") ? server.url() + son.getString("sign") : son.getString("sign"));
            f.put("sonId", son);
            functions.add(f);
        }
        JSONObject data = new JSONObject(true);
        data.put("page", paged.get("totalPage"));
        data.put("pageNum", paged.get("currentPage"));
        data.put("list", paged.get("items"));
        data.put("HD", banner);
        data.put("xiangmu", functions);
        return StubServer.ok(data);
    }

    /** One page of a column's news: cId a column alone, pId a column with the columns under it. */
    private Object columnNews(StubServer.Req req) {
        Set<Integer> columns = new HashSet<>();
        if (req.params.getString("cId") != null) {
            columns.add(req.intParam("cId", 0));
        } else if (req.params.getString("pId") != null) {
            columns.add(req.intParam("pId", 0));
            for (Object o : filter("columns", "parentId", req.params.getString("pId"))) {
                columns.add(((JSONObject) o).getIntValue("columnId"));
            }
        } else {
            return StubServer.fail("缺少栏目");
        }
        JSONArray news = new JSONArray();
        for (Object o : sorted(wm().getJSONArray("contributions"), req)) {
            if (columns.contains(((JSONObject) o).getIntValue("columnId"))) {
                news.add(newsView((JSONObject) o));
            }
        }
        return StubServer.ok(StubServer.page(news, req.intParam("page", 1), req.intParam("rows", 10)));
    }

    /** By update time when asked (sortBy update_time), newest first when desc is true. */
    private static JSONArray sorted(JSONArray all, StubServer.Req req) {
        JSONArray out = (JSONArray) all.clone();
        if ("update_time".equals(req.params.getString("sortBy"))) {
            Comparator<Object> byTime = Comparator.comparing(o -> ((JSONObject) o).getString("updateTime"));
            out.sort("true".equals(req.params.getString("desc")) ? byTime.reversed() : byTime);
        }
        return out;
    }

    private JSONObject newsView(JSONObject c) {
        JSONObject v = new JSONObject(true);
        v.put("id", c.getString("id"));
        v.put("title", c.getString("title"));
        v.put("source", c.getString("source"));
        v.put("covers", url(c.getString("covers")));
        JSONArray atlas = new JSONArray();
        for (Object name : c.getJSONArray("atlas")) {
            atlas.add(server.file((String) name));
        }
        v.put("atlas", atlas.toJSONString());
        v.put("content", server.url() + ARTICLE + c.getString("id") + ".html");
        v.put("updateTime", c.getString("updateTime"));
        return v;
    }

    /** A column with the columns under it (isPush 2 ones are kept off the app's tabs). */
    private JSONObject columnView(JSONObject column) {
        JSONObject v = new JSONObject(true);
        v.put("columnId", column.getIntValue("columnId"));
        v.put("columnName", column.getString("columnName"));
        JSONArray children = new JSONArray();
        for (Object o : filter("columns", "parentId", column.getString("columnId"))) {
            JSONObject child = (JSONObject) o;
            JSONObject c = new JSONObject(true);
            c.put("columnId", child.getIntValue("columnId"));
            c.put("columnName", child.getString("columnName"));
            c.put("isPush", child.getIntValue("isPush"));
            children.add(c);
        }
        v.put("children", children);
        return v;
    }

    /** Reading a news item gives a member the reading points once per item. */
    private Object readingPoints(StubServer.Req req) {
        JSONObject m = member(req.params.getString("memberId"));
        String id = req.params.getString("contributionId");
        JSONObject rule = wm().getJSONObject("readScore");
        if (m == null) {
            return StubServer.fail("会员不存在");
        }
        if (find("contributions", "id", id) == null) {
            return StubServer.fail("新闻不存在");
        }
        if (!rule.getString("type").equals(req.params.getString("type"))) {
            return StubServer.fail("积分类型不存在");
        }
        JSONArray reads = wm().getJSONArray("reads");
        for (Object o : reads) {
            if (((JSONObject) o).getString("memberId").equals(m.getString("memberId")) && ((JSONObject) o).getString("contributionId").equals(id)) {
                JSONObject answer = StubServer.ok(0);
                answer.put("message", "已获得过该新闻的阅读积分");
                return answer;
            }
        }
        JSONObject read = new JSONObject(true);
        read.put("memberId", m.getString("memberId"));
        read.put("contributionId", id);
        reads.add(read);
        JSONObject v = volunteer(m.getString("memberId"));
        v.put("credit", v.getIntValue("credit") + rule.getIntValue("score"));
        JSONObject entry = new JSONObject(true);
        entry.put("memberId", m.getString("memberId"));
        entry.put("type", rule.getString("type"));
        entry.put("name", rule.getString("name"));
        entry.put("score", rule.getIntValue("score"));
        entry.put("createTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        server.data.getJSONArray("scoreRecords").add(entry);
        JSONObject answer = StubServer.ok(rule.getIntValue("score"));
        answer.put("message", "阅读积分+" + rule.getIntValue("score"));
        return answer;
    }

    /** The volunteers who are members, most first by the field, each as {who: {alias, avatar}, value}. */
    private JSONArray ranking(String field, String who, String value) {
        JSONArray volunteers = (JSONArray) server.data.getJSONArray("volunteers").clone();
        volunteers.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue(field)));
        JSONArray out = new JSONArray();
        for (Object o : volunteers) {
            JSONObject m = member(((JSONObject) o).getString("memberId"));
            if (m != null) {
                JSONObject person = new JSONObject(true);
                person.put("alias", m.getString("alias"));
                person.put("avatar", url(m.getString("avatar")));
                JSONObject entry = new JSONObject(true);
                entry.put(who, person);
                entry.put(value, ((JSONObject) o).getLongValue(field));
                out.add(entry);
            }
        }
        return out;
    }

    /** One page (pageid from 1) of a portal list, newest first by the time field, as newslist. */
    private Object newsPage(StubServer.Req req, String list, Function<JSONObject, JSONObject> view, String time) {
        JSONArray all = (JSONArray) wm().getJSONArray(list).clone();
        all.sort(Comparator.comparing(o -> ((JSONObject) o).getString(time), Comparator.reverseOrder()));
        JSONArray items = new JSONArray();
        JSONArray banner = new JSONArray();
        for (Object o : all) {
            items.add(view.apply((JSONObject) o));
            if (((JSONObject) o).getBooleanValue("hd")) {
                banner.add(view.apply((JSONObject) o));
            }
        }
        int page = req.intParam("pageid", 1);
        JSONObject paged = StubServer.page(items, page, wm().getIntValue("pageSize"));
        JSONObject newslist = new JSONObject(true);
        newslist.put("pageid", page);
        newslist.put("total", paged.get("totalPage"));
        newslist.put("rs_lists", paged.get("items"));
        if (list.equals("courses")) {
            newslist.put("hd_list", banner);
        }
        return answer("newslist", newslist);
    }

    private JSONObject courseView(JSONObject c) {
        JSONObject v = pageItem(c, "courses");
        v.put("dateline", c.getString("dateline"));
        v.put("video", url(c.getString("video")));
        return v;
    }

    private JSONObject activityView(JSONObject a) {
        JSONObject v = pageItem(a, "activityNews");
        v.put("starttime", a.getString("starttime"));
        v.put("attr", a.getString("attr"));
        return v;
    }

    private JSONObject noticeView(JSONObject n) {
        JSONObject v = pageItem(n, "notices");
        v.put("source", n.getString("source"));
        v.put("dateline", n.getString("dateline"));
        JSONArray pictures = new JSONArray();
        for (Object name : n.getJSONArray("pictures")) {
            pictures.add(server.file((String) name));
        }
        v.put("pictures", pictures);
        return v;
    }

    private JSONObject pageItem(JSONObject item, String list) {
        JSONObject v = new JSONObject(true);
        v.put("id", item.getString("id"));
        v.put("title", item.getString("title"));
        v.put("thumb", url(item.getString("thumb")));
        v.put("url", server.url() + PAGE + list + "/" + item.getString("id") + ".html");
        v.put("shareurl", v.getString("url"));
        return v;
    }

    /** An item's page: its title, its text and its picture. */
    private byte[] page(JSONObject item) {
        if (item == null) {
            return null;
        }
        String picture = item.getString("thumb") != null ? item.getString("thumb") : item.getString("covers");
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + item.getString("title") + "</h3><p>"
                + (item.containsKey("text") ? item.getString("text") : item.getString("activitysuggestions") == null ? "" : item.getString("activitysuggestions"))
                + "</p>" + (picture == null || picture.isEmpty() ? "" : "<img src=\"" + server.file(picture) + "\" width=\"100%\">") + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** A service request of the old order sheet; it is listed at once among the orders to rate. */
    private Object addServiceOrder(StubServer.Req req) {
        JSONObject p = req.params;
        if (member(p.getString("user_id")) == null) {
            return fail(NOT_LOGGED_IN);
        }
        for (String field : new String[]{"title", "battlwefiled", "activitysuggestions", "leaveword"}) {
            if (p.getString(field) == null || p.getString(field).trim().isEmpty()) {
                return fail("请填写完整信息");
            }
        }
        if (p.getString("telephones") == null || !p.getString("telephones").matches("1[3-9]\\d{9}")) {
            return fail("电话号码格式不正确");
        }
        if (!wm().getJSONObject("orderConditions").getJSONObject("huodongs").getJSONObject("15")
                .getJSONArray("otherst").contains(p.getString("activitycontent"))) {
            return fail("服务类型不存在");
        }
        JSONArray orders = wm().getJSONArray("serviceOrders");
        JSONObject order = new JSONObject(true);
        order.put("id", String.valueOf(nextId(orders)));
        for (String field : new String[]{"title", "user_id", "telephones", "battlwefiled", "activitycontent", "activitysuggestions", "leaveword"}) {
            order.put(field, p.getString(field).trim());
        }
        order.put("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        orders.add(order);
        return answer("content", "提交成功");
    }

    /** One page of the service orders, newest first, each with its average rating (out of 10). */
    private Object serviceOrders(StubServer.Req req) {
        JSONArray all = (JSONArray) wm().getJSONArray("serviceOrders").clone();
        all.sort(Comparator.comparing(o -> ((JSONObject) o).getLongValue("dateline"), Comparator.reverseOrder()));
        JSONArray rows = new JSONArray();
        for (Object o : all) {
            JSONObject order = pageItem((JSONObject) o, "serviceOrders");
            order.put("battlwefiled", ((JSONObject) o).getString("battlwefiled"));
            order.put("dateline", ((JSONObject) o).getString("dateline"));
            order.put("totalscore", average(order.getString("id")));
            order.remove("thumb");
            rows.add(order);
        }
        int page = req.intParam("pageid", 1);
        JSONObject paged = StubServer.page(rows, page, wm().getIntValue("pageSize"));
        JSONObject content = new JSONObject(true);
        content.put("pageid", page);
        content.put("total", paged.get("totalPage"));
        content.put("rslist", paged.get("items"));
        return answer("content", content);
    }

    /** A user's rating (1 to 10) of a service order; rating again replaces the user's earlier one. */
    private Object rate(StubServer.Req req) {
        String user = req.params.getString("user_id");
        String order = req.params.getString("tid");
        double score;
        try {
            score = Double.parseDouble(req.params.getString("score"));
        } catch (RuntimeException e) {
            score = 0;
        }
        if (member(user) == null) {
            return fail(NOT_LOGGED_IN);
        }
        if (find("serviceOrders", "id", order) == null) {
            return fail("订单不存在");
        }
        if (score < 1 || score > 10) {
            return fail("评分须在1到10分之间");
        }
        JSONArray ratings = wm().getJSONArray("orderRatings");
        ratings.removeIf(o -> ((JSONObject) o).getString("tid").equals(order) && ((JSONObject) o).getString("user_id").equals(user));
        JSONObject rating = new JSONObject(true);
        rating.put("tid", order);
        rating.put("user_id", user);
        rating.put("score", score);
        ratings.add(rating);
        JSONObject answer = answer("avgtotal", average(order));
        answer.put("content", "评价成功");
        return answer;
    }

    private String average(String order) {
        double sum = 0;
        int count = 0;
        for (Object o : filter("orderRatings", "tid", order)) {
            sum += ((JSONObject) o).getDoubleValue("score");
            count++;
        }
        return String.format(Locale.ROOT, "%.1f", count == 0 ? 0 : sum / count);
    }

    private Object deleteAddress(StubServer.Req req) {
        JSONObject address = find("addresses", "id", req.params.getString("id"));
        if (member(req.params.getString("user_id")) == null) {
            return fail(NOT_LOGGED_IN);
        }
        if (address == null || !address.getString("user_id").equals(req.params.getString("user_id"))) {
            return fail("地址不存在");
        }
        wm().getJSONArray("addresses").remove(address);
        return answer("content", "删除成功");
    }

    /** A new address, or the user's address of the given id changed. */
    private Object saveAddress(StubServer.Req req) {
        JSONObject p = req.params;
        if (member(p.getString("user_id")) == null) {
            return fail(NOT_LOGGED_IN);
        }
        for (String field : new String[]{"fullname", "localized", "address"}) {
            if (p.getString(field) == null || p.getString(field).trim().isEmpty()) {
                return fail("请填写完整地址信息");
            }
        }
        if (p.getString("tel") == null || !p.getString("tel").matches("1[3-9]\\d{9}")) {
            return fail("电话号码格式不正确");
        }
        JSONArray addresses = wm().getJSONArray("addresses");
        JSONObject address;
        if (p.getString("id") != null) {
            address = find("addresses", "id", p.getString("id"));
            if (address == null || !address.getString("user_id").equals(p.getString("user_id"))) {
                return fail("地址不存在");
            }
        } else {
            address = new JSONObject(true);
            address.put("id", String.valueOf(nextId(addresses)));
            address.put("user_id", p.getString("user_id"));
            addresses.add(address);
        }
        for (String field : new String[]{"fullname", "tel", "localized", "address"}) {
            address.put(field, p.getString(field).trim());
        }
        return answer("content", "保存成功");
    }

    /** A portal answer that both of the module's readers take: status ok and code 10000. */
    private static JSONObject answer(String key, Object value) {
        JSONObject fields = new JSONObject(true);
        fields.put("code", 10000);
        fields.put("success", true);
        fields.put(key, value);
        return StubServer.cmsOk(fields);
    }

    private static JSONObject fail(String message) {
        JSONObject o = StubServer.cmsFail(message);
        o.put("code", 10001);
        o.put("success", false);
        o.put("message", message);
        return o;
    }

    private JSONObject member(String memberId) {
        return server.find("members", "memberId", memberId);
    }

    /** The member's volunteer record, made when the member has none yet. */
    private JSONObject volunteer(String memberId) {
        return VolunteerRoutes.record(server, memberId, true);
    }

    private JSONObject find(String list, String key, String value) {
        JSONArray found = filter(list, key, value);
        return found.isEmpty() ? null : found.getJSONObject(0);
    }

    private JSONArray filter(String list, String key, String value) {
        JSONArray out = new JSONArray();
        for (Object o : wm().getJSONArray(list)) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) {
                out.add(o);
            }
        }
        return out;
    }

    private String url(String name) {
        return name == null || name.isEmpty() || name.contains("://") ? name : server.file(name);
    }

    private static int nextId(JSONArray list) {
        int max = 0;
        for (Object o : list) {
            max = Math.max(max, ((JSONObject) o).getIntValue("id"));
        }
        return max + 1;
    }
}
