/*
 * Tests the native news screens against the test server: the news tabs, the recommended list with
 * paging, topics and their news, and commenting on a news item. Fragments sit in RestTest's bare
 * host activity. Screens that take a news item get a NewsBean built by withNews as the PARAM1
 * extra. login puts member 1001 into SpUtils, and the tests check both the toasts the app shows
 * and what the server stored. The last test shows that a stored member the server does not know
 * gets logged out.
 */
package com.briravio.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.briravio.common.utils.SpUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.CommentListActivity;
import com.briravio.xzApp.activity.LoginActivity;
import com.briravio.xzApp.activity.NewsDetailActivity;
import com.briravio.xzApp.activity.ZTListActivity;
import com.briravio.xzApp.bean.NewsBean;
import com.briravio.xzApp.fragment.NewsFragment;
import com.briravio.xzApp.fragment.RecommendNewsFragment;
import com.briravio.xzApp.fragment.ZTFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The native news: the recommended list, the topics and their news, a news item and its comments. */
public class NewsJobsTest extends RestTest {

    /**
     * Builds a portal URL on the test server from the given query string; it is passed to the
     * fragments as the address they load their list from.
     */
    private String portal(String query) {
        return server.url() + "/app/index.php?" + query;
    }

    /**
     * Only id and title differ between tests; source and dateline are fixed. The bean travels as a
     * Serializable extra, which is how the test reads it back.
     */
    private static Intent withNews(Class<?> screen, String id, String title) {
        NewsBean news = new NewsBean();
        news.setId(id);
        news.setTitle(title);
        news.setSource("县融媒体中心");
        news.setDateline("1700000000");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("PARAM1", news);
    }

    @Test
    public void newsTabsComeFromTheServerAndEachListsItsColumn() {
        NewsFragment f = host(new NewsFragment());
        waitFor(() -> shows(f.getView(), "县城新建三座口袋公园"));
        // The tab labels come from the server, so the 民生 tab can only be clicked once the first
        // column's news is shown.
        find(f.getView(), "民生").performClick();
        waitFor(() -> shows(f.getView(), "冬季供暖开始"));
    }

    @Test
    public void recommendedNewsPagesAndOpensAnItem() {
        RecommendNewsFragment f = host(RecommendNewsFragment.getInstance(portal("id=tuijianxinwen")));
        waitFor(() -> shows(f.getView(), "社区食堂开张"));
        // The first page holds these two items but not 冬季供暖开始, which comes only with the next
        // page.
        assertTrue(shows(f.getView(), "老街改造完工"));
        assertTrue(!shows(f.getView(), "冬季供暖开始"));
        ((SmartRefreshLayout) f.getView().findViewById(R.id.refresh_layout)).autoLoadMore();
        waitFor(() -> shows(f.getView(), "冬季供暖开始"));

        tapRow(f.getView(), "社区食堂开张", 0);
        Intent next = nextStarted(f.getActivity());
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the tapped item's NewsBean, whose id is 103.
        assertEquals("103", ((NewsBean) next.getSerializableExtra("PARAM1")).getId());
    }

    @Test
    public void aTopicOpensItsNews() {
        ZTFragment f = host(ZTFragment.getInstance(portal("id=zhuantilist")));
        waitFor(() -> shows(f.getView(), "文化生活"));
        tapRow(f.getView(), "文化生活", 0);
        Activity list = start(ZTListActivity.class, nextStarted(f.getActivity()));
        View root = list.findViewById(android.R.id.content);
        waitFor(() -> shows(root, "图书馆延长开放"));
        assertTrue(shows(root, "文化生活"));
        // The topic screen lists only its own topic's news, so news from another topic must be
        // absent.
        assertTrue(!shows(root, "老街改造完工"));
    }

    @Test
    public void aMemberCommentsOnANews() {
        Activity guest = start(NewsDetailActivity.class, withNews(NewsDetailActivity.class, "101", "县城新建三座口袋公园"));
        View badge = guest.findViewById(R.id.tv_comment_num);
        // The comment count shows only after the server answers, so the test waits for it to be
        // visible before reading it.
        waitFor(() -> badge.isShown());
        assertEquals("1", ((android.widget.TextView) badge).getText().toString());
        guest.findViewById(R.id.ll_comment_edit).performClick();
        // Without a stored member, tapping the comment box opens the login screen and no comment
        // dialog.
        assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

        login();
        NewsDetailActivity detail = start(NewsDetailActivity.class, withNews(NewsDetailActivity.class, "101", "县城新建三座口袋公园"));
        detail.findViewById(R.id.ll_comment_edit).performClick();
        writeComment(detail, "公园里的树很多");
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The news started with one comment; the new one makes two on the server.
        assertEquals(2, server.data.getJSONObject("xz").getJSONArray("comments").size());

        Activity comments = start(CommentListActivity.class, withNews(CommentListActivity.class, "101", "县城新建三座口袋公园"));
        View root = comments.findViewById(android.R.id.content);
        waitFor(() -> shows(root, "公园里的树很多"));
        assertTrue(shows(root, "家门口就有公园了"));
        // The member's alias must appear next to the comment it wrote.
        assertTrue(shows(root, "县城居民"));
    }

    @Test
    public void aMemberTheServerDoesNotKnowIsLoggedOut() {
        login();
        // Swaps the stored member's id for 999, which the server data does not hold, while leaving
        // the rest of the stored info as it was.
        SpUtils.put("user_info", SpUtils.getString("user_info").replace("1001", "999"));
        NewsDetailActivity detail = start(NewsDetailActivity.class, withNews(NewsDetailActivity.class, "101", "县城新建三座口袋公园"));
        detail.findViewById(R.id.ll_comment_edit).performClick();
        writeComment(detail, "你好");
        waitFor(() -> "未登录会员不能执行此操作".equals(ShadowToast.getTextOfLatestToast()));
        // The app clears the stored member after the server refuses, and the comment count stays
        // at one.
        assertEquals(null, SpUtils.getBean("user_info", Object.class));
        assertEquals(1, server.data.getJSONObject("xz").getJSONArray("comments").size());
    }
}
