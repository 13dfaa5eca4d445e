// Part of the stand-in server (see StubServer): the portal's index.php as the news app itself reads
// it, the rest of the first commit: the news tabs and their lists (recommended, by column, by
// topic, the topics), a news item's comments (read, and saved by a member), the TV page (live
// channels and columns, each column's videos), the live broadcasts and the short videos. Lists
// whose URLs the portal hands out (datalinker, datalinks) point back at this server; pages count
// from pageid 1 and total is the number of pages.
package com.briravio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class CmsRoutes {
    private final StubServer server;

    CmsRoutes(StubServer server) {
        this.server = server;
        server.load("rest.json");
        server.cms("id=tuijianxinwen", this::recommended);
        server.cms("id=xinwenlanmu", this::columnNews);
        server.cms("id=zhuantilist", req -> paged(req, topics(), "rs_lists"));
        server.cms("c=comment&f=index", this::comments);
        server.cms("c=comment&f=save", this::saveComment);
        server.cms("id=xuexiyuandixm", req -> tv());
        server.cms("id=dianshilanmu", req -> paged(req, select("columnVideos", "column", req.params.getString("lm")), "rs_lists"));
        server.cms("id=xianchangzhibo", req -> paged(req, select("lives", null, null), "rslist"));
        server.cms("id=douyin", req -> paged(req, select("douyin", null, null), "rslist"));
    }

    private JSONObject xz() {
        return server.data.getJSONObject("xz");
    }

    private String list(String query) {
        return server.url() + "/app/index.php?" + query;
    }

    /**
     * The news tabs (id=dingyuelanmu as the news app asks it), each with the URL of its list: the
     * recommended news, the topics, or the news of the column named by its subscriber. The
     * volunteer module asks the same query of its portal (PortalRoutes), for another answer.
     */
    static Object newsTabs(StubServer server) {
        JSONArray tabs = new JSONArray();
        for (Object o : server.data.getJSONObject("xz").getJSONArray("tabs")) {
            JSONObject tab = (JSONObject) ((JSONObject) o).clone();
            String subscriber = tab.getString("subscriber");
            tab.put("datalinker", server.url() + "/app/index.php?" + ("tuijian".equals(subscriber) ? "id=tuijianxinwen"
                    : "zhuanti".equals(subscriber) ? "id=zhuantilist" : "id=xinwenlanmu&cate=" + subscriber));
            tabs.add(tab);
        }
        JSONObject content = new JSONObject(true);
        content.put("rs_lists", tabs);
        JSONObject fields = new JSONObject(true);
        fields.put("content", content);
        return StubServer.cmsOk(fields);
    }

    /** The recommended news, paged, with the recommended headlines for the banner. */
    private Object recommended(StubServer.Req req) {
        JSONArray news = new JSONArray();
        JSONArray headlines = new JSONArray();
        for (Object o : xz().getJSONArray("news")) {
            JSONObject item = (JSONObject) o;
            if (item.getBooleanValue("recommend")) {
                news.add(news(item));
                if (item.getBooleanValue("headline")) {
                    headlines.add(news(item));
                }
            }
        }
        int page = req.intParam("pageid", 1);
        JSONObject paged = StubServer.page(news, page, xz().getIntValue("pageSize"));
        JSONObject fields = new JSONObject(true);
        fields.put("pageid", page);
        fields.put("total", paged.get("totalPage"));
        fields.put("newslist", paged.get("items"));
        fields.put("hds_list", headlines);
        return StubServer.cmsOk(fields);
    }

    /** The news of one column (cate) or of one topic, paged, with its headlines beside the page. */
    private Object columnNews(StubServer.Req req) {
        String cate = req.params.getString("cate");
        int topic = req.intParam("topic", 0);
        if ((cate == null || cate.isEmpty()) && topic == 0) {
            return StubServer.cmsFail("缺少栏目");
        }
        JSONArray news = new JSONArray();
        JSONArray headlines = new JSONArray();
        for (Object o : xz().getJSONArray("news")) {
            JSONObject item = (JSONObject) o;
            if (topic != 0 ? item.getIntValue("topic") == topic : cate.equals(item.getString("cate"))) {
                news.add(news(item));
                if (item.getBooleanValue("headline")) {
                    headlines.add(news(item));
                }
            }
        }
        JSONObject answer = paged(req, news, "rs_lists");
        answer.put("hds_list", headlines);
        return answer;
    }

    private JSONArray topics() {
        JSONArray out = new JSONArray();
        for (Object o : xz().getJSONArray("topics")) {
            JSONObject topic = (JSONObject) ((JSONObject) o).clone();
            topic.put("thumb", server.file(topic.getString("thumb")));
            topic.put("datalinks", list("id=xinwenlanmu&topic=" + topic.getIntValue("id")));
            out.add(topic);
        }
        return out;
    }

    /** A news item as the lists give it; its page is made from its title and text. */
    private JSONObject news(JSONObject item) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"id", "title", "source", "dateline"}) {
            out.put(key, item.getString(key));
        }
        out.put("thumb", file(item.getString("thumb")));
        JSONArray pictures = new JSONArray();
        for (Object name : item.getJSONArray("pictures")) {
            pictures.add(server.file((String) name));
        }
        out.put("pictures", pictures);
        String html = "<html><body><h3>" + item.getString("title") + "</h3><p>" + item.getString("body") + "</p></body></html>";
        try {
            out.put("url", "data:text/html;charset=utf-8," + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        out.put("shareurl", out.getString("url"));
        return out;
    }

    private JSONObject newsItem(String id) {
        for (Object o : xz().getJSONArray("news")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** One page of a news item's comments, newest first; total counts them all. */
    private Object comments(StubServer.Req req) {
        String id = req.params.getString("id");
        if (newsItem(id) == null) {
            return StubServer.cmsFail("新闻不存在");
        }
        JSONArray all = new JSONArray();
        JSONArray stored = xz().getJSONArray("comments");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JSONObject c = stored.getJSONObject(i);
            if (c.getString("newsId").equals(id)) {
                JSONObject member = member(c.getString("memberId"));
                JSONObject out = new JSONObject(true);
                out.put("alias", member == null ? "网友" : member.getString("alias"));
                out.put("avatar", member == null ? "" : file(member.getString("avatar")));
                out.put("content", c.getString("content"));
                out.put("addtime", c.getString("addtime"));
                all.add(out);
            }
        }
        int page = req.intParam("pageid", 1);
        JSONObject paged = StubServer.page(all, page, xz().getIntValue("pageSize"));
        JSONObject content = new JSONObject(true);
        content.put("total", String.valueOf(all.size()));
        content.put("pageid", page);
        content.put("totalpage", paged.get("totalPage"));
        content.put("rslist", paged.get("items"));
        JSONObject fields = new JSONObject(true);
        fields.put("content", content);
        return StubServer.cmsOk(fields);
    }

    /** A member's comment on a news item. */
    private Object saveComment(StubServer.Req req) {
        JSONObject member = member(req.params.getString("user_id"));
        if (member == null) {
            return StubServer.cmsFail("未登录会员不能执行此操作");
        }
        if (newsItem(req.params.getString("id")) == null) {
            return StubServer.cmsFail("新闻不存在");
        }
        String text = req.params.getString("comment");
        if (text == null || text.trim().isEmpty()) {
            return StubServer.cmsFail("请输入评论内容");
        }
        JSONObject c = new JSONObject(true);
        c.put("newsId", req.params.getString("id"));
        c.put("memberId", member.getString("memberId"));
        c.put("content", text.trim());
        c.put("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        xz().getJSONArray("comments").add(c);
        JSONObject fields = new JSONObject(true);
        fields.put("content", "评论成功");
        return StubServer.cmsOk(fields);
    }

    /** The TV page: its columns, each with the URL of its videos, and the live channels. */
    private Object tv() {
        JSONArray columns = new JSONArray();
        for (Object o : select("columns", null, null)) {
            JSONObject column = (JSONObject) o;
            column.put("datalinker", list("id=dianshilanmu&lm=" + column.getIntValue("id")));
            columns.add(column);
        }
        JSONObject fields = new JSONObject(true);
        fields.put("rs_lists", columns);
        fields.put("livesList_arr", select("channels", null, null));
        return StubServer.cmsOk(fields);
    }

    /** Copies of the items of a list (those whose key is the value, when given), with file URLs. */
    private JSONArray select(String name, String key, String value) {
        JSONArray out = new JSONArray();
        for (Object o : xz().getJSONArray(name)) {
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            if (key != null && !item.getString(key).equals(value)) {
                continue;
            }
            for (String field : new String[]{"thumb", "rm_thumb", "video", "zhibourl", "zbaddress"}) {
                if (item.containsKey(field)) {
                    item.put(field, file(item.getString(field)));
                }
            }
            out.add(item);
        }
        return out;
    }

    private JSONObject paged(StubServer.Req req, JSONArray all, String listKey) {
        int page = req.intParam("pageid", 1);
        JSONObject paged = StubServer.page(all, page, xz().getIntValue("pageSize"));
        JSONObject content = new JSONObject(true);
        content.put("pageid", page);
        content.put("total", paged.get("totalPage"));
        content.put(listKey, paged.get("items"));
        JSONObject fields = new JSONObject(true);
        fields.put("content", content);
        return StubServer.cmsOk(fields);
    }

    private String file(String name) {
        return name == null || name.isEmpty() ? "" : server.file(name);
    }

    private JSONObject member(String memberId) {
        return server.find("members", "memberId", memberId);
    }
}
