/*
 * Tests the member post feed: liking and commenting on a post in a topic's feed, seeing who liked
 * it, and replying to a comment in a post's comment list. Each test reads the server's ugcPraises
 * and ugcComments to see what the app sent. Feeds come from ChildUGCFragment inside RestTest's
 * host, and comments go through writeComment.
 */
package com.briravio.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.LoginActivity;
import com.briravio.xzApp.activity.UGCCommentListActivity;
import com.briravio.xzApp.activity.ZanListActivity;
import com.briravio.xzApp.fragment.ChildUGCFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The post feed: a topic's posts with likes and comments, a post's comments, who liked it. */
public class UgcJobsTest extends RestTest {

    /**
     * The newest comment on the server, since new ones are added at the end of ugcComments.
     */
    private JSONObject lastComment() {
        JSONArray all = server.data.getJSONArray("ugcComments");
        return all.getJSONObject(all.size() - 1);
    }

    @Test
    public void aMemberLikesAndCommentsAPost() {
        ChildUGCFragment guest = host(ChildUGCFragment.getInstance(2));
        waitFor(() -> shows(guest.getView(), "城东的两处新景"));
        // As a guest, tapping the like button opens the login screen and does not send a like.
        tapRow(guest.getView(), "城东的两处新景", R.id.iv_zan);
        assertEquals(LoginActivity.class.getName(), nextStarted(guest.getActivity()).getComponent().getClassName());

        login();
        ChildUGCFragment feed = host(ChildUGCFragment.getInstance(2));
        View root = feed.getView();
        waitFor(() -> shows(root, "示例市·滨河公园"));
        tapRow(root, "城东的两处新景", R.id.iv_zan);
        // The count shown on the post rises to 1 once the server has stored the like.
        waitFor(() -> shows(root, "1赞"));
        // The server must hold a praise by member 1001 on post 2.
        assertTrue(server.data.getJSONArray("ugcPraises").toJSONString().contains("{\"memberId\":\"1001\",\"contributionId\":2}"));

        tapRow(root, "城东的两处新景", R.id.ll_to_comment);
        writeComment(feed.getActivity(), "真好看");
        // Waits for the insert request first, then for the stored comment, because the request
        // runs after the dialog closes.
        waitForRequest("comment/memberInsert");
        waitFor(() -> "真好看".equals(lastComment().getString("content")));
        assertEquals("2", lastComment().getString("contributionId"));

        // Tapping the like count opens the list of members who liked the post.
        tapRow(root, "1赞", R.id.tv_zan_num);
        Activity likers = start(ZanListActivity.class, nextStarted(feed.getActivity()));
        assertTrue(shows(likers.findViewById(android.R.id.content), "县城居民"));
    }

    @Test
    public void aMemberRepliesToAComment() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCCommentListActivity.class).putExtra("PARAM1", 14);
        UGCCommentListActivity comments = start(UGCCommentListActivity.class, intent);
        View root = comments.findViewById(android.R.id.content);
        waitFor(() -> shows(root, "步道修得真漂亮"));
        // A reply shows as alias@replied-to:text.
        assertTrue(shows(root, "县城居民@河畔拍客:晚上还有灯光"));
        tapRow(root, "步道修得真漂亮", R.id.tv_hf);
        writeComment(comments, "傍晚人最多");
        waitFor(() -> "傍晚人最多".equals(lastComment().getString("content")));
        // A reply to the first comment is stored with that comment's id, 1, as its parentId.
        assertEquals("1", lastComment().getString("parentId"));
    }
}
