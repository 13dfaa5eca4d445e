// Part of the stand-in server (see StubServer): the portal's index.php as the volunteer module reads
// it, area E: the home feed (recommended news with the banner and the function grid, paged), the
// channel tabs and each channel's list, the study garden, the practice sites (paged), and the tabs
// and lists of the volunteer home. Lists whose URLs the portal hands out (datalinker, datalinks,
// linkurl) point back at this server.
package com.briravio.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class PortalRoutes {
    private final StubServer server;

    PortalRoutes(StubServer server) {
        this.server = server;
        server.load("portal.json");
        cms("c=index&f=recommendNews", this::recommendNews);
        // The news app asks the same query of its own index.php, for its news tabs.
        cms("id=dingyuelanmu", req -> "/index.php".equals(req.path) ? CmsRoutes.newsTabs(server) : channels());
        cms("id=lanmulist", req -> cateList(req, "lanmuItems"));
        cms("id=xuexiyuandi", req -> study());
        cms("id=zhendijianshe", this::sites);
        cms("id=zhiyuanzhijia", req -> homeTabs());
        cms("id=wukongshouye", req -> cateList(req, "homeItems"));
    }

    /** A portal call; without the portal's data every call answers that the column is missing. */
    private void cms(String key, StubServer.Route route) {
        server.cms(key, req -> portal() == null ? StubServer.cmsFail("栏目不存在") : route.handle(req));
    }

    private JSONObject portal() {
        return server.data.getJSONObject("portal");
    }

    /** Home feed: one page of news (pageid from 1), with the banner and the function grid. */
    private Object recommendNews(StubServer.Req req) {
        int page = req.intParam("pageid", 1);
        int rows = portal().getIntValue("newsPageSize");
        JSONObject paged = StubServer.page(items(portal().getJSONArray("news")), page, rows);
        JSONObject fields = new JSONObject(true);
        fields.put("total", paged.get("totalPage"));
        fields.put("pageid", page);
        fields.put("newslist", paged.get("items"));
        fields.put("hds_list", items(portal().getJSONArray("banners")));
        fields.put("newxmlbList_arr", items(portal().getJSONArray("functions")));
        return StubServer.cmsOk(fields);
    }

    /** The channel tabs, each with the URL of its list. */
    private Object channels() {
        JSONArray content = new JSONArray();
        for (Object o : portal().getJSONArray("channels")) {
            JSONObject channel = (JSONObject) ((JSONObject) o).clone();
            channel.put("datalinker", server.url() + "/app/index.php?id=lanmulist&cate=" + channel.getString("identifier"));
            content.add(channel);
        }
        JSONObject fields = new JSONObject(true);
        fields.put("content", content);
        return StubServer.cmsOk(fields);
    }

    /** One page (pageid from 1) of the items of a list whose cate is the request's cate. */
    private Object cateList(StubServer.Req req, String list) {
        String cate = req.params.getString("cate");
        if (cate == null || cate.isEmpty()) {
            return StubServer.cmsFail("缺少栏目");
        }
        JSONArray matching = new JSONArray();
        for (Object o : portal().getJSONArray(list)) {
            if (cate.equals(((JSONObject) o).getString("cate"))) {
                matching.add(o);
            }
        }
        JSONObject answer = pagedContent(req, matching, portal().getIntValue("listPageSize"), "rs_lists");
        answer.put("newslist", answer.get("content")); // the volunteer-home tab list (VSFragment) reads the page as newslist
        return answer;
    }

    /** The study garden: all its items, each with the page it opens. */
    private Object study() {
        JSONObject fields = new JSONObject(true);
        fields.put("newxmlbList", items(portal().getJSONArray("study")));
        return StubServer.cmsOk(fields);
    }

    /** The practice sites, paged. */
    private Object sites(StubServer.Req req) {
        return pagedContent(req, portal().getJSONArray("sites"), portal().getIntValue("sitePageSize"), "rslist");
    }

    /** The tabs of the volunteer home; each tab's identifier is the cate of its list. */
    private Object homeTabs() {
        JSONObject fields = new JSONObject(true);
        fields.put("content", portal().getJSONArray("homeTabs"));
        return StubServer.cmsOk(fields);
    }

    private JSONObject pagedContent(StubServer.Req req, JSONArray all, int rows, String listKey) {
        int page = req.intParam("pageid", 1);
        JSONObject paged = StubServer.page(items(all), page, rows);
        JSONObject content = new JSONObject(true);
        content.put("total", paged.get("totalPage"));
        content.put("pageid", page);
        content.put(listKey, paged.get("items"));
        JSONObject fields = new JSONObject(true);
        fields.put("content", content);
        return StubServer.cmsOk(fields);
    }

    /** Copies of the items with image names and server paths made into this server's URLs. */
    private JSONArray items(JSONArray stored) {
        JSONArray out = new JSONArray();
        for (Object o : stored) {
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            String thumb = item.getString("thumb");
            if (thumb != null && !thumb.isEmpty()) {
                StringBuilder urls = new StringBuilder();
                for (String name : thumb.split(",")) {
                    urls.append(urls.length() == 0 ? "" : ",").append(server.file(name));
                }
                item.put("thumb", urls.toString());
            }
            for (String key : new String[]{"linkerapp", "linkurl", "datalinks"}) {
                String path = item.getString(key);
                if (path != null && path.startsWith("/")) {
                    item.put(key, server.url() + path);
                }
            }
            out.add(item);
        }
        return out;
    }
}
