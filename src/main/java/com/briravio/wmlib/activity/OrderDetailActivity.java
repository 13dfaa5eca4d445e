/*
 * Shows one order passed in as a serializable extra: its first item's image, name, unit points and
 * quantity, plus the total points, order number, pickup address and a QR code. The QR payload is
 * built from the member id, the current time, the order number and a fixed type. It is encrypted
 * with AESUtils and appended as the "count" query parameter of a fixed endpoint. There is no
 * presenter; all data comes from the intent and PartyUserUtil.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.briravio.common.imageloader.GlideImageLoader;
import com.briravio.common.utils.AESUtils;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DensityUtil;
import com.briravio.common.utils.EncodingUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.base.BasePresenter;
import com.briravio.wmlib.bean.OrderListBean;
import com.briravio.wmlib.util.PartyUserUtil;

public class OrderDetailActivity extends BaseActivity {


    @BindView(R2.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R2.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R2.id.iv_img)
    ImageView ivImg;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_single_points)
    TextView tvSinglePoints;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.tv_total_points)
    TextView tvTotalPoints;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    private OrderListBean orderListBean;

    /**
     * 启动方法
     *
     * @param context
     * @param bean    列表数据实体
     */
    public static void actionStar(Context context, OrderListBean bean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("param0", bean);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("订单详情");
        orderListBean = (OrderListBean) getIntent().getSerializableExtra("param0");
        // Without an order, the views keep their layout defaults and no QR code is built.
        if (orderListBean == null) {
            return;
        }
        // Only the first order item is shown, so the list is expected to hold at least one entry.
        // The shipping entity is also expected, since the address is read from it.
        OrderListBean.OrderItemEntityListBean orderItemEntityListBean = orderListBean.getOrderItemEntityList().get(0);
        OrderListBean.ShippingEntityBean shippingEntityBean = orderListBean.getShippingEntity();
        // An empty image URL sets the default picture directly. Otherwise the loader is given both
        // the URL and the same default picture.
        if (!StringUtils.isEmpty(orderItemEntityListBean.getProductImage())) {
            GlideImageLoader imageLoader = new GlideImageLoader();
            imageLoader.displayImage(orderItemEntityListBean.getProductImage(), R.mipmap.wm_img_party_default, ivImg);
        } else {
            ivImg.setImageResource(R.mipmap.wm_img_party_default);
        }
        tvGoodsName.setText(orderItemEntityListBean.getProductName());
        tvSinglePoints.setText("¥:" + orderItemEntityListBean.getCurrentUnitIntegral());
        // For example, a quantity of 3 shows "X3".
        tvNum.setText("X" + orderItemEntityListBean.getQuantity());
        tvTotalPoints.setText("" + orderListBean.getIntegral());
        tvOrderNo.setText(orderListBean.getOrderNo());
        // Builds "提货地址：" followed by each non-empty part with no separators. Example: with
        // province and city set, district empty and street set, the text is the prefix, then
        // province, city and street.
        StringBuilder sb = new StringBuilder();
        sb.append("提货地址：");
        if (!StringUtils.isEmpty(shippingEntityBean.getReceiverPrivince()))
            sb.append(shippingEntityBean.getReceiverPrivince());
        if (!StringUtils.isEmpty(shippingEntityBean.getReceiverCity())) {
            sb.append(shippingEntityBean.getReceiverCity());
        }
        if (!StringUtils.isEmpty(shippingEntityBean.getReceiverDistrict())) {
            sb.append(shippingEntityBean.getReceiverDistrict());
        }
        if (!StringUtils.isEmpty(shippingEntityBean.getReceiverAddress())) {
            sb.append(shippingEntityBean.getReceiverAddress());
        }
        tvAddress.setText(sb.toString());

        // The millisecond timestamp makes the payload change with each opening of the screen. The
        // encrypted result is appended to the query string as returned.
        String content = "userId=" + PartyUserUtil.getMember().getMemberId() + "&dateTime=" + System.currentTimeMillis() + "&orderNo=" + orderListBean.getOrderNo() + "&typeId=1";
        String secretKeyStr = AESUtils.getEncryString(content);
        // Width and height both come from the qrcode_size integer resource, read as dp and
        // converted to pixels, so the image is square.
        Bitmap qr_code = EncodingUtils.createQRCode("http://203.0.113.10:10011/api/mmall/order/shipping" + "?count=" + secretKeyStr,
                DensityUtil.dip2px(mContext, mContext.getResources().getInteger(R.integer.qrcode_size)),
                DensityUtil.dip2px(mContext, mContext.getResources().getInteger(R.integer.qrcode_size)),
                null);
        // If QR creation returns null, the image view is left unchanged.
        if (qr_code != null) {
            ivQrcode.setImageBitmap(qr_code);
        }
    }
}
