/*
 * These tests host the volunteer portal's list screens on their own and check what each list shows
 * from the test server's data and which screen a tap opens. Each test builds its screen with the
 * shared helpers: host for fragments, start for activities. It then waits for a known title to
 * appear and taps it. The started intent is then read: detail() unwraps the BridgeBean passed to
 * the news detail screen, and opened() checks the target class and returns the intent for its
 * extras.
 */
package com.briravio.restwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.GridView;

import com.briravio.common.utils.LiveDataBus;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.ActivityZMActivity;
import com.briravio.wmlib.activity.GoodPersonActivity;
import com.briravio.wmlib.activity.NewsBaseActivity;
import com.briravio.wmlib.activity.NoticeActivity;
import com.briravio.wmlib.activity.PartyNewsDetailActivity;
import com.briravio.wmlib.activity.WmNewsWebDetailActivity;
import com.briravio.wmlib.base.WmWebBaseFragment;
import com.briravio.wmlib.bean.BridgeBean;
import com.briravio.wmlib.bean.TabBean;
import com.briravio.wmlib.fragment.FCFragment;
import com.briravio.wmlib.fragment.FCListFragment;
import com.briravio.wmlib.fragment.HomeChildFragment;
import com.briravio.wmlib.fragment.NewFunctionFragment;
import com.briravio.wmlib.fragment.PartyActivityFragment;
import com.briravio.wmlib.fragment.PartyCourseFragment;
import com.briravio.wmlib.fragment.VSFragment;

import org.junit.Test;

import java.util.Arrays;

/** The older home and its function grid, the column tabs, and the portal's news, course, activity and notice lists. */
public class WmNewsListsTest extends WmRestTest {

    /**
     * Every news item in these lists opens the same detail screen, so this checks that class first
     * and then returns the BridgeBean it receives under "param0", whose id, URL, title and video
     * the tests compare.
     */
    private static BridgeBean detail(Intent intent) {
        assertEquals(PartyNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (BridgeBean) intent.getSerializableExtra("param0");
    }

    @Test
    public void olderHomeShowsBannerNewsAndFunctions() {
        // The older home fills its banner and news from the server, so the test waits for one item
        // before it checks the rest.
        HomeChildFragment home = host(HomeChildFragment.newInstance(""));
        waitShows(home.getView(), "垃圾分类进社区");
        assertTrue(shows(home.getView(), "文明实践中心开放日"));
        assertFalse(shows(home.getView(), "文明实践宣传片")); // a video, not of the home's type
        click(home.getView(), "活动招募");
        // The function grid passes the tapped label on as "param1", so the opened list gets the
        // title it shows.
        assertEquals("活动招募", opened(home.getActivity(), ActivityZMActivity.class).getStringExtra("param1"));
    }

    @Test
    public void functionPageOpensTheMarkedService() {
        // A single tab is enough here: the page picks the screen to open from the project marker,
        // and the title is only the label that is tapped.
        TabBean zm = new TabBean();
        zm.setTitle("志愿招募");
        zm.setProjectmarker("zhaomu");
        NewFunctionFragment page = host(NewFunctionFragment.newInstance(Arrays.asList(zm)));
        click(page.getView(), "志愿招募");
        opened(page.getActivity(), ActivityZMActivity.class);
    }

    @Test
    public void columnTabsLeaveOutUnpushedOnesAndLoadEachTabsNews() {
        FCFragment tabs = host(new FCFragment());
        waitShows(tabs.getView(), "志愿之星：李大姐的十年坚守");
        // Waiting for the first tab's news first means the tab row has loaded, so the missing tab
        // is really left out and not just not there yet.
        assertFalse(shows(tabs.getView(), "内部交流"));
        click(tabs.getView(), "团队风采");
        waitShows(tabs.getView(), "医疗志愿服务队义诊纪实");
        // Each tab asks for its own column, so tapping the second tab must send a request for that
        // column's id.
        waitForRequest("cId=12");
    }

    @Test
    public void columnWithoutTabsListsItsNewsAndOpensOne() {
        // This screen takes its title as "param0" and its column key as "param1" and has no tab
        // row, so it lists one column only.
        NewsBaseActivity page = start(NewsBaseActivity.class, new Intent(app, NewsBaseActivity.class)
                .putExtra("param0", "文明新闻").putExtra("param1", "wenmingxinwen"));
        waitShows(root(page), "垃圾分类进社区");
        click(root(page), "垃圾分类进社区");
        assertEquals("302", detail(nextStarted(page)).getId());
    }

    @Test
    public void volunteerHomeListsOpenTheirItems() {
        // The volunteer home list is given the full address of the server's index page and reads
        // its items from there.
        FCListFragment list = host(FCListFragment.newInstance(server.url() + "/app/index.php"));
        waitShows(list.getView(), "社区环境整治志愿行动");
        click(list.getView(), "社区环境整治志愿行动");
        // Items in this list open in a web detail screen whose address, in "param1", carries the
        // item's id, not the native detail screen.
        assertTrue(opened(list.getActivity(), WmNewsWebDetailActivity.class).getStringExtra("param1").contains("detailsTwo?id=611"));

        // The same list fragment is hosted a second time under the column key "fengcai"; that list
        // opens the native detail screen.
        VSFragment tab = host(VSFragment.newInstance("fengcai"));
        waitShows(tab.getView(), "优秀志愿者王阿姨的故事");
        click(tab.getView(), "优秀志愿者王阿姨的故事");
        assertEquals("601", detail(nextStarted(tab.getActivity())).getId());
    }

    @Test
    public void activityNewsOpenTheirPages() {
        PartyActivityFragment list = host(new PartyActivityFragment());
        waitShows(list.getView(), "周末河道清理");
        click(list.getView(), "周末河道清理");
        // Only the end of the content URL is checked, because the start is the test server's
        // address.
        assertTrue(detail(nextStarted(list.getActivity())).getContentUrl().endsWith("/app/show/activityNews/502.html"));
    }

    @Test
    public void coursesShowBannerAndGridAndOpenACourse() {
        PartyCourseFragment courses = host(new PartyCourseFragment());
        waitShows(courses.getView(), "急救知识入门");
        GridView grid = courses.getView().findViewById(R.id.gv_course);
        // The course grid must hold all three seeded courses; the one at position 1 is the course
        // this test expects to open.
        assertEquals(3, grid.getCount());
        // The grid is tapped through performItemClick because its cells react to item clicks, not
        // to clicks on their own views.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        BridgeBean course = detail(nextStarted(courses.getActivity()));
        assertEquals("急救知识入门", course.getTitle());
        assertTrue(course.getVedio().endsWith("/files/placeholder.mp4"));
    }

    @Test
    public void noticesListNewestFirst() {
        NoticeActivity notices = start(NoticeActivity.class, new Intent(app, NoticeActivity.class).putExtra("param0", "通知公告"));
        waitShows(root(notices), "关于开展冬季志愿服务的通知");
        // Joining every shown text into one string lets the test compare where two titles appear
        // on the screen: the earlier index is higher in the list.
        String all = String.join("|", texts(root(notices)));
        assertTrue(all.indexOf("积分兑换规则") < all.indexOf("冬季志愿服务"));
        click(root(notices), "冬季志愿服务");
        assertEquals("701", detail(nextStarted(notices)).getId());
    }

    @Test
    public void goodPeopleListTheirColumn() {
        GoodPersonActivity page = start(GoodPersonActivity.class, new Intent(app, GoodPersonActivity.class)
                .putExtra("param1", "好人选周").putExtra("param2", server.url() + "/app/index.php?id=lanmulist&cate=haorenxuanzhou"));
        waitShows(root(page), "本周好人：退休教师义务辅导");
        // The column given in "param2" decides what is listed, so an item from another column must
        // not appear.
        assertFalse(shows(root(page), "外地文明实践经验介绍"));
    }

    @Test
    public void webTabLoadsItsPageAndTellsItTheVolunteer() {
        Bundle args = new Bundle();
        args.putString("param1", "志愿服务");
        args.putString("param2", "http://wm.portal.example/dist/#/");
        args.putString("param3", "wm_home_fragment");
        // The tab gets its title, start address and tag through the Bundle under "param1" to
        // "param3", as a pager would pass them.
        WmWebBaseFragment tab = host(WmWebBaseFragment.getInstance(args));
        WebView web = webView(tab.getView());
        assertEquals("http://wm.portal.example/dist/#/", shadowOf(web).getLastLoadedUrl());
        volunteer();
        // Posting true on "login_flag" after storing the volunteer stands for a login. The idle()
        // afterwards runs the observer, which passes the stored member id 1001 to the page's
        // script.
        LiveDataBus.get().with("login_flag", Boolean.class).setValue(true);
        idle();
        assertEquals("logInOrOutTwo(\"1001\")", shadowOf(web).getLastEvaluatedJavascript());
    }
}
