/*
 * Confirms a points-exchange order for a single product: it shows the first product and first
 * shipping address from the OrderDetailBean passed in, lets the user change the quantity and pick
 * another address, then places the order. Submitting goes through the presenter in two steps,
 * questOrder to create the order and, after the user confirms, covert to exchange it by order
 * number. The presenter reports back through the ICovertView callbacks; on success the remaining
 * stock is broadcast over EventBus, the cached member's credit is reduced and a success dialog is
 * shown whose close button finishes the screen. The quantity, the chosen address index and the
 * displayed point total are shared state read by the submit and result paths.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.ICovertView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.EventMessage;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.bean.OrderDetailBean;
import com.briravio.wmlib.bean.RefreshGoodsListMsg;
import com.briravio.wmlib.presenter.CovertPresenter;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.PopupWindowUtil;
import com.briravio.wmlib.util.SPutil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交积分兑换订单界面
 */
public class SumitOrderActivity extends BaseActivity<CovertPresenter> implements ICovertView {

    @BindView(R2.id.iv_edit)
    ImageView ivEdit;
    @BindView(R2.id.iv_add)
    ImageView ivAdd;
    @BindView(R2.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R2.id.iv_goods)
    ImageView ivGoods;
    @BindView(R2.id.tv_all_points)
    TextView tvAllPoints;
    @BindView(R2.id.tv_cover_now)
    TextView tvCovertNow;
    @BindView(R2.id.tv_cover_num)
    TextView tvCovertNum;
    @BindView(R2.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R2.id.tv_goods_points)
    TextView tvGoodsPoints;
    @BindView(R2.id.tv_person_info)
    TextView tvPersonInfo;
    @BindView(R2.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R2.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R2.id.ll_address_info)
    LinearLayout llAddressInfo;

    //当前订单信息
    private OrderDetailBean goodsBean;

    private MemberInfo userInfo;

    //当前选中收货信息
    private OrderDetailBean.ShippingBean shippingBean;

    private OrderDetailBean.CartDTOBean.CartProductDTOListBean cartProductDTOListBean;

    /**
     * Starts at 1 and never drops below 1, because the reduce button returns early at 1.
     */
    int currentBuyNum = 1;

    /**
     * Request code for the address picker; onActivityResult only reacts to results carrying this
     * code.
     */
    private final int QUEST_CODE = 6;

    //默认选择的地址
    private int addressDefaultSelected = 0;

    /**
     * The order bean travels as a Serializable extra under "param0", which initView reads back
     * with getSerializableExtra.
     */
    public static void actionStar(Context context, OrderDetailBean orderDetailBean) {
        Intent intent = new Intent(context, SumitOrderActivity.class);
        intent.putExtra("param0", orderDetailBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected CovertPresenter createPresenter() {
        return new CovertPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_sumit_order;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitleTxt("确认订单");
        setTvRight("我的积分");

        // Must be read before setViewInfo, which fills every section of the screen from this bean.
        goodsBean = (OrderDetailBean) getIntent().getSerializableExtra("param0");

        setViewInfo();

    }

    /**
     * Fills the contact line and the pickup address from shippingBean, appending only the
     * non-empty parts; does nothing when no address is selected.
     */
    private void setAddress() {

        if (null != shippingBean) {

            llAddressInfo.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.isEmpty(shippingBean.getReceiverName())) {
                sb.append("联系人：" + shippingBean.getReceiverName());
                // The spaces separate the name from the phone number on the same line and are
                // added only when a name is present.
                sb.append("        ");
            }
            if (!StringUtils.isEmpty(shippingBean.getReceiverMobile())) {
                sb.append("联系电话：" + shippingBean.getReceiverMobile());
            }
            tvPersonInfo.setText(sb.toString());
            StringBuilder sb1 = new StringBuilder();
            sb1.append("提货地址：");
            if (!StringUtils.isEmpty(shippingBean.getReceiverPrivince())) {
                sb1.append(shippingBean.getReceiverPrivince());
            }
            if (!StringUtils.isEmpty(shippingBean.getReceiverCity())) {
                sb1.append(shippingBean.getReceiverCity());
            }
            if (!StringUtils.isEmpty(shippingBean.getReceiverDistrict())) {
                sb1.append(shippingBean.getReceiverDistrict());
            }
            if (!StringUtils.isEmpty(shippingBean.getReceiverAddress())) {
                sb1.append(shippingBean.getReceiverAddress());
            }
            tvAddressDetail.setText(sb1.toString());

            // With exactly one address there is nothing else to pick, so the edit button that
            // opens the address picker is hidden.
            if (goodsBean.getShipping().size() == 1) {
                ivEdit.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void onTvRightClick() {
        super.onTvRightClick();
        // The points record screen needs a logged-in member; otherwise the login screen is opened
        // instead.
        if (PartyUserUtil.isMemberLogin()) {
            PointsRecordActivity.actionStar(mContext);
        } else {
            Intent intent = new Intent(SumitOrderActivity.this, PartyLoginActivity.class);
            startActivity(intent);
        }
    }

    private void setViewInfo() {

        //获取当前登录用户的个人信息
        userInfo = PartyUserUtil.getMember();

        if (null != goodsBean) {

            if (null != goodsBean.getShipping() && !goodsBean.getShipping().isEmpty()) {
                // The first shipping address is the initial selection, matching
                // addressDefaultSelected's starting index of 0.
                shippingBean = goodsBean.getShipping().get(0);
                setAddress();
            } else {
                llAddressInfo.setVisibility(View.GONE);
            }

            if (null != goodsBean.getCartDTO() && null != goodsBean.getCartDTO().getCartProductDTOList() && !goodsBean.getCartDTO().getCartProductDTOList().isEmpty()) {

                // Only the first cart product is shown and ordered; the quantity buttons and
                // submit all act on this one item.
                cartProductDTOListBean = goodsBean.getCartDTO().getCartProductDTOList().get(0);

                if (!StringUtils.isEmpty(cartProductDTOListBean.getProductMainImage())) {
                    GlideUtil.load(mContext, cartProductDTOListBean.getProductMainImage(), ivGoods);
                } else {
                    ivGoods.setImageResource(R.mipmap.wm_img_party_default);
                }
                tvGoodsName.setText(cartProductDTOListBean.getProductName());
                tvGoodsPoints.setText("积分:" + cartProductDTOListBean.getProductIntegral());

                // The total is unit points times quantity, e.g. 50 points at quantity 1 shows
                // "50"; the string is later parsed back as an integer when credit is deducted.
                tvAllPoints.setText(cartProductDTOListBean.getProductIntegral() * currentBuyNum + "");

            }

        }

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initEvent() {
        super.initEvent();

        llAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //减少
        ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Quantity 1 is the floor, so a press at 1 changes nothing.
                if (currentBuyNum == 1) {
                    return;
                }

                currentBuyNum--;
                tvCovertNum.setText(String.valueOf(currentBuyNum));
                tvAllPoints.setText(cartProductDTOListBean.getProductIntegral() * currentBuyNum + "");
            }
        });

        //增加
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increasing has no limit here; the quantity is checked against stock only when
                // the exchange button is pressed.
                currentBuyNum++;
                tvCovertNum.setText(String.valueOf(currentBuyNum));
                tvAllPoints.setText(cartProductDTOListBean.getProductIntegral() * currentBuyNum + "");
            }
        });

        tvCovertNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, stock 5 and quantity 6 shows the toast and sends nothing; quantity
                // 5 goes on to place the order.
                if (currentBuyNum > cartProductDTOListBean.getProductStock()) {
                    ToastUtils.showToast("兑换数量超过库存数量");
                    return;

                }

                questOrder();

            }
        });

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectedAddressActivity.class);
                //地址列表
                intent.putExtra("param0", (Serializable) goodsBean.getShipping());
                // The current index is passed so the picker can mark the address already in use;
                // the chosen index comes back in onActivityResult.
                intent.putExtra("param1", addressDefaultSelected);
                // The result arrives in onActivityResult under QUEST_CODE.
                ActivityUtils.startActivityForResult(mContext, intent, QUEST_CODE);
            }
        });

    }

    /**
     * 请求下单接口
     */
    private void questOrder() {
        // An order cannot be created without an address; with no shipping list at all this always
        // stops here.
        if (null == shippingBean) {
            ToastUtils.showToast("请选择收货地址");
            return;
        }
        // Nothing is sent when no product was found in the order bean.
        if (null != cartProductDTOListBean) {
            showLoadingDialog("");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", PartyUserUtil.getMember().getMemberId());
            jsonObject.put("typeId", "1");
            //商品
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("productId", cartProductDTOListBean.getProductId());
            object.put("count", currentBuyNum);
            jsonArray.add(object);

            jsonObject.put("productIds", jsonArray);

            jsonObject.put("paymentTypeId", "1");
            jsonObject.put("shippingType", "1");
            // Needs a chosen shipping address; with no addresses shippingBean is null and the
            // method returns before this point.
            jsonObject.put("shippingId", shippingBean.getId());
            // The total points are taken from the displayed text, which the quantity buttons keep
            // equal to unit points times quantity.
            jsonObject.put("totalIntegral", tvAllPoints.getText().toString());
            jsonObject.put("totalPrice", "0");
            jsonObject.put("settlementType", "2");

            // Success delivers the new order number to questOrderSuccess, which asks the user
            // whether to exchange it now.
            mPresenter.questOrder(jsonObject);
        }

    }

    /**
     * 立即兑换
     */
    private void covertQuest(String orderNo) {
        // The second step exchanges an existing order by its number; the presenter answers through
        // covertSuccess or covertFail.
        showLoadingDialog("");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderNo", orderNo);
        jsonObject.put("typeId", "1");

        mPresenter.covert(jsonObject);
    }

    //展示下单成功弹窗
    private void showSureDialog(String orderNO) {
        // Confirming starts the exchange for this order number; cancelling leaves the order
        // created but not exchanged.
        PopupWindowUtil.showAgainSureDialog(this, "下单成功，是否立即兑换?", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                showLoadingDialog("");
                covertQuest(orderNO);
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    /**
     * Closing the success dialog also finishes this activity, ending the order flow.
     */
    private void showCovertResult() {

        NiceDialog.init()
                .setLayoutId(R.layout.wm_covert_success_layout)     // 设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.wm_dialog_animation_share)     // 设置dialog进入、退出的动画
                .show(getSupportFragmentManager());

    }

    @Override
    public void questOrderSuccess(String result) {
        dissMissDialog();
        // The order number is read from the response's "data" object as "orderNo"; the response
        // must contain that object.
        JSONObject json = JSON.parseObject(result);
        JSONObject object = json.getJSONObject("data");

        String orderNo = object.getString("orderNo");

        showSureDialog(orderNo);

    }

    @Override
    public void questOrderFail() {
        dissMissDialog();

    }

    @Override
    public void covertSuccess(String result) {
        // The broadcast carries event code 153 and the stock left after this exchange, e.g. stock
        // 10 minus quantity 3 sends "7".
        dissMissDialog();

        //回调更新商品库存
        EventBus.getDefault().post(new EventMessage<RefreshGoodsListMsg>(153, new RefreshGoodsListMsg(cartProductDTOListBean.getProductStock() - currentBuyNum + "")));

        //刷新个人信息
        if (null != userInfo) {
            // The cached member's credit drops by the displayed total, e.g. 500 credit minus a
            // total of 150 leaves 350, and the updated member is saved back to storage.
            userInfo.setCredit(userInfo.getCredit() - Integer.parseInt(tvAllPoints.getText().toString()));
            SPutil.getInstance().saveMember(userInfo);
        }

        showCovertResult();
    }

    @Override
    public void covertFail() {
        dissMissDialog();

    }

    /**
     * Called when the presenter reports that login is needed: the loading dialog is dismissed and
     * the login screen opened.
     */
    @Override
    public void toLogin() {
        dissMissDialog();
        Intent intent = new Intent(mContext, PartyLoginActivity.class);
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the picker, keep the current
        // address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case QUEST_CODE:
                    try {
                        if (data != null) {
                            // The picker returns the chosen index under "param0", defaulting to 0
                            // if the extra is absent.
                            addressDefaultSelected = data.getIntExtra("param0", 0);
                            // The index selects from the same shipping list that was sent to the
                            // picker; if this lookup throws, the exception is caught and the
                            // previously shown address stays selected.
                            shippingBean = goodsBean.getShipping().get(addressDefaultSelected);
                            setAddress();
                        }
                    } catch (Exception e) {
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
