/*
 * Robolectric tests for the native party home screen, its feed and channel tabs, and the screens
 * the feed's grid opens, run on a tall 360x2400dp configuration. Each test starts with SPutil's
 * static instance cleared, starts a screen, waits for server-backed content by searching the view
 * tree for text, taps views by their text, and checks the next started activity and the param1
 * extra it carries. Paging is driven by pulling up the SmartRefreshLayout and then checking which
 * page requests the test server saw.
 */
package com.briravio.wmhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.briravio.AppTest;
import com.briravio.common.base.WebviewActivity;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.IntegralMallActivity;
import com.briravio.wmlib.activity.OrderActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.StudyGardenActivity;
import com.briravio.wmlib.activity.TeamBuildingActivity;
import com.briravio.wmlib.activity.VSActivity;
import com.briravio.wmlib.activity.WmBaseListActivity;
import com.briravio.wmlib.activity.WmNewsWebDetailActivity;
import com.briravio.wmlib.activity.ZMActivity;
import com.briravio.wmlib.adapter.HomePageAdapter;
import com.briravio.wmlib.adapter.NMNewAdapter;
import com.briravio.wmlib.bean.NMNewsEntity;
import com.briravio.wmlib.fragment.HomeFirstFragment;
import com.briravio.wmlib.fragment.NMHomeChildFragment;
import com.briravio.wmlib.fragment.PartyTrendsFragment;
import com.briravio.wmlib.util.SPutil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * E3 the native home with its five tabs, E4 the home feed with its grid, E5 the channel tabs, and
 * from the grid E6 the study garden, E7 the practice sites, E8 the lists, E9 the volunteer home.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class PartyHomeTest extends AppTest {

    /**
     * Clears SPutil's static mInstance through reflection before each test, so stored state does
     * not carry over from an earlier test.
     */
    @Before
    public void noMember() throws Exception {
        setStatic(SPutil.class, "mInstance", null);
    }

    private static PartyHomeActivity home() {
        return start(PartyHomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), PartyHomeActivity.class));
    }

    /**
     * Collects instances of the type, subclasses included, in the manager's order, and returns the
     * one at index; fewer matches throw IndexOutOfBoundsException.
     */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type, int index) {
        List<T> found = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                found.add(type.cast(f));
            }
        }
        return found.get(index);
    }

    /**
     * Depth-first search for a TextView whose text equals the label exactly; the loop stops at the
     * first match, and null means no match.
     */
    private static View text(View root, String text) {
        View found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = text(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    /** Taps the text's nearest clickable view. */
    private static void click(View root, String label) {
        View view = text(root, label);
        // Climbs parents until a clickable view is found. A missing label, or one with no
        // clickable ancestor, fails with an exception instead of being skipped.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Pulls up for the next page, once the layout has finished its last load. */
    private static void loadMore(View page) {
        // The first two seconds let the previous load finish; autoLoadMore returning false fails
        // the test, and the second two seconds let the new page arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Asserts the started class and returns the lowercase param1 extra, which the web tests call
     * PARAM1.
     */
    private static String opened(Activity from, Class<?> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next.getStringExtra("param1");
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The intent that the home feed's grid entry opens. */
    private static Intent fromGrid(String entry) {
        PartyHomeActivity home = home();
        waitFor(() -> text(home.getWindow().getDecorView(), entry) != null);
        click(home.getWindow().getDecorView(), entry);
        return nextStarted(home);
    }

    @Test
    public void homeSwitchesItsFiveTabsAndItsLoginPromptOpensTheLogin() {
        PartyHomeActivity home = home();
        TextView title = home.findViewById(R.id.tv_activity_title);
        ViewPager pager = home.findViewById(R.id.viewpager);
        View left = home.findViewById(R.id.ll_left_title);
        assertEquals("示例城市服务站", title.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());
        int[] tabs = {R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3, R.id.rl_tab4, R.id.rl_tab5};
        int[] labels = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4, R.id.tv_tab5};
        String[] titles = {"示例城市服务站", "活动", "活动打卡", "点单", "我的"};
        int red = ContextCompat.getColor(home, R.color.wm_colorRed);
        // Visits tabs 1 to 4 and ends on 0, so the left login prompt is visible again for the
        // click below. Tab 4 hides ll_title, and the prompt shows only on tab 0.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            home.findViewById(tabs[tab]).performClick();
            idle();
            assertEquals(tab, pager.getCurrentItem());
            assertEquals(titles[tab], title.getText().toString());
            assertEquals(red, ((TextView) home.findViewById(labels[tab])).getCurrentTextColor());
            assertEquals(tab == 4 ? View.GONE : View.VISIBLE, home.findViewById(R.id.ll_title).getVisibility());
            assertEquals(tab == 0 ? View.VISIBLE : View.GONE, left.getVisibility());
        }

        left.performClick();
        assertEquals(PartyLoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Posting true on login_flag is expected to hide the login prompt.
        LiveDataBus.get().with("login_flag").postValue(true);
        idle();
        assertEquals(View.GONE, left.getVisibility());
        home.findViewById(R.id.iv_close).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aPagerPageReplacedInItsListLeavesNoOldPageBehind() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        List<Fragment> pages = new ArrayList<>(Arrays.asList(new Fragment(), new Fragment(), new Fragment()));
        HomePageAdapter adapter = new HomePageAdapter(activity.getSupportFragmentManager(), pages);
        pager.setAdapter(adapter);
        idle();
        // Moving to page 2 first puts page 0 outside the pager's default one-page offscreen window
        // before its slot is replaced.
        pager.setCurrentItem(2, false);
        idle();
        Fragment old = pages.get(0);
        pages.set(0, new Fragment());
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        idle();
        assertFalse(old.isAdded());
        assertTrue(pages.get(0).isAdded());
    }

    @Test
    public void homeFeedShowsBannerGridAndNewsPagedFromTheServer() {
        PartyHomeActivity home = home();
        View feed = fragment(home.getSupportFragmentManager(), HomeFirstFragment.class, 0).getView();
        // The wait ends once a first-page item appears; an item expected only on page 2 must still
        // be absent.
        waitFor(() -> texts(feed).contains("读书分享会在图书馆举行"));
        List<String> shown = texts(feed);
        assertTrue(shown.containsAll(Arrays.asList("新时代文明实践中心揭牌", "01", "群众点单", "志愿之家", "城东社区开展垃圾分类宣传")));
        assertFalse(shown.contains("义诊活动惠及千名群众"));

        loadMore(feed);
        waitFor(() -> texts(feed).contains("青年志愿者清理河道"));
        // The pull-up must request the recommendNews list with pageid=2.
        assertTrue(server.requests().contains("/app/index.php?c=index&f=recommendNews&pageid=2"));
        // Rows by pictures: the grid, then one picture 1, several 2, none 0.
        List<Integer> types = new ArrayList<>();
        for (NMNewsEntity row : ((NMNewAdapter) ((RecyclerView) feed.findViewById(R.id.recycle_listview)).getAdapter()).getData()) {
            types.add(row.getItemType());
        }
        // Eight rows over two pages: the grid row, typed 4, followed by seven news rows.
        assertEquals(Arrays.asList(4, 1, 2, 0, 1, 0, 1, 0), types);
        loadMore(feed);
        // A third pull finds nothing more: the toast shows and no pageid=3 request is made.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().toString().contains("pageid=3"));

        // Tapping a news title opens a detail whose JSON carries a video route on the test server;
        // the banner image opens detailsTwo?id=101.
        click(feed, "文明交通劝导活动");
        assertTrue(opened(home, WmNewsWebDetailActivity.class).contains(server.url() + "/dist/#/video?id=204"));
        feed.findViewById(R.id.iv_img).performClick();
        assertTrue(opened(home, WmNewsWebDetailActivity.class).contains("detailsTwo?id=101"));
    }

    @Test
    public void eachGridEntryOpensItsScreenAndAnUnknownOneIsNotOpenYet() {
        PartyHomeActivity home = home();
        View root = home.getWindow().getDecorView();
        waitFor(() -> text(root, "文明积分") != null);
        // Each label is paired with the screen it must open; two labels share WmBaseListActivity.
        Object[][] entries = {{"群众点单", OrderActivity.class}, {"积分商城", IntegralMallActivity.class},
                {"志愿招募", ZMActivity.class}, {"学习乐园", StudyGardenActivity.class},
                {"阵地建设", TeamBuildingActivity.class}, {"他山之石", WmBaseListActivity.class},
                {"好人选周", WmBaseListActivity.class}, {"志愿之家", VSActivity.class}};
        for (Object[] entry : entries) {
            click(root, (String) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), nextStarted(home).getComponent().getClassName());
        }
        // An entry with no screen shows a toast and starts nothing, so nextStarted returns null.
        click(root, "文明积分");
        assertEquals("服务暂未开通", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(home));
    }

    @Test
    public void homeFeedShowsAnErrorWhenTheServerFailsAndRetries() throws Exception {
        // With the portal entry removed from the server data, the feed shows a retry row and the
        // expected toast; reset restores the data before the retry tap reloads it.
        server.data.remove("portal");
        PartyHomeActivity home = home();
        View feed = fragment(home.getSupportFragmentManager(), HomeFirstFragment.class, 0).getView();
        waitFor(() -> texts(feed).contains("加载失败，点击重试"));
        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
        server.reset();
        click(feed, "加载失败，点击重试");
        waitFor(() -> texts(feed).contains("城东社区开展垃圾分类宣传"));
    }

    @Test
    public void activityTabShowsTheServersChannelsEachWithItsOwnItems() {
        PartyHomeActivity home = home();
        home.findViewById(R.id.rl_tab2).performClick();
        idle();
        PartyTrendsFragment trends = fragment(home.getSupportFragmentManager(), PartyTrendsFragment.class, 0);
        // Channels come from the server, so the test waits until at least two child fragments
        // exist.
        waitFor(() -> trends.getChildFragmentManager().getFragments().size() >= 2);
        View first = fragment(trends.getChildFragmentManager(), NMHomeChildFragment.class, 0).getView();
        View second = fragment(trends.getChildFragmentManager(), NMHomeChildFragment.class, 1).getView();
        waitFor(() -> texts(first).contains("实践所站点建设推进会") && texts(second).contains("周末亲子阅读活动报名"));
        // Each channel loads its own items: the second channel's item must not appear in the
        // first.
        assertFalse(texts(first).contains("周末亲子阅读活动报名"));

        click(trends.getView(), "活动预告");
        // Tapping the channel label moves view_pager to index 1.
        assertEquals(1, ((ViewPager) trends.getView().findViewById(R.id.view_pager)).getCurrentItem());
        click(first, "中心召开季度工作会议");
        assertTrue(opened(home, WmNewsWebDetailActivity.class).contains("\"url\":\"http://wm.portal.example/dist/#/detailsTwo?id=301\""));
    }

    @Test
    public void studyGardenListsTheColumnAndOpensItsPages() {
        StudyGardenActivity garden = start(StudyGardenActivity.class, fromGrid("学习乐园"));
        assertEquals("学习乐园", title(garden));
        RecyclerView list = garden.findViewById(R.id.recyclerview);
        // Expects exactly two rows; the second opens WebviewActivity with title and url extras
        // rather than param1.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        Intent page = nextStarted(garden);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("文明礼仪小课堂", page.getStringExtra("title"));
        assertEquals(server.url() + "/dist/#/study?id=402", page.getStringExtra("url"));
    }

    @Test
    public void practiceSitesArePagedAndOpenTheirDetail() {
        TeamBuildingActivity sites = start(TeamBuildingActivity.class, fromGrid("阵地建设"));
        View root = sites.getWindow().getDecorView();
        assertEquals("阵地建设", title(sites));
        waitFor(() -> texts(root).contains("南湖实践所"));
        assertTrue(texts(root).contains("负责人：张明"));
        // The second site appears only after a pull-up, which must request zhendijianshe with
        // pageid=2.
        assertFalse(texts(root).contains("北山实践点"));
        loadMore(root);
        waitFor(() -> texts(root).contains("北山实践点"));
        assertTrue(server.requests().contains("/app/index.php?id=zhendijianshe&pageid=2"));
        click(root, "城东新时代文明实践站");
        // One site's link points at another host, and another at the test server.
        assertTrue(opened(sites, WmNewsWebDetailActivity.class).contains("http://portal.civic-news.example/dist/#/detailsTwo?id=501"));
        click(root, "南湖实践所");
        assertTrue(opened(sites, WmNewsWebDetailActivity.class).contains(server.url() + "/dist/#/site?id=503"));
    }

    @Test
    public void listScreenShowsItsColumnsItems() {
        WmBaseListActivity list = start(WmBaseListActivity.class, fromGrid("好人选周"));
        View root = list.getWindow().getDecorView();
        assertEquals("好人选周", title(list));
        waitFor(() -> texts(root).contains("本周好人：退休教师义务辅导"));
        // Items from another column must not appear in this list.
        assertFalse(texts(root).contains("外地文明实践经验介绍"));
        click(root, "本周好人：退休教师义务辅导");
        assertTrue(opened(list, WmNewsWebDetailActivity.class).contains("detailsTwo?id=331"));
    }

    @Test
    public void volunteerHomeShowsTheServersTabsEachWithItsList() {
        VSActivity home = start(VSActivity.class, fromGrid("志愿之家"));
        assertEquals("志愿之家", title(home));
        // The volunteer tabs come from the server, so the test waits for a tab label before
        // reading the child fragments.
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("志愿活动"));
        View first = fragment(home.getSupportFragmentManager(), NMHomeChildFragment.class, 0).getView();
        View second = fragment(home.getSupportFragmentManager(), NMHomeChildFragment.class, 1).getView();
        waitFor(() -> texts(first).contains("优秀志愿者王阿姨的故事") && texts(second).contains("社区环境整治志愿行动"));
        click(home.getWindow().getDecorView(), "志愿活动");
        assertEquals(1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        click(second, "社区环境整治志愿行动");
        assertTrue(opened(home, WmNewsWebDetailActivity.class).contains("detailsTwo?id=611"));
    }
}
