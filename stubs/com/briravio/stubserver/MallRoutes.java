// Part of the stand-in server (see StubServer): the points mall, area G: the goods pages (sorted,
// paged, with the hot goods), goods info with its stock and HTML detail page, the settlement with the
// pickup addresses, orders from the cart (quantity at most the stock; the order holds its points),
// paying an order with points (taken from the member's volunteer record "volunteers", stock lowered,
// too few points refused), the member's orders by state, the portal's exchange records with their
// logistics, and the member's points history. Orders live in "orders" (VolunteerRoutes counts them for
// the Mine tab); every change of points goes to "scoreRecords", where the daily check-in writes too.
package com.briravio.stubserver;

import static com.briravio.stubserver.StubServer.now;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;

class MallRoutes {
    private static final String MALL = "/api/mmall/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final StubServer server;

    MallRoutes(StubServer server) {
        this.server = server;
        server.load("mall.json");
        server.route(MALL + "product/selectProductPageAPP", this::productPage);
        server.route(MALL + "product/getProductInfoToAPP", req -> {
            JSONObject p = product(req.intParam("productId", 0));
            return p == null ? StubServer.fail("商品不存在") : StubServer.ok(productView(p));
        });
        server.route(MALL + "order/showSettlement", this::settlement);
        server.route(MALL + "order/addOrderFromCart", this::addOrder);
        server.route(MALL + "order/orderIsPay", this::pay);
        server.route(MALL + "order/selectUserOrder", this::userOrders);
        server.cms("c=orderapp&f=usercp_orderRecord", this::exchangeRecords);
        // Paths with an id in them: a product's detail page and a member's points history.
        server.route(MALL + "product/detail/", req -> detailPage(Integer.parseInt(req.tail())));
        server.route("/api/usercenter/member/app/query/score/info/", req -> pointsHistory(req.tail(), req));
    }

    /** Goods on sale of the shop type, sorted by sortBy (create_time, integral...) and paged, with the hot ones. */
    private Object productPage(StubServer.Req req) {
        String typeId = req.params.getString("typeId");
        String name = req.params.getString("productName");
        String category = req.params.getString("categroyId");
        JSONArray onSale = new JSONArray();
        JSONArray hot = new JSONArray();
        for (Object o : server.data.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("status") != 1 || (typeId != null && !typeId.isEmpty() && !typeId.equals(p.getString("typeId")))
                    || (name != null && !p.getString("productName").contains(name))
                    || (category != null && !category.isEmpty() && !category.equals(p.getString("categoryId")))) {
                continue;
            }
            onSale.add(p);
            if (p.getBooleanValue("hot")) {
                hot.add(productView(p));
            }
        }
        String field = camel(req.params.getString("sortBy") == null ? "create_time" : req.params.getString("sortBy"));
        Comparator<Object> order = Comparator.comparing(o -> String.valueOf(((JSONObject) o).get(field)));
        if (((JSONObject) onSale.stream().findFirst().orElse(new JSONObject())).get(field) instanceof Number) {
            order = Comparator.comparingDouble(o -> ((JSONObject) o).getDoubleValue(field));
        }
        onSale.sort("false".equals(req.params.getString("desc")) ? order : order.reversed());
        JSONArray views = new JSONArray();
        for (Object o : onSale) {
            views.add(productView((JSONObject) o));
        }
        JSONObject data = new JSONObject(true);
        data.put("page", StubServer.page(views, req.intParam("page", 1), req.intParam("rows", mall().getIntValue("pageSize"))));
        data.put("hot", hot);
        return StubServer.ok(data);
    }

    /** The settlement of one product for the member: the product as a cart line, and where it can be picked up. */
    private Object settlement(StubServer.Req req) {
        if (member(req.params.getString("userId")) == null) {
            return StubServer.fail("用户不存在");
        }
        JSONObject p = product(req.intParam("productId", 0));
        if (p == null || p.getIntValue("status") != 1) {
            return StubServer.fail("商品已下架");
        }
        if (p.getIntValue("stock") < 1) {
            return StubServer.fail("库存不足");
        }
        JSONObject line = new JSONObject(true);
        line.put("productId", p.get("productId"));
        line.put("productName", p.get("productName"));
        line.put("productMainImage", server.file(p.getString("mainImage")));
        line.put("productIntegral", p.get("integral"));
        line.put("productStock", p.get("stock"));
        line.put("quantity", req.intParam("quantity", 1));
        JSONObject cart = new JSONObject(true);
        JSONArray lines = new JSONArray();
        lines.add(line);
        cart.put("cartProductDTOList", lines);
        JSONObject data = new JSONObject(true);
        data.put("cartDTO", cart);
        data.put("shipping", pickupAddresses(req.params.getString("typeId")));
        return StubServer.ok(data);
    }

    /** An order to be exchanged (state 10) of the given products, each no more than in stock, holding its points. */
    private Object addOrder(StubServer.Req req) {
        String memberId = req.params.getString("userId");
        if (member(memberId) == null) {
            return StubServer.fail("用户不存在");
        }
        JSONObject shipping = pickupAddress(req.intParam("shippingId", 0));
        if (shipping == null) {
            return StubServer.fail("请选择提货地址");
        }
        JSONArray lines = req.params.getJSONArray("productIds");
        if (lines == null || lines.isEmpty()) {
            return StubServer.fail("请选择商品");
        }
        JSONArray items = new JSONArray();
        int integral = 0;
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            JSONObject p = product(line.getIntValue("productId"));
            int count = line.getIntValue("count");
            if (p == null || p.getIntValue("status") != 1) {
                return StubServer.fail("商品已下架");
            }
            if (count < 1 || count > p.getIntValue("stock")) {
                return StubServer.fail("「" + p.getString("productName") + "」库存不足，仅剩" + p.getIntValue("stock") + "件");
            }
            JSONObject item = new JSONObject(true);
            item.put("productId", p.get("productId"));
            item.put("quantity", count);
            item.put("currentUnitIntegral", p.getIntValue("integral"));
            items.add(item);
            integral += count * p.getIntValue("integral");
        }
        JSONArray orders = server.data.getJSONArray("orders");
        String now = now();
        JSONObject order = new JSONObject(true);
        order.put("orderNo", now.replaceAll("\\D", "") + String.format("%03d", orders.size() + 1));
        order.put("memberId", memberId);
        order.put("typeId", req.intParam("typeId", 1));
        order.put("status", 10);
        order.put("integral", integral);
        order.put("shippingId", shipping.getIntValue("id"));
        order.put("createTime", now);
        order.put("updateTime", now);
        order.put("items", items);
        orders.add(order);
        return StubServer.ok(orderView(order));
    }

    /** Pays an order to be exchanged: its points come off the member's, its goods off the stock; then it waits for pickup (20). */
    private Object pay(StubServer.Req req) {
        JSONObject order = order(req.params.getString("orderNo"));
        if (order == null) {
            return StubServer.fail("订单不存在");
        }
        if (order.getIntValue("status") != 10) {
            return StubServer.fail("该订单已兑换");
        }
        JSONObject volunteer = volunteer(order.getString("memberId"));
        int credit = volunteer == null ? 0 : volunteer.getIntValue("credit");
        if (credit < order.getIntValue("integral")) {
            return StubServer.fail("积分不足，当前积分" + credit + "，需要" + order.getIntValue("integral"));
        }
        for (Object o : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            JSONObject p = product(item.getIntValue("productId"));
            if (p.getIntValue("stock") < item.getIntValue("quantity")) {
                return StubServer.fail("「" + p.getString("productName") + "」库存不足");
            }
        }
        StringBuilder names = new StringBuilder();
        for (Object o : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            JSONObject p = product(item.getIntValue("productId"));
            p.put("stock", p.getIntValue("stock") - item.getIntValue("quantity"));
            names.append(names.length() == 0 ? "" : "、").append(p.getString("productName"));
        }
        volunteer.put("credit", credit - order.getIntValue("integral"));
        String now = now();
        order.put("status", 20);
        order.put("paymentTime", now);
        order.put("updateTime", now);
        JSONObject entry = new JSONObject(true);
        entry.put("memberId", order.getString("memberId"));
        entry.put("type", "mall");
        entry.put("name", "积分兑换：" + names);
        entry.put("score", -order.getIntValue("integral"));
        entry.put("createTime", now);
        server.data.getJSONArray("scoreRecords").add(entry);
        JSONObject answer = StubServer.ok(orderView(order));
        answer.put("message", "兑换成功");
        return answer;
    }

    /** The member's orders of the type, in one state or all (orderStatus empty), last changed first, paged. */
    private Object userOrders(StubServer.Req req) {
        String memberId = req.params.getString("userId");
        String status = req.params.getString("orderStatus");
        String orderNo = req.params.getString("orderNo");
        String typeId = req.params.getString("typeId");
        JSONArray mine = new JSONArray();
        for (Object o : server.data.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("memberId").equals(memberId)
                    && (status == null || status.isEmpty() || status.equals(order.getString("status")))
                    && (orderNo == null || order.getString("orderNo").contains(orderNo))
                    && (typeId == null || typeId.isEmpty() || typeId.equals(order.getString("typeId")))) {
                mine.add(orderView(order));
            }
        }
        mine.sort(Comparator.comparing(o -> ((JSONObject) o).getString("updateTime")).reversed());
        return StubServer.ok(StubServer.page(mine, req.intParam("page", 1), req.intParam("rows", mall().getIntValue("pageSize"))));
    }

    /**
     * The portal's exchange records of the member (user_id): each paid order with its first goods, the
     * total points and, once sent, the carrier's number and traces. total is the number of pages.
     */
    private Object exchangeRecords(StubServer.Req req) {
        String memberId = req.params.getString("user_id");
        if (memberId == null || memberId.isEmpty()) {
            return StubServer.fail("请先登录");
        }
        JSONArray records = new JSONArray();
        for (Object o : server.data.getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (!order.getString("memberId").equals(memberId) || order.getString("paymentTime") == null) {
                continue;
            }
            JSONObject item = order.getJSONArray("items").getJSONObject(0);
            JSONObject p = product(item.getIntValue("productId"));
            JSONObject express = order.getJSONObject("express");
            JSONObject r = new JSONObject(true);
            r.put("title", p.getString("productName"));
            r.put("thumb", server.file(p.getString("mainImage")));
            r.put("addtime", String.valueOf(LocalDateTime.parse(order.getString("paymentTime"), TIME)
                    .atZone(ZoneId.systemDefault()).toEpochSecond()));
            r.put("price", order.getIntValue("integral"));
            r.put("qty", item.getString("quantity"));
            r.put("is_virtual", "2");
            r.put("code", express == null ? "" : express.getString("code"));
            r.put("expresstitle", express == null ? "" : express.getString("title"));
            if (express != null) {
                JSONObject url = new JSONObject(true);
                url.put("traces", express.getJSONArray("traces"));
                r.put("urlexpress", url);
            }
            r.put("paymentTime", order.getString("paymentTime"));
            records.add(r);
        }
        records.sort(Comparator.comparing(o -> ((JSONObject) o).getString("paymentTime")).reversed());
        int pageId = req.intParam("pageid", 1);
        JSONObject paged = StubServer.page(records, pageId, mall().getIntValue("recordPageSize"));
        JSONObject content = new JSONObject(true);
        content.put("total", paged.get("totalPage"));
        content.put("pageid", String.valueOf(pageId));
        content.put("rslist", paged.get("items"));
        // The volunteer module reads portal answers through a check for code 10000.
        JSONObject answer = StubServer.ok(null);
        answer.put("status", "ok");
        answer.put("content", content);
        return answer;
    }

    /** Every change of the member's points, the latest first, paged: what for (remark), how many (credit) and when. */
    private Object pointsHistory(String memberId, StubServer.Req req) {
        if (member(memberId) == null) {
            return StubServer.fail("会员不存在");
        }
        JSONArray entries = new JSONArray();
        JSONArray records = server.data.getJSONArray("scoreRecords");
        for (int i = records.size() - 1; i >= 0; i--) {
            JSONObject e = records.getJSONObject(i);
            if (memberId.equals(e.getString("memberId"))) {
                JSONObject view = new JSONObject(true);
                view.put("remark", e.getString("name"));
                view.put("credit", e.getIntValue("score"));
                view.put("updateTime", e.getString("createTime"));
                entries.add(view);
            }
        }
        entries.sort(Comparator.comparing(o -> ((JSONObject) o).getString("updateTime")).reversed());
        return StubServer.ok(StubServer.page(entries, req.intParam("page", 1), req.intParam("rows", 10)));
    }

    /** The goods' HTML detail page. */
    private Object detailPage(int productId) {
        JSONObject p = product(productId);
        if (p == null || p.getString("detailText").isEmpty()) {
            return null;
        }
        String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + p.getString("productName") + "</h3><p>"
                + p.getString("detailText") + "</p><img src=\"" + server.file(p.getString("mainImage"))
                + "\" width=\"100%\"></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private JSONObject productView(JSONObject p) {
        JSONObject v = new JSONObject(true);
        for (String field : new String[]{"productId", "productName", "integral", "realPrice", "status", "stock", "createTime"}) {
            v.put(field, p.get(field));
        }
        v.put("mainImage", server.file(p.getString("mainImage")));
        JSONArray images = new JSONArray();
        for (Object image : p.getJSONArray("subImages")) {
            images.add(server.file(image.toString()));
        }
        // The app reads subImages as a JSON text of its own.
        v.put("subImages", images.toJSONString());
        v.put("detail", p.getString("detailText").isEmpty() ? ""
                : server.url() + MALL + "product/detail/" + p.getIntValue("productId") + ".html");
        return v;
    }

    private JSONObject orderView(JSONObject order) {
        JSONObject v = new JSONObject(true);
        for (String field : new String[]{"orderNo", "status", "integral", "createTime", "updateTime", "paymentTime"}) {
            v.put(field, order.get(field));
        }
        JSONArray items = new JSONArray();
        for (Object o : order.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            JSONObject p = product(item.getIntValue("productId"));
            JSONObject line = new JSONObject(true);
            line.put("productId", item.get("productId"));
            line.put("productName", p.getString("productName"));
            line.put("productImage", server.file(p.getString("mainImage")));
            line.put("currentUnitIntegral", item.get("currentUnitIntegral"));
            line.put("quantity", item.get("quantity"));
            items.add(line);
        }
        v.put("orderItemEntityList", items);
        v.put("shippingEntity", pickupAddress(order.getIntValue("shippingId")));
        return v;
    }

    private JSONArray pickupAddresses(String typeId) {
        JSONArray out = new JSONArray();
        for (Object o : server.data.getJSONArray("pickupAddresses")) {
            if (typeId == null || typeId.equals(((JSONObject) o).getString("typeId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private JSONObject pickupAddress(int id) {
        return server.find("pickupAddresses", "id", String.valueOf(id));
    }

    private JSONObject product(int productId) {
        return server.find("products", "productId", String.valueOf(productId));
    }

    private JSONObject order(String orderNo) {
        return server.find("orders", "orderNo", orderNo);
    }

    private JSONObject member(String memberId) {
        return server.find("members", "memberId", memberId);
    }

    /** The member's volunteer record, which holds the points (see VolunteerRoutes). */
    private JSONObject volunteer(String memberId) {
        return server.find("volunteers", "memberId", memberId);
    }

    private JSONObject mall() {
        return server.data.getJSONObject("mall");
    }

    /** create_time -> createTime */
    private static String camel(String column) {
        StringBuilder out = new StringBuilder();
        boolean up = false;
        for (char c : column.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                out.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return out.toString();
    }
}
