/*
 * Robolectric tests for the volunteer module's two web screens, driving each screen the way its
 * page would. Each test opens an activity with a JSON "param1" extra built by open and finds the
 * shadow of the WebView under fl_web. It then calls the registered JavaScript interface directly
 * or posts on LiveDataBus. It checks the started intents, the title bar, reload counts, the
 * UMShare log, toasts and the JavaScript the activity evaluates back. Results are posted to the
 * main looper, so each step is followed by idle before its check. Location checks grant
 * permissions, switch GPS on in the shadow LocationManager and feed fixes whose times keep rising.
 */
package com.briravio.wmhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.AppTest;
import com.briravio.common.R;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.WmNewsWebDetailActivity;
import com.briravio.wmlib.activity.WmWebHomeActivity;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.util.SPutil;
import com.briravio.wmlib.util.WmAndroidInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

/** E1 the volunteer module's web home with its bridge, E2 its web detail. */
public class WmWebTest extends AppTest {
    /**
     * Base of every page URL; the tests append a route after the "#/", e.g. PAGE + "practice".
     */
    private static final String PAGE = "http://wm.portal.example/dist/#/";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * fix adds 5000 ms before each use, so successive simulated fixes carry strictly rising times:
     * start + 5000, then start + 10000.
     */
    private long fixTime = System.currentTimeMillis();

    /**
     * Runs before each test and sets SPutil's static mInstance to null through AppTest's
     * setStatic, so what that instance held in one test is not carried into the next.
     */
    @Before
    public void noMember() throws Exception {
        setStatic(SPutil.class, "mInstance", null);
    }

    /**
     * Runs main-looper tasks that fall due within the given time and moves the shadow clock.
     * idle(0) only drains what is already due, while idle(4) also runs tasks posted with a delay
     * of up to 4 s.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Depth-first search for the first WebView at or under the view. The loop stops once a child
     * yields one, and the result is null when there is none or the view is neither a WebView nor a
     * group.
     */
    private static ShadowWebView web(View view) {
        if (view instanceof WebView) {
            return shadowOf((WebView) view);
        }
        ShadowWebView found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = web(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Builds the "param1" JSON from url, title and the extra arguments read as key/value pairs,
     * then starts the activity through AppTest's start. more must hold an even count with String
     * keys: ("needToShare", "1") adds "needToShare":"1", while an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private <T extends Activity> T open(Class<T> type, String url, String title, Object... more) {
        JSONObject json = new JSONObject();
        json.put("url", url);
        json.put("title", title);
        for (int i = 0; i < more.length; i += 2) {
            json.put((String) more[i], more[i + 1]);
        }
        return start(type, new Intent(app, type).putExtra("param1", json.toJSONString()));
    }

    /**
     * Grants both location permissions plus CAMERA, which the scan step needs, and turns location
     * and the GPS provider on or off; the manager is returned for fix.
     */
    private LocationManager location(boolean on) {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(on);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        return manager;
    }

    /**
     * Simulates a GPS fix at the given latitude and a fixed longitude of 118.75, timed after the
     * last fix. It then drains the looper, so whatever the listeners post runs before the caller
     * checks.
     */
    private void fix(LocationManager manager, double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(118.75);
        fix.setTime(fixTime += 5000);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(fix);
        idle(0);
    }

    /** The argument of the page's last JavaScript call, which must be to the function. */
    private static String sent(ShadowWebView web, String function) {
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith(function + "("));
        // Cuts "function(" from the front and exactly one closing character from the end, wraps
        // the rest in brackets and parses it as a JSON array. toH5ScanResult("x") gives ["x"] and
        // so x, and an object argument comes back as its JSON text for the caller to parse.
        return JSON.parseArray("[" + js.substring(function.length() + 1, js.length() - 1) + "]").getString(0);
    }

    /**
     * Picks a platform by its item index in the latest share dialog; in these tests item 1 yields
     * a QZONE share log and item 2 a WEIXIN one.
     */
    private static void shareTo(int platform) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(platform);
        idle(0);
    }

    /**
     * Draws a 200×200 QR code of the text, with pixel i at x = i % 200, y = i / 200, set modules
     * black and the rest white. It writes the image to a temporary PNG and returns the path for
     * the xz.camera.image property.
     */
    private static String qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 200 * 200; i++) {
            image.setRGB(i % 200, i / 200, matrix.get(i % 200, i / 200) ? 0 : 0xffffff);
        }
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    @Test
    public void webHomeLoadsItsPageAndItsBridgeReachesEachScreenAndEffect() throws Exception {
        WmWebHomeActivity home = open(WmWebHomeActivity.class, PAGE + "practice", "文明实践");
        ShadowWebView web = web(home.findViewById(R.id.fl_web));
        assertEquals(PAGE + "practice", web.getLastLoadedUrl());
        assertEquals("文明实践", title(home));
        // Home registers its bridge as bridgeInterface; the detail screen below uses
        // javaInterface.
        WmAndroidInterface bridge = (WmAndroidInterface) web.getJavascriptInterface("bridgeInterface");

        String detail = "{\"url\":\"" + PAGE + "detailsTwo?id=9\",\"title\":\"活动详情\"}";
        // detailContent starts the detail screen and hands on the JSON unchanged as its param1
        // extra.
        bridge.detailContent(detail);
        idle(0);
        Intent next = nextStarted(home);
        assertEquals(WmNewsWebDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(detail, next.getStringExtra("param1"));
        WmNewsWebDetailActivity page = start(WmNewsWebDetailActivity.class, next);
        // These calls go through the home page's bridge, yet the checks find their effect on the
        // newly started detail page: its new title and one reload of its WebView.
        bridge.changeTitle("志愿活动");
        bridge.toReload("whole");
        idle(0);
        assertEquals("志愿活动", title(page));
        assertEquals(1, web(page.findViewById(R.id.fl_web)).getReloadInvocations());

        bridge.toLogin();
        idle(0);
        assertEquals(PartyLoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        bridge.shareContent("{\"url\":\"" + PAGE + "share\",\"title\":\"实践活动\"}");
        idle(0);
        shareTo(1);
        assertEquals("share QZONE: 实践活动 " + PAGE + "share", ShadowLog.getLogsForTag("UMShare").get(0).msg);

        LocationManager manager = location(true);
        // The camera screen reads this rendered QR code, so the scan decodes this URL.
        System.setProperty("xz.camera.image", qrImage("https://wm.portal.example/sign?code=77"));
        bridge.toOpenAppCamera();
        idle(0);
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // The CaptureActivity's result code and intent go back to home as the reply to its
        // request, and home then evaluates toH5ScanResult with the decoded text.
        shadowOf(home).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle(0);
        assertEquals("https://wm.portal.example/sign?code=77", sent(web, "toH5ScanResult"));

        // One fix, with its address, goes to the page; later fixes don't.
        bridge.toStartLocation();
        idle(0);
        fix(manager, 30.95);
        JSONObject where = JSON.parseObject(sent(web, "toH5Location"));
        assertEquals(30.95, where.getDoubleValue("latitude"), 1e-9);
        assertEquals(118.75, where.getDoubleValue("longitude"), 1e-9);
        assertTrue(where.containsKey("address"));
        // Two 4-second waits around a second fix at 31.0 still leave the 30.95 call as the last
        // JavaScript evaluated.
        idle(4);
        fix(manager, 31.0);
        idle(4);
        assertEquals(30.95, JSON.parseObject(sent(web, "toH5Location")).getDoubleValue("latitude"), 1e-9);

        bridge.goBack();
        idle(0);
        assertTrue(home.isFinishing());
    }

    @Test
    public void detailShowsItsPageSharesItAndFollowsLoginReloadAndTitle() {
        // needToShare "1" gives the title bar a share button, the first child of ll_right, clicked
        // below through its text1.
        WmNewsWebDetailActivity page = open(WmNewsWebDetailActivity.class, PAGE + "detailsTwo?id=12", "志愿者故事", "needToShare", "1");
        ShadowWebView web = web(page.findViewById(R.id.fl_web));
        assertEquals(PAGE + "detailsTwo?id=12", web.getLastLoadedUrl());
        assertEquals("志愿者故事", title(page));

        ((ViewGroup) page.findViewById(R.id.ll_right)).getChildAt(0).findViewById(R.id.text1).performClick();
        shareTo(2);
        assertEquals("share WEIXIN: 志愿者故事 " + PAGE + "detailsTwo?id=12", ShadowLog.getLogsForTag("UMShare").get(0).msg);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Only "whole" reloads; an empty title keeps the old one.
        WmAndroidInterface bridge = (WmAndroidInterface) web.getJavascriptInterface("javaInterface");
        bridge.toReload("part");
        bridge.changeTitle("");
        idle(0);
        assertEquals(0, web.getReloadInvocations());
        assertEquals("志愿者故事", title(page));

        // Login and logout hand the member id, or nothing, to the page.
        MemberInfo member = new MemberInfo();
        member.setMemberId("m21");
        // The member is saved before login_flag is posted and removed before the logout post, so
        // the page gets "m21" and then an empty string.
        SPutil.getInstance().saveMember(member);
        LiveDataBus.get().with("login_flag").postValue(true);
        idle(0);
        assertEquals("m21", sent(web, "logInOrOutTwo"));
        SPutil.getInstance().remove("member_info");
        LiveDataBus.get().with("login_flag").postValue(false);
        idle(0);
        assertEquals("", sent(web, "logInOrOutTwo"));
    }

    @Test
    public void detailCanHideItsTitleIgnoreReloadsAndFollowTheLocation() {
        LocationManager manager = location(true);
        // isHideTitle and isToLocation go in as booleans, noRefresh as the string "1".
        WmNewsWebDetailActivity page = open(WmNewsWebDetailActivity.class, PAGE + "sign", "打卡",
                "isHideTitle", true, "noRefresh", "1", "isToLocation", true);
        ShadowWebView web = web(page.findViewById(R.id.fl_web));
        assertEquals(View.GONE, page.findViewById(R.id.top_bar).getVisibility());
        // With noRefresh set, even a "whole" reload posted on the bus leaves the WebView
        // unreloaded.
        LiveDataBus.get().with("reload_flag").postValue("whole");
        idle(0);
        assertEquals(0, web.getReloadInvocations());

        // No bridge call comes first here: opening with isToLocation starts locating, and the
        // first fix reaches the page through toH5LocationValue with a placeName.
        fix(manager, 30.5);
        JSONObject where = JSON.parseObject(sent(web, "toH5LocationValue"));
        assertEquals(30.5, where.getDoubleValue("latitude"), 1e-9);
        assertTrue(where.containsKey("placeName"));
        // Unlike the home bridge, the detail screen keeps passing fixes on, so after 3-second
        // waits the last call carries the newer 30.6.
        idle(3);
        fix(manager, 30.6);
        idle(3);
        assertEquals(30.6, JSON.parseObject(sent(web, "toH5LocationValue")).getDoubleValue("latitude"), 1e-9);
    }
}
