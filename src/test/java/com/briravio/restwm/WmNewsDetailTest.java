/*
 * Tests the party-side news detail against the test server: loading an article by id, giving
 * reading points once per news, commenting and replying, the comment list, and the two picture
 * viewers. The detail screen takes a BridgeBean in param0, built by detail. Points and comments
 * are read straight from the server's volunteers and ugcComments. The image test calls the page's
 * JavaScript interface the way the article's script would, then starts the viewer from the intent
 * that call produced.
 */
package com.briravio.restwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.PartyCommentListActivity;
import com.briravio.wmlib.activity.PartyImgNewsDetailActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.activity.PartyShowBigImgActivity;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.NewsListBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The news detail with its reading points and comments, the comment list, and the picture viewers. */
public class WmNewsDetailTest extends WmRestTest {

    /**
     * Uses the id for both the news id and the media id; with a null contentUrl the screen has to
     * build the article address from the id.
     */
    private static PartyNewsDetailActivity detail(String id, String contentUrl) {
        BridgeBean bean = new BridgeBean();
        bean.setId(id);
        bean.setMedid_id(id);
        bean.setContentUrl(contentUrl);
        return start(PartyNewsDetailActivity.class, new Intent(app, PartyNewsDetailActivity.class).putExtra("param0", bean));
    }

    private int credit() {
        // The credit of the first volunteer in the server's data.
        return server.data.getJSONArray("volunteers").getJSONObject(0).getIntValue("credit");
    }

    @Test
    public void newsByIdLoadsItsArticleGivesReadingPointsOnceAndTakesComments() {
        volunteer();
        PartyNewsDetailActivity news = detail("302", null);
        WebView web = webView(root(news));
        // With no contentUrl given, the web view loads the article page for id 302 from the
        // server.
        waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("/api/contribution/wenMingPreBox/article/302.html"));
        // Reading the news raises the volunteer's credit to 122.
        waitFor(() -> credit() == 122);

        news.findViewById(R.id.ll_comment_edit).performClick();
        comment(news, "讲得真好");
        waitFor(() -> server.data.getJSONArray("ugcComments").toJSONString().contains("讲得真好"));
        JSONArray comments = server.data.getJSONArray("ugcComments");
        JSONObject sent = comments.getJSONObject(comments.size() - 1);
        assertEquals("302", sent.getString("contributionId"));
        // Comments on a news item are stored with contributionType 1 and the news id as
        // contributionId.
        assertEquals(1, sent.getIntValue("contributionType"));

        PartyNewsDetailActivity again = detail("302", null);
        waitFor(() -> "1".equals(((TextView) again.findViewById(R.id.tv_comment_num)).getText().toString()));
        // Opening the same news again shows its one comment and leaves the credit at 122, so
        // reading points come only once per news.
        assertEquals(122, credit());

        again.findViewById(R.id.ll_comment_bottom).performClick();
        PartyCommentListActivity list = start(PartyCommentListActivity.class, opened(again, PartyCommentListActivity.class));
        waitShows(root(list), "讲得真好");
        click(root(list), "回复");
        comment(list, "同感");
        waitShows(root(list), "县城居民@县城居民:同感");
        // The reply's parentId is the id of the first comment.
        assertEquals(sent.getString("id"), comments.getJSONObject(comments.size() - 1).getString("parentId"));
    }

    @Test
    public void commentingNeedsAVolunteer() {
        PartyNewsDetailActivity news = detail("302", null);
        news.findViewById(R.id.ll_comment_edit).performClick();
        // With no volunteer stored, the comment box opens the party login screen.
        opened(news, PartyLoginActivity.class);
    }

    @Test
    public void pageImagesOpenInTheViewerAtTheTappedOne() {
        PartyNewsDetailActivity news = detail("301", server.url() + "/api/contribution/wenMingPreBox/article/301.html");
        // Gets the object that the page reaches as javaInterface, so the test can call showImg the
        // way the page's script would.
        PartyNewsDetailActivity.JSobject page = (PartyNewsDetailActivity.JSobject) shadowOf(webView(root(news))).getJavascriptInterface("javaInterface");
        page.showImg("{\"index\":1,\"imglist\":[\"" + server.file("portal-news1.png") + "\",\"" + server.file("portal-news2.png") + "\",\"" + server.file("portal-news3.png") + "\"]}");
        PartyShowBigImgActivity viewer = start(PartyShowBigImgActivity.class, opened(news, PartyShowBigImgActivity.class));
        // Index 1 is zero-based, so the viewer opens on the second of three images and shows 2/3.
        assertTrue(shows(root(viewer), "2/3"));
        ((ViewPager) viewer.findViewById(R.id.viewpager_imgs)).setCurrentItem(2);
        // Paging to item 2 shows the third image, 3/3.
        assertTrue(shows(root(viewer), "3/3"));
    }

    @Test
    public void pictureNewsShowsEachPictureWithItsCaption() {
        NewsListBean news = new NewsListBean();
        NewsListBean.PicstatarraysBean first = new NewsListBean.PicstatarraysBean();
        first.setThumbs(server.file("portal-news1.png"));
        first.setPstat("志愿者在清扫街道");
        NewsListBean.PicstatarraysBean second = new NewsListBean.PicstatarraysBean();
        second.setThumbs(server.file("portal-news2.png"));
        second.setPstat("居民为志愿者送水");
        news.setPicstatarrays(new ArrayList<>(Arrays.asList(first, second)));
        PartyImgNewsDetailActivity page = start(PartyImgNewsDetailActivity.class, new Intent(app, PartyImgNewsDetailActivity.class).putExtra("param0", news));
        // The counter is one-based, with dashes around it, and the first caption shows with the
        // first picture.
        assertTrue(shows(root(page), "- 1/2 -"));
        assertTrue(shows(root(page), "志愿者在清扫街道"));
        ((ViewPager) page.findViewById(R.id.viewpager_imgs)).setCurrentItem(1);
        assertTrue(shows(root(page), "- 2/2 -"));
        assertTrue(shows(root(page), "居民为志愿者送水"));
    }
}
