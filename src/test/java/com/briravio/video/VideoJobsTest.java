/*
 * These tests cover the short-video tab end to end: the paged grid, the swipe player, likes,
 * share, download, comments, photo and video posts, the nearby place picker and the recorder. Most
 * tests open the tab through openVideoTab(), which starts the main screen and picks the fifth tab.
 * Tests that go further open the player on the first video with openPlayer(). The Jzvd player and
 * its media manager keep static state, so noPlayerYet() clears it before every test. logIn()
 * stores the member 1001 when a step needs a signed-in user. Results from the picker, camera and
 * nearby screens are delivered by hand with receiveResult, and the server data is checked
 * afterwards.
 */
package com.briravio.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.briravio.AppTest;
import com.briravio.common.utils.SpUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.LoginActivity;
import com.briravio.xzApp.activity.MainActivity;
import com.briravio.xzApp.activity.NearbyLocationActivity;
import com.briravio.xzApp.activity.PlayVideoListActivity;
import com.briravio.xzApp.activity.ShowBigImgActivity;
import com.briravio.xzApp.activity.UploadPaiKeActivity;
import com.briravio.xzApp.activity.UploadVideoActivity;
import com.briravio.xzApp.activity.VideoCommentListActivity;
import com.briravio.xzApp.activity.VideoRecordActivity;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.fragment.SmallVideoFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.shehuan.nicedialog.BaseNiceDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

/** C1–C9: the short-video tab, the swipe player, likes, share, download, comments, posts, places and the video upload. */
public class VideoJobsTest extends AppTest {

    @Before
    public void noPlayerYet() throws Exception {
        // The video player keeps the playing video and the first-floor player in static fields;
        // they are cleared so no video from an earlier test counts as playing.
        Jzvd.releaseAllVideos();
        JzvdMgr.setFirstFloor(null);
        // The library's last-click time is static; it is zeroed so that a click from an earlier
        // test cannot make the first click here count as a double click.
        setStatic(DoubleUtils.class, "lastClickTime", 0L);
        // Every media source reports a 10-second duration and prepares at once, so the shadow
        // player can reach the started state.
        ShadowMediaPlayer.setMediaInfoProvider(video -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @Test
    public void gridShowsTheServerVideosAndLoadsTheNextPage() {
        SmallVideoFragment tab = openVideoTab();
        // The first grid cell shows the video title, the author's alias and the like count 2.
        assertTrue(texts(grid(tab)).containsAll(Arrays.asList("新修的滨河步道", "县城居民", "2")));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tab.getView().findViewById(R.id.refresh_layout)).autoLoadMore();
        // The second page brings two more rows, so the grid grows from 10 to 12.
        waitFor(() -> grid(tab).getAdapter().getItemCount() == 12);
        waitForRequest("page=2");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tab.getView().findViewById(R.id.refresh_layout)).autoLoadMore();
        // Two more seconds give the second load-more time to send a request if it were going to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Exactly two list requests, for pages 1 and 2: after the short second page, another
        // load-more sends no third request.
        assertEquals(2, server.requests().stream().filter(r -> r.contains("ugc/app/get/list")).count());
    }

    @Test
    public void uploadAndLikeNeedAMember() {
        SmallVideoFragment tab = openVideoTab();
        tab.getView().findViewById(R.id.iv_to_upload).performClick();
        // Without a stored member, uploading a video, posting from the menu and liking each open
        // the login screen.
        assertEquals(LoginActivity.class.getName(), started(tab.getActivity()).getComponent().getClassName());
        // The floating menu is opened first so that its post button can be tapped.
        tab.getView().findViewById(R.id.fab_menu).performClick();
        tab.getView().findViewById(R.id.fab_say).performClick();
        assertEquals(LoginActivity.class.getName(), started(tab.getActivity()).getComponent().getClassName());

        PlayVideoListActivity player = openPlayer(tab);
        page(player, 0).findViewById(R.id.iv_xin_zan).performClick();
        assertEquals(LoginActivity.class.getName(), started(player).getComponent().getClassName());
        // The like tap must not reach the server without a member.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("givePraiseUGC")));
    }

    @Test
    public void openingAVideoPlaysItAndSwipingPlaysTheNext() {
        PlayVideoListActivity player = openPlayer(openVideoTab());
        // The first page plays the seeded video and shows its 2 likes; the likes come from a
        // separate answer, so both are awaited together.
        waitFor(() -> playsOn(player, 0) && "2".equals(likes(player, 0)));
        RecyclerView list = player.findViewById(R.id.rv_list);
        swipeUp(list);
        // After the swipe, the current Jzvd player must be the one on page 1, and that page shows
        // 1 like.
        waitFor(() -> playsOn(player, 1) && "1".equals(likes(player, 1)));
    }

    @Test
    public void likeThenUnlikeChangesTheCountOnTheServer() {
        logIn();
        PlayVideoListActivity player = openPlayer(openVideoTab());
        waitFor(() -> "2".equals(likes(player, 0)));
        settle(); // the opening's "liked?" answer lands before the tap, not after the like
        page(player, 0).findViewById(R.id.iv_xin_zan).performClick();
        // The like count goes 2 to 3 after the like and back to 2 after the second tap.
        waitFor(() -> "3".equals(likes(player, 0)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        page(player, 0).findViewById(R.id.iv_xin_zan).performClick();
        waitFor(() -> "2".equals(likes(player, 0)));
        // Contribution 14 ends with two entries in the server's praise list.
        assertEquals(2, server.data.getJSONArray("ugcPraises").stream().filter(p -> ((JSONObject) p).getIntValue("contributionId") == 14).count());
    }

    @Test
    public void shareGoesThroughTheShareStandIn() {
        PlayVideoListActivity player = openPlayer(openVideoTab());
        page(player, 0).findViewById(R.id.iv_share).performClick();
        // The third choice in the share list is picked; the log line below must carry the video's
        // title and file address.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Half a second lets the share step run before the log is read.
        idleHalfSecond();
        assertTrue(ShadowLog.getLogsForTag("UMShare").stream().anyMatch(l -> l.msg.equals("share WEIXIN: 新修的滨河步道 " + server.file("placeholder.mp4"))));
    }

    @Test
    public void downloadQueuesTheVideoOnlyAfterTheConfirmAndTellsWhereItWent() throws Exception {
        PlayVideoListActivity player = openPlayer(openVideoTab());
        DownloadManager downloads = (DownloadManager) player.getSystemService(Activity.DOWNLOAD_SERVICE);
        page(player, 0).findViewById(R.id.iv_download).performClick();
        niceDialog(player).findViewById(R.id.tv_cancel).performClick();
        // Cancelling the dialog must queue no download.
        assertEquals(0, shadowOf(downloads).getRequestCount());
        page(player, 0).findViewById(R.id.iv_download).performClick();
        View dialog = niceDialog(player);
        assertEquals("是否下载该视频？", ((TextView) dialog.findViewById(R.id.tv_confirm_title)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        long id;
        try (android.database.Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            id = queued.getLong(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
            // The queued request points at the video's file address on the test server.
            assertEquals(server.file("placeholder.mp4"), queued.getString(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)));
        }

        // The system's download manager fetches the video, saves it and tells the app.
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        // The test fetches the file from the request's own address, so the saved bytes come from
        // where the app asked.
        HttpURLConnection fetch = (HttpURLConnection) new URL(shadowOf(request).getUri().toString()).openConnection();
        assertEquals(200, fetch.getResponseCode());
        File saved = new File(shadowOf(request).getDestination().getPath());
        // The destination folder may not exist yet, so it is created before the copy.
        saved.getParentFile().mkdirs();
        try (InputStream in = fetch.getInputStream()) {
            Files.copy(in, saved.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Only the finished status together with the broadcast for this id lets the app look the
        // download up and tell where it was saved.
        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频已下载至：" + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsAreListedAndANewOneAppears() {
        logIn();
        PlayVideoListActivity player = openPlayer(openVideoTab());
        page(player, 0).findViewById(R.id.iv_comment).performClick();
        VideoCommentListActivity comments = start(VideoCommentListActivity.class, started(player));
        RecyclerView list = comments.findViewById(R.id.rv_data);
        // The two seeded comments are listed; the first row's texts are the author and the comment
        // text.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("县城居民", "周末去走走"), texts(list).subList(0, 2));

        comments.findViewById(R.id.ll_comment_edit).performClick();
        niceDialog(comments).findViewById(R.id.tv_fs).performClick();
        // Sending with an empty field shows a toast and sends nothing.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) niceDialog(comments).findViewById(R.id.edit_input)).setText(" 灯光很美 ");
        niceDialog(comments).findViewById(R.id.tv_fs).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) comments.findViewById(R.id.refreshLayout)).autoRefresh();
        // After a refresh there are three rows, and the new comment's text is at index 1.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && texts(list).get(1).equals("灯光很美"));
        // Exactly one comment insert was sent: the empty try sent nothing.
        assertEquals(1, server.requests().stream().filter(r -> r.contains("memberInsert")).count());
    }

    @Test
    public void aPostWithTwoPhotosAndATopicIsUploadedAndListed() throws Exception {
        logIn();
        SmallVideoFragment tab = openVideoTab();
        tab.getView().findViewById(R.id.fab_menu).performClick();
        tab.getView().findViewById(R.id.fab_shoot).performClick();
        UploadPaiKeActivity post = start(UploadPaiKeActivity.class, started(tab.getActivity()));
        // The topic list comes from this request; the form is used only after it has answered.
        waitForRequest("type_list");
        settle();
        clickText(post, "发布");
        // Posting with no text is refused with a toast before anything is uploaded.
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.et_paike)).setText("城东的新步道");
        // The permissions are granted before the picker is opened, so the grid's add cell can
        // start it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        AdapterView<?> grid = post.findViewById(R.id.gv_selected_img);
        // Position 0 is the add cell while no photo is chosen; tapping it opens the picker that
        // pick() answers.
        grid.performItemClick(null, 0, 0);
        pick(post, picture("a.png"), picture("b.png"));
        // Two chosen photos make three cells, because the add cell stays.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        ShowBigImgActivity preview = start(ShowBigImgActivity.class, started(post));
        // Position 1 opens the preview on the second of two photos, "2/2".
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_num)).getText().toString());
        post.findViewById(R.id.ll_ht).performClick();
        // The topic chooser is a dialog built from the common module's layout, so its list is
        // looked up by that module's id.
        AdapterView<?> topics = (AdapterView<?>) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.briravio.common.R.id.lv_selector);
        assertEquals(3, topics.getAdapter().getCount());
        // The second of three topics is chosen and shows on the post screen as "文明新风".
        topics.performItemClick(null, 1, 1);
        assertEquals("文明新风", ((TextView) post.findViewById(R.id.tv_ht)).getText().toString());
        clickText(post, "发布");
        // The screen finishes only after the upload and post have succeeded.
        waitFor(post::isFinishing);

        JSONObject added = last(server.data.getJSONArray("ugcPosts"));
        // A photo post is stored with type 2, the chosen topic's name and the member 1001.
        assertEquals(Arrays.asList("城东的新步道", "文明新风", 2, "1001"), Arrays.asList(added.getString("textContent"),
                added.getString("ugcTypeName"), added.getIntValue("type"), added.getString("memberId")));
        // The picture addresses are stored as a JSON array string, one address per uploaded photo.
        List<String> urls = com.alibaba.fastjson.JSON.parseArray(added.getString("picUrl"), String.class);
        assertEquals(2, urls.size());
        assertTrue(urls.get(0).startsWith(server.url() + "/files/"));
        // The post must be found by the same list request the app sends for type 2.
        String listed = get(server.url() + "/api/contribution/ugc/app/get/list?page=1&rows=10&type=2");
        assertTrue(listed.contains("城东的新步道"));
    }

    @Test
    public void theNearbyPlacePickedGoesBackToThePost() {
        logIn();
        // This screen is started on its own with "PARAM1" false; the location row then asks for a
        // place.
        UploadPaiKeActivity post = start(UploadPaiKeActivity.class, new Intent().putExtra("PARAM1", false));
        post.findViewById(R.id.ll_location).performClick();
        // The nearby screen is opened for a result, so its intent is read here and started after
        // the location is set up.
        ShadowActivity.IntentForResult asked = shadowOf(post).getNextStartedActivityForResult();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager locations = (LocationManager) app.getSystemService(Activity.LOCATION_SERVICE);
        // The network provider is turned on and given a fix at 30.0, 120.0, so the nearby screen
        // has a position to search around.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.0);
        fix.setLongitude(120.0);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        NearbyLocationActivity nearby = start(NearbyLocationActivity.class, asked.intent);
        AdapterView<?> places = nearby.findViewById(R.id.lv);
        waitFor(() -> places.getAdapter().getCount() > 0);
        String city = ((TextView) nearby.findViewById(R.id.tv_cs)).getText().toString();
        // The first place's row shows its name and then its address.
        assertEquals(Arrays.asList("示例市人民政府", "示例市人民路"), texts(places.getAdapter().getView(0, null, places)));
        places.performItemClick(null, 0, 0);
        // Picking a place ends the screen with result code 1.
        assertEquals(1, shadowOf(nearby).getResultCode());
        shadowOf(post).receiveResult(asked.intent, 1, shadowOf(nearby).getResultIntent());
        // The post shows the city from the nearby screen, a middle dot, and then the picked
        // place's name.
        assertEquals(city + "·示例市人民政府", ((TextView) post.findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void aPickedVideoComesBackToTheUploadScreenAndIsPosted() throws Exception {
        logIn();
        SmallVideoFragment tab = openVideoTab();
        tab.getView().findViewById(R.id.iv_to_upload).performClick();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        UploadVideoActivity upload = start(UploadVideoActivity.class, started(tab.getActivity()));
        // The upload screen starts the recorder for a result as soon as it opens, without a tap.
        ShadowActivity.IntentForResult camera = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(VideoRecordActivity.class.getName(), camera.intent.getComponent().getClassName());

        VideoRecordActivity record = start(VideoRecordActivity.class, camera.intent);
        // This button opens the picker instead of recording, so an existing file can be chosen.
        record.findViewById(com.briravio.common.R.id.jcamera_right).performClick();
        String video = picture("clip.mp4").getPath();
        pick(record, video);
        // A picked video comes back with result code 102 and is handed to the upload screen as is.
        assertEquals(102, shadowOf(record).getResultCode());
        shadowOf(upload).receiveResult(camera.intent, 102, shadowOf(record).getResultIntent());
        // The chosen file's path is the address the upload screen's player shows.
        assertEquals(video, shownVideo(upload));

        ((EditText) upload.findViewById(R.id.et_video_desc)).setText("滨河夜景");
        clickText(upload, "发布");
        waitFor(upload::isFinishing);
        JSONObject added = last(server.data.getJSONArray("ugcPosts"));
        // A video post is stored with type 3, and its address ends with the picked file's name.
        assertEquals(3, added.getIntValue("type"));
        assertTrue(added.getString("videoUrl").endsWith("clip.mp4"));
        // The tab reloads after the post; its first page still holds ten rows and now includes the
        // new video's description.
        waitFor(() -> grid(tab).getAdapter().getItemCount() == 10 && texts(grid(tab)).contains("滨河夜景"));
    }

    @Test
    public void holdingTheShutterRecordsAVideoAndCameraTroubleIsReported() {
        // With no camera info, holding the shutter first needs the audio permission, and then ends
        // with code 103 once that permission is granted.
        ShadowCamera.clearCameraInfo();
        VideoRecordActivity noCamera = start(VideoRecordActivity.class, new Intent());
        hold(noCamera, 2000);
        assertEquals("请授予录音权限！", ShadowToast.getTextOfLatestToast());
        // A missing permission only shows a toast; the screen stays open.
        assertFalse(noCamera.isFinishing());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        hold(noCamera, 2000);
        assertEquals(103, shadowOf(noCamera).getResultCode());

        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // One back camera is added, so the next recorder can record.
        ShadowCamera.addCameraInfo(0, back);
        VideoRecordActivity record = start(VideoRecordActivity.class, new Intent());
        hold(record, 800);
        // An 800 ms hold is too short and shows a tip instead of keeping a video.
        assertEquals("录制时间过短", ((TextView) record.findViewById(com.briravio.common.R.id.jcamera_tip)).getText().toString());
        hold(record, 2000);
        record.findViewById(com.briravio.common.R.id.jcamera_ok).performClick();
        // A 2-second hold and then OK return code 102 with the new file's address under
        // "videouri".
        assertEquals(102, shadowOf(record).getResultCode());
        assertTrue(shadowOf(record).getResultIntent().getStringExtra("videouri").endsWith(".mp4"));
    }

    // --- helpers

    /** A finger drawn quickly up the screen. */
    private static void swipeUp(View view) {
        // The gesture goes from y 400 to 120 in seven 40-pixel moves, 10 ms apart, then lifts 10
        // ms later: 280 pixels in about 80 ms, fast enough to fling to the next page.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 400, 0));
        for (int y = 360; y >= 120; y -= 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 160, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 160, 120, 0));
    }

    private static void hold(Activity screen, long millis) {
        View shutter = screen.findViewById(com.briravio.common.R.id.jcamera_shutter);
        // The events carry time 0 because only the looper time between down and up decides how
        // long the hold is.
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shutter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Half a second after release lets the screen react to the hold before the test reads it.
        idleHalfSecond();
    }

    private SmallVideoFragment openVideoTab() {
        // Privacy is marked as agreed so no dialog covers the tabs.
        SpUtils.put("show_ysxy", "false");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_tab5).performClick();
        idleHalfSecond();
        SmallVideoFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SmallVideoFragment) {
                tab = (SmallVideoFragment) f;
            }
        }
        // The loop assigns tab again, so it is copied into a variable that never changes, as the
        // lambda needs.
        SmallVideoFragment shown = tab;
        // Ten rows from the first page, and at least one laid out, mean cells can be tapped.
        waitFor(() -> grid(shown).getAdapter().getItemCount() == 10 && grid(shown).getChildCount() > 0);
        return shown;
    }

    private static RecyclerView grid(SmallVideoFragment tab) {
        return tab.getView().findViewById(R.id.rv_data);
    }

    private static PlayVideoListActivity openPlayer(SmallVideoFragment tab) {
        // The cell for position 0 exists only if the grid has laid it out, which openVideoTab
        // waits for.
        grid(tab).findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayVideoListActivity player = start(PlayVideoListActivity.class, started(tab.getActivity()));
        // The player is ready once its first page is laid out and some video has started.
        waitFor(() -> page(player, 0) != null && !playing().isEmpty());
        return player;
    }

    private static View page(PlayVideoListActivity player, int position) {
        RecyclerView list = player.findViewById(R.id.rv_list);
        // This is null for a page that is not laid out.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String likes(PlayVideoListActivity player, int position) {
        View page = page(player, position);
        // This is null while the page is not laid out.
        return page == null ? null : ((TextView) page.findViewById(R.id.tv_zan_num)).getText().toString();
    }

    /** Whether the seeded video plays in the player of the page at the position. */
    private boolean playsOn(PlayVideoListActivity player, int position) {
        View page = page(player, position);
        // Both must hold: the seeded video has started, and the current player is the view on this
        // page.
        return playing().equals(server.file("placeholder.mp4")) && page != null
                && JzvdMgr.getCurrentJzvd() == page.findViewById(R.id.video_player);
    }

    /** The URL of the video that plays: its media player started; the window's surface is handed to the player first. */
    private static String playing() {
        // The video waits for a surface; without a real window none is delivered, so one is given
        // by hand, and only if none was saved.
        if (JZMediaManager.textureView != null && JZMediaManager.savedSurfaceTexture == null) {
            JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 470);
        }
        android.media.MediaPlayer media = ((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer;
        boolean plays = media != null && shadowOf(media).getState() == ShadowMediaPlayer.State.STARTED;
        // The result is the empty string when no media player exists or it has not started.
        return plays ? JZMediaManager.getCurrentUrl().toString() : "";
    }

    private static String shownVideo(UploadVideoActivity upload) {
        Jzvd player = upload.findViewById(R.id.video_player);
        // This is null while the player is hidden, which is before a video is chosen.
        return player.getVisibility() == View.VISIBLE ? player.jzDataSource.getCurrentUrl().toString() : null;
    }

    /** The next screen that the activity started (skipping intents for other apps). */
    private static Intent started(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static void logIn() {
        VIPInfo member = new VIPInfo();
        member.setMemberId("1001");
        member.setAlias("县城居民");
        member.setAvatar("");
        // The member is stored under "user_info", where the screens look for a signed-in user.
        SpUtils.put("user_info", member);
    }

    private static void idleHalfSecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View niceDialog(FragmentActivity activity) {
        // Half a second lets a dialog that was just asked for attach its view.
        idleHalfSecond();
        View shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // If several NiceDialogs are open, the last one with a view is returned; if none is
            // open, null is returned.
            if (f instanceof BaseNiceDialog && f.getView() != null) {
                shown = f.getView();
            }
        }
        return shown;
    }

    /** Delivers the picker's answer, as PictureSelector builds it, for the picker the screen opened. */
    private static void pick(Activity screen, Object... files) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // Only the picture library's own screen may answer here, so a wrong screen fails the test.
        assertTrue(picker.intent.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        LocalMedia[] media = new LocalMedia[files.length];
        for (int i = 0; i < files.length; i++) {
            media[i] = new LocalMedia();
            // Files and paths are both accepted, because only toString() of each is used.
            media[i].setPath(files[i].toString());
        }
        // The result is built with the library's own helper, in the same form the screen reads
        // after a real pick.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Arrays.asList(media))));
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds only a short text, enough for a path and an upload, not a real image.
            out.write(("picture " + name).getBytes("UTF-8"));
        }
        return file;
    }

    private static void clickText(Activity screen, String text) {
        assertTrue(clickText(screen.getWindow().getDecorView(), text));
    }

    private static boolean clickText(View view, String text) {
        // Unlike WmRestTest.click, the text must match exactly, and it is the matching view itself
        // that is clicked.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // performClick is false when the view has no click listener; the search then goes on
            // to the next views.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter makes next() return the whole body at once; an empty body
            // throws.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    private static JSONObject last(com.alibaba.fastjson.JSONArray list) {
        // An empty list throws here, because the index is then -1.
        return list.getJSONObject(list.size() - 1);
    }
}
