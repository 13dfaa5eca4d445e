/*
 * Binds order summaries for a BaseQuickAdapter list. Each row shows the order number, the first
 * order item's name, unit price, quantity and image, the order's total integral, a status label
 * with a matching action button, and a pickup address. The action button is registered as a
 * child-click view, so its taps reach whatever item-child click listener the owner sets on the
 * adapter instead of being handled here.
 */
package com.briravio.wmlib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.bean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    private Context context;

    /**
     * Created once in the constructor and reused for every row's product image.
     */
    GlideImageLoader imageLoader;

    public OrderListAdapter(Context context, @Nullable List<OrderListBean> data) {
        super(R.layout.wm_item_orderlist_layout, data);
        this.context = context;
        imageLoader = new GlideImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean bean) {
        ImageView mImgView = helper.getView(R.id.iv_goods_img);
        String s1 = "订单号：";
        helper.setText(R.id.tv_order_no, s1 + bean.getOrderNo());
        // Only the first order item is shown, so each order's item list must hold at least one
        // entry; any further items are not displayed.
        OrderListBean.OrderItemEntityListBean orderItemEntityListBean = bean.getOrderItemEntityList().get(0);
        OrderListBean.ShippingEntityBean shippingEntityBean = bean.getShippingEntity();
        helper.setText(R.id.tv_goods_name, orderItemEntityListBean.getProductName());
        helper.setText(R.id.tv_needs_points, "¥:" + orderItemEntityListBean.getCurrentUnitIntegral());
        helper.setText(R.id.tv_num, "X" + orderItemEntityListBean.getQuantity());
        helper.setText(R.id.tv_total_points, bean.getIntegral() + "");
        // When StringUtils.isEmpty rejects the path, the default image is set directly instead of
        // going through the loader; a usable path still passes the default as the placeholder.
        if (!StringUtils.isEmpty(orderItemEntityListBean.getProductImage())) {
            imageLoader.displayImage(orderItemEntityListBean.getProductImage(), R.mipmap.wm_img_party_default, mImgView);
        } else {
            mImgView.setImageResource(R.mipmap.wm_img_party_default);
        }
        // Starts empty, so status 0 and any code not matched below show no status text, although
        // status 0 still gets a button.
        String statusName = "";
        TextView mBtn = helper.getView(R.id.tv_btn);
        // Maps the status code to button text and label. For example, 10 gives the button 立即兑换
        // (redeem now) with the label 待兑换 (awaiting redemption); 20 and 40 both show 查看详情 (view
        // details); 0 and 60 both offer 重新下单 (order again).
        switch (bean.getStatus()) {
            case 0:
                mBtn.setText("重新下单");
                mBtn.setVisibility(View.VISIBLE);
                break;
            case 10:
                mBtn.setText("立即兑换");
                mBtn.setVisibility(View.VISIBLE);
                statusName = "待兑换";
                break;
            case 20:
                mBtn.setText("查看详情");
                mBtn.setVisibility(View.VISIBLE);
                statusName = "待提货";
                break;
            case 40:   //已发货
                mBtn.setText("查看详情");
                mBtn.setVisibility(View.VISIBLE);
                statusName = "已发货";
                break;
            case 50:  //完成
                mBtn.setText("再来一单");
                mBtn.setVisibility(View.VISIBLE);
                statusName = "交易成功";
                break;
            case 60:
                mBtn.setText("重新下单");
                mBtn.setVisibility(View.VISIBLE);
                statusName = "交易关闭";
                break;
        }

        helper.setText(R.id.tv_status, statusName);
        // Joins province, city, district and street address with no separators, skipping any part
        // StringUtils.isEmpty rejects. For example, province A, an empty city, district B and
        // address C give 提货地址：ABC.
        StringBuilder sb = new StringBuilder();
        sb.append("提货地址：");
        if (!StringUtils.isEmpty(shippingEntityBean.getReceiverPrivince())) {
            sb.append(shippingEntityBean.getReceiverPrivince());
        }
        if (!StringUtils.isEmpty(shippingEntityBean.getReceiverCity())) {
            sb.append(shippingEntityBean.getReceiverCity());
        }
        if (!StringUtils.isEmpty(shippingEntityBean.getReceiverDistrict())) {
            sb.append(shippingEntityBean.getReceiverDistrict());
        }
        if (!StringUtils.isEmpty(shippingEntityBean.getReceiverAddress())) {
            sb.append(shippingEntityBean.getReceiverAddress());
        }
        helper.setText(R.id.tv_goods_address, sb.toString());

        // Registered again on every bind, so a button click is delivered with the position of the
        // row it belongs to.
        helper.addOnClickListener(R.id.tv_btn);
    }
}
