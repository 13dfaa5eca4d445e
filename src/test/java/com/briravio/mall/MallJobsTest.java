/*
 * Walks the points mall from the goods list and detail to ordering, paying with points, choosing a
 * pickup address, exchange records with logistics, and the points history. Screens are driven
 * through the base class's helpers. Here rows yields the texts a list shows, in order, and
 * dialogWith returns the dialog holding a given view. Tests run logged out unless they call
 * storeMember. Their checks read both the screens and the server's data through server.find and
 * server.data, so stock, credit and order state are checked where they are stored.
 */
package com.briravio.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.CovertRecordActivity;
import com.briravio.wmlib.activity.GoodsDetailActivity;
import com.briravio.wmlib.activity.IntegralMallActivity;
import com.briravio.wmlib.activity.PartyHomeActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.PointsRecordActivity;
import com.briravio.wmlib.activity.SelectedAddressActivity;
import com.briravio.wmlib.activity.SumitOrderActivity;
import com.briravio.wmlib.activity.WLActivity;
import com.briravio.wmlib.fragment.PartyMineFragment;
import com.briravio.wmlib.util.PartyUserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** G1–G4, G7, G8: the points mall, from its goods list to paying with points and the points history. */
public class MallJobsTest extends MallTestBase {
    @Test
    public void g1TheMallListsTheGoodsOnSaleNewestFirst() {
        // Starts the home screen with an empty intent and reaches the mall through its "积分商城"
        // entry.
        PartyHomeActivity home = start(PartyHomeActivity.class, new Intent());
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("积分商城"));
        tap(home.getWindow().getDecorView(), "积分商城");
        IntegralMallActivity mall = next(home, IntegralMallActivity.class);
        RecyclerView list = mall.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("积分商城", text(mall, R.id.tv_title));
        // Flattened row texts in display order. Each goods name is followed by its points, so the
        // text after the cup is its price of 50.
        List<String> shown = rows(list);
        // One page of ten of the eleven on sale, newest first; off-shelf and removed goods are not listed.
        int cup = shown.lastIndexOf("志愿服务保温杯");
        assertTrue(cup < shown.lastIndexOf("环保帆布袋") && shown.lastIndexOf("环保帆布袋") < shown.indexOf("洗手液"));
        assertEquals("50", shown.get(cup + 1));
        assertFalse(shown.contains("纪念徽章") || shown.contains("旧款台历") || shown.contains("已删除的商品"));
        // The hot goods in the banner.
        assertTrue(texts(mall.findViewById(R.id.banner)).contains("环保帆布袋"));
        ((SmartRefreshLayout) mall.findViewById(R.id.refresh_layout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(rows(list).contains("纪念徽章"));

        // Clicks row 1. The detail is started with that goods' id, 1, as an int under "param0".
        clickRow(list, 1, 0);
        Intent detail = nextStarted(mall);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("param0", 0));
    }

    @Test
    public void g2TheDetailShowsPriceStockAndHtmlAndExchangingNeedsAMember() {
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent().putExtra("param0", 1));
        waitFor(() -> "库存：5".equals(text(detail, R.id.tv_stock_num)));
        assertEquals("志愿服务保温杯", text(detail, R.id.tv_goods_name));
        assertEquals("50", text(detail, R.id.tv_points));
        assertEquals("¥39.00元", text(detail, R.id.tv_price));
        // The detail's HTML is shown in a WebView added as the first child of ll_web.
        WebView web = (WebView) ((ViewGroup) detail.findViewById(R.id.ll_web)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/api/mmall/product/detail/1.html"));

        // With no member stored, exchanging opens the login screen. After storeMember, the same
        // button opens the order form.
        click(detail.findViewById(R.id.tv_covert_now));
        assertEquals(PartyLoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        storeMember();
        click(detail.findViewById(R.id.tv_covert_now));
        SumitOrderActivity order = next(detail, SumitOrderActivity.class);
        assertEquals("积分:50", text(order, R.id.tv_needs_points));
        assertEquals("联系人：城关社区服务站        联系电话：0563-2000001", text(order, R.id.tv_received_info));
        assertEquals("提货地址：示例省示例市示例区城关镇文明路 1 号", text(order, R.id.tv_address_detail));
    }

    @Test
    public void g3ConfirmingTwoItemsTakesTheirPointsAndLowersTheStock() {
        storeMember();
        GoodsDetailActivity detail = detail(1);
        SumitOrderActivity order = openOrder(detail);
        // One tap on iv_add makes two items: 2 × 50 = 100 points.
        click(order.findViewById(R.id.iv_add));
        assertEquals("2", text(order, R.id.tv_covert_num));
        assertEquals("100", text(order, R.id.tv_all_points));
        orderAndPay(order);
        Dialog done = dialogWith(R.id.iv_close);
        assertTrue(texts(done.getWindow().getDecorView()).contains("兑换成功"));
        // Credit goes 120 - 100 = 20, and stock goes 5 - 2 = 3. The member kept in PartyUserUtil
        // shows the same 20.
        assertEquals(20, server.find("volunteers", "memberId", "1001").getIntValue("credit"));
        assertEquals(3, server.find("products", "productId", 1).getIntValue("stock"));
        assertEquals(20, PartyUserUtil.getMember().getCredit());
        // The detail underneath hears of the new stock.
        assertEquals("库存：3", text(detail, R.id.tv_stock_num));
        click(done.findViewById(R.id.iv_close));
        // Closing the success dialog finishes the order screen.
        assertTrue(order.isFinishing());
    }

    @Test
    public void g4PickingAPickupAddressReturnsIt() {
        storeMember();
        SumitOrderActivity order = openOrder(detail(2));
        click(order.findViewById(R.id.iv_edit));
        // The picker is started for a result, and the same intent is then used to start it and to
        // deliver its answer.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        SelectedAddressActivity choose = start(SelectedAddressActivity.class, pick.intent);
        RecyclerView list = choose.findViewById(R.id.recyclerview);
        assertTrue(rows(list).contains("提货地址：示例省示例市示例区东门镇东门村村部"));
        clickRow(list, 1, 0);
        click(choose.findViewById(R.id.tv_title_right));
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // Robolectric does not route the picker's result back on its own, so it is handed to the
        // order screen here.
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("提货地址：示例省示例市示例区东门镇东门村村部", text(order, R.id.tv_address_detail));

        click(order.findViewById(R.id.tv_covert_now));
        // The order is placed and payment is then cancelled in the dialog, which leaves the second
        // stored order at status 10 with the picked address id 2.
        click(dialogWith(R.id.tv_cancel).findViewById(R.id.tv_cancel));
        JSONObject placed = server.data.getJSONArray("orders").getJSONObject(1);
        assertEquals(2, placed.getIntValue("shippingId"));
        assertEquals(10, placed.getIntValue("status"));
    }

    @Test
    public void theMallRefusesMoreThanTheStockAndTooFewPoints() {
        storeMember();
        SumitOrderActivity order = openOrder(detail(4));
        // Three taps make four items, one more than the stock of 3, so the form refuses and no
        // order request is sent.
        for (int i = 0; i < 3; i++) {
            click(order.findViewById(R.id.iv_add));
        }
        click(order.findViewById(R.id.tv_covert_now));
        assertEquals("兑换数量超过库存数量", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("addOrderFromCart")));

        // Back to one item, worth 200 points.
        for (int i = 0; i < 3; i++) {
            click(order.findViewById(R.id.iv_reduce));
        }
        assertEquals("200", text(order, R.id.tv_all_points));
        orderAndPay(order);
        // The member has 120 points against 200 needed, so credit, stock and the order's status 10
        // are all left unchanged, and the screen stays open.
        waitFor(() -> "积分不足，当前积分120，需要200".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(120, server.find("volunteers", "memberId", "1001").getIntValue("credit"));
        assertEquals(3, server.find("products", "productId", 4).getIntValue("stock"));
        assertEquals(10, server.data.getJSONArray("orders").getJSONObject(1).getIntValue("status"));
        assertFalse(order.isFinishing());
    }

    @Test
    public void withoutAPickupAddressNoOrderIsPlaced() {
        storeMember();
        // With no pickup addresses, the form has no address to send and refuses before any order
        // request.
        server.data.getJSONArray("pickupAddresses").clear();
        SumitOrderActivity order = openOrder(detail(2));
        click(order.findViewById(R.id.tv_covert_now));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("addOrderFromCart")));
        assertFalse(order.isFinishing());
    }

    @Test
    public void goodsOffTheShelfOrRemovedCannotBeExchanged() {
        storeMember();
        // Goods 12 is off the shelf: the button shows "商品已下架", is disabled, and no settlement is
        // requested.
        GoodsDetailActivity off = start(GoodsDetailActivity.class, new Intent().putExtra("param0", 12));
        waitFor(() -> "商品已下架".equals(text(off, R.id.tv_covert_now)));
        assertFalse(off.findViewById(R.id.tv_covert_now).isEnabled());
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("showSettlement")));

        // Goods 13 no longer exists, so the detail shows a not-found message instead.
        GoodsDetailActivity removed = start(GoodsDetailActivity.class, new Intent().putExtra("param0", 13));
        waitFor(() -> texts(removed.getWindow().getDecorView()).contains("该商品不存在或已删除"));
    }

    @Test
    public void g7ExchangeRecordsAndTheirLogistics() {
        storeMember();
        IntegralMallActivity mall = start(IntegralMallActivity.class, new Intent().putExtra("param0", "积分商城"));
        RecyclerView goods = mall.findViewById(R.id.recyclerview);
        waitFor(() -> goods.getAdapter().getItemCount() == 11);
        // ll_covert in row 0 opens the exchange records screen.
        clickRow(goods, 0, R.id.ll_covert);
        CovertRecordActivity records = next(mall, CovertRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        List<String> row = rows(list);
        assertTrue(row.containsAll(Arrays.asList("2020-10-01 09:01", "环保帆布袋", "30积分", "X2",
                "示例快递:EX1000000001", "合计：60积分", "查看物流")));

        // The row's "查看物流" status opens logistics, which lists traces newest first. "商家已发货" is
        // second to last.
        clickRow(list, 0, R.id.tv_status);
        WLActivity logistics = next(records, WLActivity.class);
        List<String> traces = rows(logistics.findViewById(R.id.recyclerview));
        assertEquals("示例快递：EX1000000001", text(logistics, R.id.tv_logistics));
        assertEquals("已到达城关社区服务站，请凭提货码提货", traces.get(0));
        assertEquals("商家已发货", traces.get(traces.size() - 2));
    }

    @Test
    public void g8ThePointsHistoryListsTheCheckInAndTheExchange() {
        storeMember();
        PartyHomeActivity home = start(PartyHomeActivity.class, new Intent());
        click(home.findViewById(R.id.rl_tab5));
        View mine = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            mine = f instanceof PartyMineFragment ? f.getView() : mine;
        }
        // Makes the daily check-in from the mine tab, then dismisses its dialog so the order
        // dialogs found later are not confused with it.
        click(mine.findViewById(R.id.iv_sign));
        dialogWith(R.id.iv_close).dismiss();

        SumitOrderActivity order = openOrder(detail(1));
        orderAndPay(order);
        dialogWith(R.id.iv_close);
        click(order.findViewById(R.id.tv_title_right));
        PointsRecordActivity points = next(order, PointsRecordActivity.class);
        RecyclerView list = points.findViewById(R.id.recyclerview);
        // The total is 120 + 5 - 50 = 75. Each record takes three texts, so indexes 0–2 are the
        // exchange and 3–5 the check-in, with the title first and the amount third.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "75".equals(text(points, R.id.tv_all_points)));
        List<String> shown = rows(list);
        assertEquals("积分兑换：志愿服务保温杯", shown.get(0));
        assertEquals("-50", shown.get(2));
        assertEquals("每日签到", shown.get(3));
        assertEquals("+5", shown.get(5));
    }
}
