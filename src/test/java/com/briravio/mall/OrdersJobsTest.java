/*
 * Covers the member's order list and order detail against the test server. addOrder puts one order
 * in the server's data for member 1001, and each test then opens MyOrderListActivity and finds the
 * tab fragment for a status. g5 pays a waiting order from its row and checks that the server took
 * the points and stock and that the order moved to the pickup tab. g6 opens the detail of an order
 * that is waiting for pickup. It reads the QR image's pixels back into text, then decrypts the
 * count parameter with the key and IV that AESUtils holds.
 */
package com.briravio.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.AESUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.activity.MyOrderListActivity;
import com.briravio.wmlib.activity.OrderDetailActivity;
import com.briravio.wmlib.fragment.OrderListFragment;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** G5–G6: my orders by state, and an order's detail with its pickup QR code, read back from its pixels. */
public class OrdersJobsTest extends MallTestBase {

    /** An order of one 文明实践笔记本 (20 points) to the 东门村 pickup, in the state. */
    private String addOrder(int status) {
        // A fixed order of one unit of product 3 at 20 points with shippingId 2. Every call uses
        // the same orderNo.
        JSONObject order = JSON.parseObject("{\"orderNo\":\"202010200900002\",\"memberId\":\"1001\",\"typeId\":1,"
                + "\"integral\":20,\"shippingId\":2,\"createTime\":\"2020-10-20 09:00:00\",\"updateTime\":\"2020-10-20 09:00:00\","
                + "\"items\":[{\"productId\":3,\"quantity\":1,\"currentUnitIntegral\":20}]}");
        order.put("status", status);
        // Status 10 is the state that the 待兑换 tab lists, so only the other states get a
        // paymentTime.
        if (status != 10) {
            order.put("paymentTime", "2020-10-20 09:00:00");
        }
        server.data.getJSONArray("orders").add(order);
        // The number lets assertions pick this order out of the other orders the server already
        // has.
        return order.getString("orderNo");
    }

    /** The list of the orders tab of the state ("" for all). */
    private static RecyclerView list(MyOrderListActivity orders, String status) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Each OrderListFragment carries its status in the param0 argument: "" for all, "10"
            // for waiting, "20" for pickup.
            if (f instanceof OrderListFragment && status.equals(f.getArguments().getString("param0"))) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        // Fails the test instead of returning null when no tab fragment has that status.
        throw new AssertionError("no tab " + status);
    }

    @Test
    public void g5MyOrdersByTabAndPayingAWaitingOrderFromTheList() {
        storeMember();
        String no = addOrder(10);
        MyOrderListActivity orders = start(MyOrderListActivity.class, new Intent().putExtra("param0", 0));
        RecyclerView all = list(orders, "");
        // Two rows: the added order and an order already in the server data, which is the one
        // shown as 已发货.
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        List<String> shown = rows(all);
        // The first nine texts, in layout order, are the new order's row.
        assertEquals(Arrays.asList("订单号：" + no, "待兑换", "文明实践笔记本", "¥:20", "X1",
                "提货地址：示例省示例市示例区东门镇东门村村部", "合计积分：", "20", "立即兑换"), shown.subList(0, 9));
        assertTrue(shown.containsAll(Arrays.asList("已发货", "查看详情")));

        tap(orders.findViewById(R.id.title_tab), "待兑换");
        RecyclerView toPay = list(orders, "10");
        waitFor(() -> toPay.getAdapter().getItemCount() == 1);
        // tv_btn is the row's 立即兑换 button; a confirm dialog follows, and the test accepts it.
        clickRow(toPay, 0, R.id.tv_btn);
        click(dialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        waitFor(() -> toPay.getAdapter().getItemCount() == 0);
        // The member had 120 points and the order cost 20, so 120 − 20 = 100.
        assertEquals(100, server.find("volunteers", "memberId", "1001").getIntValue("credit"));
        // The one-unit order leaves product 3 with a stock of 39.
        assertEquals(39, server.find("products", "productId", 3).getIntValue("stock"));

        // After payment the same order number should appear under 待提货 (status 20).
        tap(orders.findViewById(R.id.title_tab), "待提货");
        RecyclerView toCollect = list(orders, "20");
        waitFor(() -> toCollect.getAdapter().getItemCount() == 1);
        assertTrue(rows(toCollect).containsAll(Arrays.asList("订单号：" + no, "待提货", "查看详情")));
    }

    @Test
    public void g6TheOrderDetailShowsTheOrderAndAPickupQrOfTheShippingLink() throws Exception {
        storeMember();
        String no = addOrder(20);
        MyOrderListActivity orders = start(MyOrderListActivity.class, new Intent().putExtra("param0", 2));
        RecyclerView toCollect = list(orders, "20");
        waitFor(() -> toCollect.getAdapter().getItemCount() == 1);
        // On a status-20 row, tv_btn is 查看详情 and opens the detail.
        clickRow(toCollect, 0, R.id.tv_btn);
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertEquals(no, text(detail, R.id.tv_order_no));
        assertEquals("文明实践笔记本", text(detail, R.id.tv_goods_name));
        assertEquals("20", text(detail, R.id.tv_total_points));
        assertEquals("提货地址：示例省示例市示例区东门镇东门村村部", text(detail, R.id.tv_address));

        ImageView qr = detail.findViewById(R.id.iv_qrcode);
        // The QR view must hold a BitmapDrawable; getPixels then copies its ARGB pixels row by
        // row, with a stride of w.
        android.graphics.Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // A generated code, so read as a pure code: the general reader misses about 1 in 500 of
        // these small ones.
        String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(w, h, pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, true)).getText();
        String shipping = "http://203.0.113.10:10011/api/mmall/order/shipping?count=";
        // The link is passed as the failure message, so a wrong QR shows what it held.
        assertTrue(link, link.startsWith(shipping));
        // The count is the order's AES text, '+' written as '@'.
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES-CBC needs both the key and the 16-byte IV that the app used to encrypt; both are
        // read from AESUtils.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(constant("AES_KEY"), "AES"), new IvParameterSpec(constant("AES_IV")));
        // Turns '@' back into '+' before Base64 decoding, then decrypts and reads the result as
        // UTF-8.
        String plain = new String(aes.doFinal(Base64.getDecoder().decode(link.substring(shipping.length()).replace('@', '+'))),
                StandardCharsets.UTF_8);
        // dateTime may be any run of digits, because it changes from run to run; member, order and
        // type must match exactly.
        assertTrue(plain, plain.matches("userId=1001&dateTime=\\d+&orderNo=" + no + "&typeId=1"));
    }

    /**
     * Reads a static String field of AESUtils through reflection, whether or not it is private,
     * and returns its UTF-8 bytes.
     */
    private static byte[] constant(String name) throws Exception {
        Field field = AESUtils.class.getDeclaredField(name);
        field.setAccessible(true);
        return ((String) field.get(null)).getBytes(StandardCharsets.UTF_8);
    }
}
