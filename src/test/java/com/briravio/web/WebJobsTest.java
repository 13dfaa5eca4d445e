/*
 * Robolectric tests that drive the app's web screens: the main activity's web tabs, the web detail
 * screen with its share, the search screen and the party-building home and detail. Each test
 * starts a screen, finds the system WebView shadow under its web container by walking the view
 * tree, and checks the URL loaded, the last JavaScript evaluated and the title bar. Calls from the
 * page into the app are simulated by fetching the object registered as javaInterface and calling
 * its methods directly, then idling so posted work runs before the asserts. Detail screens get
 * their page as a JSON string in the PARAM1 extra, built by page and detail.
 */
package com.briravio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.AppTest;
import com.briravio.common.utils.LoginMsgEvent;
import com.briravio.common.utils.SpUtils;
import com.briravio.xzApp.R;
import com.briravio.xzApp.activity.DJHomeActivity;
import com.briravio.xzApp.activity.DJNewsWebDetailActivity;
import com.briravio.xzApp.activity.MainActivity;
import com.briravio.xzApp.activity.MineActivity;
import com.briravio.xzApp.activity.NewsSearchActivity;
import com.briravio.xzApp.activity.NewsWebDetailActivity;
import com.briravio.xzApp.fragment.NewsWebFragment;
import com.briravio.xzApp.util.AndroidInterface;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** B1–B8: the web tabs, the web detail with its share, the search page and the party-building pages. */
public class WebJobsTest extends AppTest {
    /**
     * Base of the portal URLs these tests expect; a tab or detail URL is this prefix plus a route,
     * e.g. PORTAL + "matrix" for the matrix tab.
     */
    private static final String PORTAL = "http://app.portal.example/dist/#/";
    /**
     * Application context, used to build intents and to reach the location service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Every test that needs the main activity goes through here, so show_ysxy is already stored as
     * false when the screen starts.
     */
    private MainActivity startMain() {
        SpUtils.put("show_ysxy", "false");
        return start(MainActivity.class, new Intent());
    }

    /**
     * Returns the first fragment in the framelayout container that is not hidden, or null if there
     * is none. Skipping hidden fragments means that after a tab click this picks the visible tab
     * even if other tabs are still added.
     */
    private static Fragment shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getId() == R.id.framelayout) {
                return f;
            }
        }
        return null;
    }

    /**
     * Matches the exact class, not subclasses, and returns the first such fragment the manager
     * lists, or null.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The shadow of the system web view that the X5 view falls back to under the view. */
    private static ShadowWebView web(View view) {
        // Depth-first search: returns a WebView view itself, otherwise the first match among its
        // children in order. A leaf that is not a WebView yields null, and so does a null view,
        // because instanceof is false for null.
        if (view instanceof WebView) {
            return shadowOf((WebView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ShadowWebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The search starts at the fl_web container, so a screen without that id yields null rather
     * than a web view from elsewhere in the window.
     */
    private static ShadowWebView web(Activity activity) {
        return web(activity.findViewById(R.id.fl_web));
    }

    /**
     * Looks up the bridge by the name javaInterface; if some other type is registered under that
     * name, the cast throws ClassCastException.
     */
    private static AndroidInterface bridge(ShadowWebView web) {
        return (AndroidInterface) web.getJavascriptInterface("javaInterface");
    }

    private static String title(View root) {
        return ((TextView) root.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private static boolean barShown(View root) {
        return root.findViewById(R.id.top_bar).getVisibility() == View.VISIBLE;
    }

    /**
     * The JSON is sent as serialised text, so the receiving screen gets a string extra, not an
     * object.
     */
    private Intent detail(Class<?> type, JSONObject json) {
        return new Intent(app, type).putExtra("PARAM1", json.toJSONString());
    }

    /**
     * Holds only url and title; callers add flags such as needToShare or noRefresh afterwards.
     */
    private static JSONObject page(String url, String title) {
        JSONObject json = new JSONObject();
        json.put("url", url);
        json.put("title", title);
        return json;
    }

    @Test
    public void newsHomeLoadsItsPageTellsTheMemberAndItsAvatarOpensTheMine() {
        // The stored memberId m7 is the value the page is expected to receive in logInOrOut.
        SpUtils.put("user_info", "{\"memberId\":\"m7\",\"alias\":\"小王\"}");
        MainActivity main = startMain();
        // The news tab is found by class rather than through shown, so it is found whichever tab
        // is visible.
        View news = fragment(main, NewsWebFragment.class).getView();
        assertEquals(PORTAL, web(news).getLastLoadedUrl());
        assertEquals("logInOrOut(\"m7\")", web(news).getLastEvaluatedJavascript());
        assertEquals("县融媒", title(news));

        ((ViewGroup) news.findViewById(R.id.ll_right)).getChildAt(0).performClick();
        // The first child of ll_right is the avatar; the next started intent must target the mine
        // screen.
        assertEquals(MineActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void aGuestPageIsToldAnEmptyIdUntilTheMemberLogsIn() {
        // With no user_info stored, the page is told an empty id.
        MainActivity main = startMain();
        ShadowWebView news = web(fragment(main, NewsWebFragment.class).getView());
        assertEquals("logInOrOut(\"\")", news.getLastEvaluatedJavascript());

        // Storing the user alone is not asserted on; the page is checked only after each
        // LoginMsgEvent post, when it is expected to carry whatever id is stored at that moment:
        // m9 after the first post, and empty once user_info is removed.
        SpUtils.put("user_info", "{\"memberId\":\"m9\"}");
        EventBus.getDefault().post(new LoginMsgEvent(0));
        assertEquals("logInOrOut(\"m9\")", news.getLastEvaluatedJavascript());
        SpUtils.remove("user_info");
        EventBus.getDefault().post(new LoginMsgEvent(1));
        assertEquals("logInOrOut(\"\")", news.getLastEvaluatedJavascript());
    }

    @Test
    public void webTabsLoadTheirPagesAndMatrixOpensTheJoinPage() {
        MainActivity main = startMain();
        // Each tab click is followed by idle so the fragment change is done before shown() looks
        // for the visible tab.
        main.findViewById(R.id.ll_tab2).performClick();
        idle();
        View tab = shown(main).getView();
        assertEquals(PORTAL + "mediaConvergence", web(tab).getLastLoadedUrl());
        assertFalse(barShown(tab));

        // The application and mediaConvergence tabs hide the top bar; only the matrix tab shows
        // it.
        main.findViewById(R.id.rl_middle).performClick();
        idle();
        tab = shown(main).getView();
        assertEquals(PORTAL + "application", web(tab).getLastLoadedUrl());
        assertFalse(barShown(tab));

        main.findViewById(R.id.ll_tab4).performClick();
        idle();
        tab = shown(main).getView();
        assertEquals(PORTAL + "matrix", web(tab).getLastLoadedUrl());
        assertTrue(barShown(tab));
        assertEquals("矩阵", title(tab));
        ((ViewGroup) tab.findViewById(R.id.ll_right)).getChildAt(0).findViewById(R.id.text1).performClick();

        Intent join = nextStarted(main);
        assertEquals(NewsWebDetailActivity.class.getName(), join.getComponent().getClassName());
        // The intent the tab fired is started for real, to check the route it carries and the
        // title it sets.
        NewsWebDetailActivity page = start(NewsWebDetailActivity.class, join);
        assertEquals("http://app.portal.example/dist/#/settledIn", web(page).getLastLoadedUrl());
        assertEquals("申请入驻", title(page.getWindow().getDecorView()));
        // No needToShare: no share button.
        assertFalse(texts(page.getWindow().getDecorView()).contains("分享"));
    }

    @Test
    public void detailShowsItsPageSharesItAndFollowsThePage() {
        JSONObject json = page(PORTAL + "news/12", "县里新闻");
        json.put("needToShare", "1");
        // The cover image path comes from the test server, so the share step has an image it can
        // resolve.
        json.put("coverImg", server.file("splash.png"));
        NewsWebDetailActivity page = start(NewsWebDetailActivity.class, detail(NewsWebDetailActivity.class, json));
        View root = page.getWindow().getDecorView();
        ShadowWebView web = web(page);
        assertEquals(PORTAL + "news/12", web.getLastLoadedUrl());
        assertEquals("县里新闻", title(root));

        ((ViewGroup) root.findViewById(R.id.ll_right)).getChildAt(0).findViewById(R.id.text1).performClick();
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        // Four share targets are offered. Item index 2 is expected to log a WEIXIN share of the
        // title and URL as the first UMShare log entry, and to show the success toast.
        assertEquals(4, shadowOf(platforms).getItems().length);
        shadowOf(platforms).clickOnItem(2);
        idle();
        assertEquals("share WEIXIN: 县里新闻 " + PORTAL + "news/12", ShadowLog.getLogsForTag("UMShare").get(0).msg);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        AndroidInterface bridge = bridge(web);
        bridge.changeTitle("专题");
        idle();
        assertEquals("专题", title(root));
        // An empty title is ignored: the bar keeps the previous one.
        bridge.changeTitle("");
        idle();
        assertEquals("专题", title(root));

        // The title bar's back goes back one page while the page has history.
        for (int i = 13; i <= 15; i++) {
            // Pushing three entries (13 to 15) gives the view history to go back into, so rl_left
            // calls goBack once and the screen stays open.
            web.pushEntryToHistory(PORTAL + "news/" + i);
        }
        root.findViewById(R.id.rl_left).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());

        // The bridge's goBack, unlike the bar's back, ends with the screen finishing even though
        // history was pushed.
        bridge.goBack();
        idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aReloadFromAPageReloadsOnlyThePagesThatTakeThatSignal() {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_tab4).performClick();
        idle();
        // Four views: the news tab, the matrix tab, a plain detail, and a detail flagged
        // noRefresh.
        ShadowWebView news = web(fragment(main, NewsWebFragment.class).getView());
        ShadowWebView matrix = web(shown(main).getView());
        ShadowWebView detail = web(start(NewsWebDetailActivity.class,
                detail(NewsWebDetailActivity.class, page(PORTAL + "news/1", "新闻"))));
        JSONObject fixed = page(PORTAL + "news/2", "新闻");
        fixed.put("noRefresh", "true");
        ShadowWebView noRefresh = web(start(NewsWebDetailActivity.class, detail(NewsWebDetailActivity.class, fixed)));

        String[] signals = {"only", "all", "whole"};
        // Cumulative reload counts per signal for news, matrix and detail: only reloads just the
        // sending news page, all adds the matrix tab, and whole adds the detail as well. After
        // whole, news has 3 (one per signal), matrix 2 and detail 1. The noRefresh detail stays at
        // 0 throughout.
        int[][] reloads = {{1, 0, 0}, {2, 1, 0}, {3, 2, 1}};
        for (int i = 0; i < signals.length; i++) {
            bridge(news).toReload(signals[i]);
            idle();
            // The signal is the assert message, so a failure names the signal that broke.
            assertEquals(signals[i], reloads[i][0], news.getReloadInvocations());
            assertEquals(signals[i], reloads[i][1], matrix.getReloadInvocations());
            assertEquals(signals[i], reloads[i][2], detail.getReloadInvocations());
            assertEquals(signals[i], 0, noRefresh.getReloadInvocations());
        }
    }

    @Test
    public void searchPageOpensResultsAndClosesFromThePage() {
        // The search screen takes its URL as a plain string in PARAM1, not as JSON.
        NewsSearchActivity search = start(NewsSearchActivity.class,
                new Intent(app, NewsSearchActivity.class).putExtra("PARAM1", PORTAL + "search"));
        assertFalse(barShown(search.getWindow().getDecorView()));
        ShadowWebView web = web(search);
        assertEquals(PORTAL + "search", web.getLastLoadedUrl());

        String result = page(PORTAL + "news/3", "搜索结果").toJSONString();
        // The JSON handed to detailContent must reach the detail screen's PARAM1 unchanged.
        bridge(web).detailContent(result);
        idle();
        Intent opened = nextStarted(search);
        assertEquals(NewsWebDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(result, opened.getStringExtra("PARAM1"));

        bridge(web).closeSearch();
        idle();
        assertTrue(search.isFinishing());
    }

    @Test
    public void partyBuildingHomeSwitchesItsTabs() {
        DJHomeActivity home = start(DJHomeActivity.class, new Intent(app, DJHomeActivity.class));
        // The party-building pages use a different base host from PORTAL.
        String base = "http://app.newsportal.example/dist/#/";
        View tab = shown(home).getView();
        assertEquals(base + "partyBuildingNews", web(tab).getLastLoadedUrl());
        assertEquals("智慧党建", title(tab));
        assertTrue(barShown(tab));

        // Parallel arrays: the tab id, its label id and its route share an index.
        int[] tabs = {R.id.ll_tab2, R.id.ll_tab4, R.id.ll_tab5};
        int[] labels = {R.id.tv_tab2, R.id.tv_tab4, R.id.tv_tab5};
        String[] pages = {"ThreeMeetOneLesson", "answer", "organization"};
        int red = ContextCompat.getColor(home, R.color.dj_red);
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            idle();
            // The loaded URL is trimmed before comparing, so surrounding whitespace in it does not
            // fail the test.
            assertEquals(base + pages[i], web(shown(home).getView()).getLastLoadedUrl().trim());
            assertEquals(red, ((TextView) home.findViewById(labels[i])).getCurrentTextColor());
            // Once another tab is selected, the first tab's label must no longer be red.
            assertFalse(red == ((TextView) home.findViewById(R.id.tv_tab1)).getCurrentTextColor());
        }
        // The middle button has no page of its own: the page shown stays.
        home.findViewById(R.id.rl_middle).performClick();
        idle();
        // After the middle click, the page and red label left by the last loop step, tab 5, must
        // both stay.
        assertEquals(base + "organization", web(shown(home).getView()).getLastLoadedUrl().trim());
        assertEquals(red, ((TextView) home.findViewById(R.id.tv_tab5)).getCurrentTextColor());
    }

    /**
     * Grants coarse and fine location and the camera, then sets both the location switch and the
     * GPS provider to the given flag. The manager is returned so a test can feed it fixes.
     */
    private LocationManager locationWith(boolean enabled) {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(enabled);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        return manager;
    }

    @Test
    public void partyBuildingDetailHandsLocationFixesToThePage() {
        LocationManager manager = locationWith(true);
        JSONObject json = page(PORTAL + "sign", "签到");
        json.put("isToLocation", true);
        DJNewsWebDetailActivity page = start(DJNewsWebDetailActivity.class, detail(DJNewsWebDetailActivity.class, json));
        ShadowWebView web = web(page);
        assertEquals(PORTAL + "sign", web.getLastLoadedUrl());
        assertEquals("签到", title(page.getWindow().getDecorView()));

        // A GPS fix, matching the provider that locationWith switches on.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        idle();
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("toH5LocationValue("));
        // Pulls out the call's argument: substring(18) skips the 18 characters of
        // toH5LocationValue( and length-1 drops the closing parenthesis. Wrapping it in [ ] and
        // reading element 0 as a string accepts either a quoted JSON string, whose escapes the
        // array parse undoes, or a bare object; parseObject then reads the coordinates.
        JSONObject sent = JSON.parseObject(JSON.parseArray("[" + js.substring(18, js.length() - 1) + "]").getString(0));
        assertEquals(30.25, sent.getDoubleValue("latitude"), 1e-9);
        assertEquals(120.5, sent.getDoubleValue("longitude"), 1e-9);
    }

    @Test
    public void partyBuildingDetailAsksToTurnLocationOnWhenItIsOff() {
        locationWith(false);
        JSONObject json = page(PORTAL + "sign", "签到");
        json.put("isToLocation", true);
        // isHideTitle is expected to hide the top bar.
        json.put("isHideTitle", true);
        DJNewsWebDetailActivity page = start(DJNewsWebDetailActivity.class, detail(DJNewsWebDetailActivity.class, json));
        assertFalse(barShown(page.getWindow().getDecorView()));
        // The prompt arrives asynchronously, so the test polls for the toast instead of checking
        // once.
        waitFor(() -> "请打开定位权限和定位位置信息".equals(ShadowToast.getTextOfLatestToast()));
        // String.valueOf turns a null result into "null", so the check also holds when no script
        // ran at all.
        assertFalse(String.valueOf(web(page).getLastEvaluatedJavascript()).contains("toH5LocationValue"));
    }
}
