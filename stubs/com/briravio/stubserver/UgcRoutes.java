// Part of the stand-in server (see StubServer): the members' posts, area C: the post list (short
// videos are type 3, picture posts 2, text posts 1, worked out from what a post carries), the
// topics, adding a post, likes, and comments with their replies. Authors are the members of the
// member data (MemberRoutes); a post keeps its author's name and picture. Picture upload is
// MemberRoutes' picupload.
package com.briravio.stubserver;

import static com.briravio.stubserver.StubServer.now;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class UgcRoutes {
    private static final String UGC = "/api/contribution/ugc/app/";
    private static final String OPERATION = "/api/contribution/ContributionOperation/";
    private static final String COMMENT = "/api/contribution/comment/";
    private static final String NOT_LOGGED_IN = "未登录会员不能执行此操作";
    private final StubServer server;

    UgcRoutes(StubServer server) {
        this.server = server;
        server.load("ugc.json");
        server.route(UGC + "get/list", this::list);
        server.route(UGC + "type_list", req -> {
            JSONArray types = new JSONArray();
            for (Object t : server.data.getJSONArray("ugcTypes")) {
                JSONObject type = (JSONObject) t;
                if (type.getIntValue("isOnline") == 1 && type.getIntValue("delFlag") == 0) {
                    types.add(type);
                }
            }
            return StubServer.ok(types);
        });
        server.route(UGC + "add", this::add);
        server.route(OPERATION + "memberIsPraiseUGC", req ->
                StubServer.ok(praise(req.params.getString("memberId"), req.intParam("contributionId", 0)) != null));
        server.route(OPERATION + "getPraisCountbyIdUGC", req ->
                StubServer.ok(praiseCount(req.intParam("contributionId", 0))));
        server.route(OPERATION + "givePraiseUGC", req -> praise(req, true));
        server.route(OPERATION + "removePraiseUGC", req -> praise(req, false));
        server.route(COMMENT + "queryComment", this::comments);
        server.route(COMMENT + "memberInsert", this::insertComment);
    }

    /** One page of the posts online, newest first, of one type and/or topic when asked. */
    private JSONObject list(StubServer.Req req) {
        int type = req.intParam("type", 0);
        int topic = req.intParam("ugcTypeId", 0);
        String memberId = req.params.getString("memberId");
        JSONArray found = new JSONArray();
        JSONArray posts = server.data.getJSONArray("ugcPosts");
        for (int i = posts.size() - 1; i >= 0; i--) {
            JSONObject post = posts.getJSONObject(i);
            if (post.getIntValue("status") == 1 && (type == 0 || post.getIntValue("type") == type)
                    && (topic == 0 || post.getIntValue("ugcTypeId") == topic)) {
                found.add(view(post, memberId));
            }
        }
        return StubServer.ok(StubServer.page(found, req.intParam("page", 1), req.intParam("rows", 10)));
    }

    private JSONObject view(JSONObject post, String memberId) {
        JSONObject v = (JSONObject) post.clone();
        v.put("avatar", url(post.getString("avatar")));
        v.put("thumb", url(post.getString("thumb")));
        v.put("videoUrl", url(post.getString("videoUrl")));
        if (!post.getString("picUrl").isEmpty()) {
            JSONArray pictures = new JSONArray();
            for (Object name : JSON.parseArray(post.getString("picUrl"))) {
                pictures.add(url((String) name));
            }
            v.put("picUrl", pictures.toJSONString());
        }
        v.put("parseCount", praiseCount(post.getIntValue("ugcId")));
        v.put("isParse", praise(memberId, post.getIntValue("ugcId")) != null);
        // The post feed (ChildUGCFragment) also shows who liked a post and its first comments.
        JSONArray likers = new JSONArray();
        for (Object p : server.data.getJSONArray("ugcPraises")) {
            JSONObject liker = member(((JSONObject) p).getString("memberId"));
            if (((JSONObject) p).getIntValue("contributionId") == post.getIntValue("ugcId") && liker != null) {
                JSONObject m = new JSONObject(true);
                m.put("alias", liker.getString("alias"));
                m.put("avatar", url(liker.getString("avatar")));
                likers.add(m);
            }
        }
        v.put("memberList", likers);
        JSONArray comments = new JSONArray();
        for (Object c : server.data.getJSONArray("ugcComments")) {
            JSONObject comment = (JSONObject) c;
            if (comment.getString("contributionId").equals(post.getString("ugcId")) && comment.getIntValue("contributionType") == 0
                    && comment.getString("parentId").isEmpty()) {
                comments.add(comment);
            }
        }
        v.put("commentList", comments);
        return v;
    }

    /** A shipped file's name becomes its URL here; a URL stays as it is. */
    private String url(String name) {
        return name == null || name.isEmpty() || name.contains("://") ? name : server.file(name);
    }

    private JSONObject add(StubServer.Req req) {
        JSONObject member = member(req.params.getString("memberId"));
        if (member == null) {
            return StubServer.fail(NOT_LOGGED_IN);
        }
        String text = req.params.getString("textContent");
        if (text == null || text.trim().isEmpty()) {
            return StubServer.fail("请输入发布内容");
        }
        JSONArray pictures = req.params.getString("picUrl") == null || req.params.getString("picUrl").isEmpty()
                ? new JSONArray() : JSON.parseArray(req.params.getString("picUrl"));
        String video = req.params.getString("videoUrl");
        JSONObject topic = null;
        if (req.params.get("ugcTypeId") != null) {
            topic = server.find("ugcTypes", "id", req.params.getIntValue("ugcTypeId"));
            if (topic == null) {
                return StubServer.fail("话题不存在");
            }
        }
        JSONArray posts = server.data.getJSONArray("ugcPosts");
        JSONObject post = new JSONObject(true);
        post.put("ugcId", nextId(posts, "ugcId"));
        post.put("memberId", member.getString("memberId"));
        post.put("alias", member.getString("alias"));
        post.put("avatar", member.getString("avatar"));
        post.put("textContent", text.trim());
        post.put("picUrl", pictures.isEmpty() ? "" : pictures.toJSONString());
        post.put("videoUrl", video == null ? "" : video);
        post.put("thumb", "");
        post.put("position", req.params.getString("position") == null ? "" : req.params.getString("position"));
        post.put("ugcTypeId", topic == null ? 0 : topic.getIntValue("id"));
        post.put("ugcTypeName", topic == null ? "" : topic.getString("ugcTypeName"));
        post.put("type", video != null && !video.isEmpty() ? 3 : pictures.isEmpty() ? 1 : 2);
        post.put("status", req.intParam("status", 1));
        post.put("createTime", now());
        posts.add(post);
        JSONObject answer = StubServer.ok(null);
        answer.put("message", "发布成功");
        return answer;
    }

    private JSONObject praise(StubServer.Req req, boolean give) {
        JSONObject member = member(req.params.getString("memberId"));
        int id = req.intParam("contributionId", 0);
        if (member == null) {
            return StubServer.fail(NOT_LOGGED_IN);
        }
        if (server.find("ugcPosts", "ugcId", id) == null) {
            return StubServer.fail("内容不存在");
        }
        JSONObject old = praise(member.getString("memberId"), id);
        JSONArray praises = server.data.getJSONArray("ugcPraises");
        if (give == (old != null)) {
            return StubServer.fail(give ? "已经点过赞了" : "还没有点赞");
        }
        if (give) {
            JSONObject p = new JSONObject(true);
            p.put("memberId", member.getString("memberId"));
            p.put("contributionId", id);
            praises.add(p);
        } else {
            praises.remove(old);
        }
        JSONObject answer = StubServer.ok(null);
        answer.put("message", give ? "点赞成功" : "取消点赞成功");
        return answer;
    }

    private JSONObject praise(String memberId, int contributionId) {
        for (Object p : server.data.getJSONArray("ugcPraises")) {
            JSONObject praise = (JSONObject) p;
            if (praise.getString("memberId").equals(memberId) && praise.getIntValue("contributionId") == contributionId) {
                return praise;
            }
        }
        return null;
    }

    private int praiseCount(int contributionId) {
        int count = 0;
        for (Object p : server.data.getJSONArray("ugcPraises")) {
            if (((JSONObject) p).getIntValue("contributionId") == contributionId) {
                count++;
            }
        }
        return count;
    }

    /** One page of a contribution's comments, newest first, each with its replies, oldest first. */
    private JSONObject comments(StubServer.Req req) {
        String contribution = req.params.getString("contributionId");
        int type = req.intParam("contributionType", 0);
        JSONArray all = server.data.getJSONArray("ugcComments");
        JSONArray top = new JSONArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject c = all.getJSONObject(i);
            if (c.getString("contributionId").equals(contribution) && c.getIntValue("contributionType") == type
                    && c.getString("parentId").isEmpty()) {
                JSONObject v = (JSONObject) c.clone();
                v.put("photo", url(c.getString("photo")));
                JSONArray replies = new JSONArray();
                for (Object r : all) {
                    JSONObject reply = (JSONObject) r;
                    if (reply.getString("parentId").equals(c.getString("id"))) {
                        replies.add(reply);
                    }
                }
                v.put("commentEntityList", replies);
                top.add(v);
            }
        }
        return StubServer.ok(StubServer.page(top, req.intParam("page", 1), req.intParam("rows", 10)));
    }

    private JSONObject insertComment(StubServer.Req req) {
        JSONObject member = member(req.params.getString("creatorId"));
        if (member == null) {
            return StubServer.fail(NOT_LOGGED_IN);
        }
        String content = req.params.getString("content");
        if (content == null || content.trim().isEmpty()) {
            return StubServer.fail("评论内容不能为空");
        }
        String contribution = req.params.getString("contributionId");
        int type = req.params.getIntValue("contributionType");
        if (type == 0 && server.find("ugcPosts", "ugcId", parseInt(contribution)) == null) {
            return StubServer.fail("内容不存在");
        }
        String parentId = req.params.getString("parentId") == null ? "" : req.params.getString("parentId");
        JSONObject parent = null;
        if (!parentId.isEmpty()) {
            parent = server.find("ugcComments", "id", parseInt(parentId));
            if (parent == null || !parent.getString("contributionId").equals(contribution)) {
                return StubServer.fail("回复的评论不存在");
            }
        }
        JSONArray all = server.data.getJSONArray("ugcComments");
        JSONObject c = new JSONObject(true);
        c.put("id", nextId(all, "id"));
        c.put("contributionId", contribution);
        c.put("contributionType", type);
        c.put("parentId", parentId);
        c.put("parentName", parent == null ? "" : parent.getString("creatorName"));
        c.put("creatorId", member.getString("memberId"));
        c.put("creatorName", member.getString("alias"));
        c.put("photo", member.getString("avatar"));
        c.put("content", content.trim());
        c.put("createTime", now());
        all.add(c);
        JSONObject answer = StubServer.ok(null);
        answer.put("message", "评论成功");
        return answer;
    }

    /** A member of the member data (MemberRoutes' members), or null. */
    private JSONObject member(String memberId) {
        return server.find("members", "memberId", memberId);
    }

    private static int nextId(JSONArray list, String key) {
        int max = 0;
        for (Object o : list) {
            max = Math.max(max, ((JSONObject) o).getIntValue(key));
        }
        return max + 1;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
