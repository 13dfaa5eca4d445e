/*
 * Tests the 融媒 screens: the TV tab with its channel player, media web page and column list; one
 * video playing from its link; the short-video screen; and the live broadcast list. Fragments go
 * into RestTest's host, and started activities are checked through their intents, or started when
 * the test goes on into them. Stream and video addresses point at files on the test server, and
 * the tests compare them with the Jzvd player's data source or with the intent extras.
 */
package com.briravio.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.briravio.common.base.WebviewActivity;
import com.briravio.common.widget.MyJzvd;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.DYActivity;
import com.briravio.xzApp.activity.TVColumnActivity;
import com.briravio.xzApp.activity.VideoPlayingActivity;
import com.briravio.xzApp.fragment.CMFragment;
import com.briravio.xzApp.fragment.RmFragment;
import com.briravio.xzApp.fragment.ZbFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jzvd.Jzvd;

/** 融媒: the TV tab with its channels and columns, the short videos, the live broadcasts, a video. */
public class RmJobsTest extends RestTest {

    /**
     * The class name of the next activity that the given activity started.
     */
    private static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void tvTabPlaysChannelsAndOpensColumns() {
        RmFragment rm = host(new RmFragment());
        View root = rm.getView();
        waitFor(() -> shows(root, "财贸频道"));
        assertTrue(shows(root, "传媒") && shows(root, "微博") && shows(root, "新闻联播"));
        // The media page is a child fragment of RmFragment, found by type in its child manager.
        Fragment media = rm.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof CMFragment).findFirst().get();
        assertEquals("http://www.county-portal.example/", webUrl(media.getView()));
        MyJzvd player = root.findViewById(R.id.video_player);

        tapRow(root, "综合频道", 0);
        // Tapping a channel loads its stream into the tab's own player instead of opening a
        // screen.
        assertEquals(server.file("placeholder.m3u8"), player.jzDataSource.getCurrentUrl());
        // The player's frame is shown once a channel plays.
        assertTrue(root.findViewById(R.id.fl_gb).isShown());

        find(root, "抖音").performClick();
        assertEquals(DYActivity.class.getName(), started(rm.getActivity()));

        tapRow(root, "乡村大舞台", 0);
        Intent column = nextStarted(rm.getActivity());
        // Starts the column screen from the intent that the tap produced, so it gets the column
        // the app chose.
        Activity videos = start(TVColumnActivity.class, column);
        View list = videos.findViewById(android.R.id.content);
        waitFor(() -> shows(list, "黄梅戏专场"));
        assertTrue(shows(list, "乡村大舞台"));
        // A column lists only its own videos, so a video from another column must be absent.
        assertFalse(shows(list, "本周要闻回顾"));
        tapRow(list, "黄梅戏专场", 0);
        Intent play = nextStarted(videos);
        assertEquals(VideoPlayingActivity.class.getName(), play.getComponent().getClassName());
        // The video's link goes to the player screen in the PARAM2 extra.
        assertEquals(server.file("placeholder.mp4"), play.getStringExtra("PARAM2"));
    }

    @Test
    public void aVideoPlaysFromItsLink() {
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayingActivity.class)
                .putExtra("PARAM1", "黄梅戏专场").putExtra("PARAM2", server.file("placeholder.mp4"));
        MyJzvd video = start(VideoPlayingActivity.class, play).findViewById(R.id.video_player);
        assertEquals(server.file("placeholder.mp4"), video.jzDataSource.getCurrentUrl());
        // Right after the screen starts, the player has the link and is preparing it; nothing has
        // played yet.
        assertEquals(Jzvd.CURRENT_STATE_PREPARING, video.currentState);
    }

    @Test
    public void shortVideosShowTheServersClips() {
        Activity dy = start(DYActivity.class, new Intent());
        View root = dy.findViewById(android.R.id.content);
        waitFor(() -> shows(root, "清晨的老街"));
        MyJzvd first = root.findViewById(R.id.video_player);
        assertEquals(server.file("placeholder.mp4"), first.jzDataSource.getCurrentUrl());
        dy.findViewById(R.id.iv_close).performClick();
        // The close button finishes the short-video screen.
        assertTrue(dy.isFinishing());
    }

    @Test
    public void liveBroadcastsOpenTheirStreamOrVideo() {
        ZbFragment zb = host(new ZbFragment());
        View root = zb.getView();
        waitFor(() -> shows(root, "新年音乐会"));
        // Each row shows its state and read count along with its title.
        assertTrue(shows(root, "筹划") && shows(root, "直播") && shows(root, "120阅"));
        tapRow(root, "县运动会开幕式", 0);
        Intent live = nextStarted(zb.getActivity());
        assertEquals(WebviewActivity.class.getName(), live.getComponent().getClassName());
        // A broadcast with a live stream opens it in WebviewActivity, with the address in the url
        // extra.
        assertEquals(server.file("placeholder.m3u8"), live.getStringExtra("url"));
        tapRow(root, "新年音乐会", 0);
        // A finished broadcast opens its recorded video through the same url extra.
        assertEquals(server.file("placeholder.mp4"), nextStarted(zb.getActivity()).getStringExtra("url"));
    }
}
