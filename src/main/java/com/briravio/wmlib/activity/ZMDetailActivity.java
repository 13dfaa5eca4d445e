/*
 * Shows the details of one recruitment item and lets a logged-in member sign up for it through
 * ZMDetailPresenter. actionStart packs a ZMListBean under "param0" and an int under "param1", and
 * initView reads both back to fill the bound TextViews. initView also sets the join button's text,
 * background and enabled state. A tap on the button either sends a JSON request to the presenter
 * or opens PartyLoginActivity. The presenter answers through joinSuccess or joinFail, and both
 * close the loading dialog that the tap opened.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IZMDetailView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.ZMListBean;
import com.briravio.wmlib.presenter.ZMDetailPresenter;
import com.briravio.wmlib.util.PartyUserUtil;

public class ZMDetailActivity extends BaseActivity<ZMDetailPresenter> implements IZMDetailView {
    @BindView(R2.id.tv_hd_title)
    TextView tvTitle;
    @BindView(R2.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.tv_place)
    TextView tvPlace;
    @BindView(R2.id.tv_num)
    TextView tvNum;
    @BindView(R2.id.tv_contract_person)
    TextView tvContractPerson;
    @BindView(R2.id.tv_phone)
    TextView tvContractPhone;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_join)
    TextView tvJoin;
    /**
     * Filled in initView from the "param0" extra. It stays null when the Intent has no such extra,
     * and then every view keeps its layout text.
     */
    private ZMListBean activityBean;
    /**
     * Read from "param1" and defaults to 0. It is never displayed; joinSuccess only posts it on
     * the "zm_bm_flag" channel.
     */
    private int type;

    @Override
    protected ZMDetailPresenter createPresenter() {
        return new ZMDetailPresenter(this);
    }

    /**
     * The extra keys must match the ones initView reads. The bean travels through putExtra(String,
     * Serializable) and comes back through getSerializableExtra.
     */
    public static void actionStart(Context context, ZMListBean activityBean, int type) {
        Intent intent = new Intent(context, ZMDetailActivity.class);
        intent.putExtra("param0",activityBean);
        intent.putExtra("param1",type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_zmdetail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("招募详情");
        activityBean  = (ZMListBean) getIntent().getSerializableExtra("param0");
        type  = getIntent().getIntExtra("param1",0);
        if(activityBean!=null){
            tvTitle.setText(activityBean.getActivityName());
            tvStartTime.setText(activityBean.getStartTime());
            tvEndTime.setText(activityBean.getEndTime());
            tvPlace.setText(activityBean.getPlace());
            tvNum.setText(activityBean.getRecruitPeoples());
            tvContractPerson.setText(activityBean.getContactPeopleName());
            tvContractPhone.setText(activityBean.getContactPhone());
            tvContent.setText(activityBean.getIntroduction());

            // There are three states, and a non-empty getIsSignUp wins over recruit status. For
            // example, isSignUp "x" gives the signed-up label whatever the status. isSignUp ""
            // with status "1" gives the open label. isSignUp "" with status "0" gives the closed
            // label.
            String text=!StringUtils.isEmpty(activityBean.getIsSignUp())?"已报名":(activityBean.getRecruitStatus().equals("1")?"报名参加":"停止招募");
            tvJoin.setText(text);
            // Uses the same precedence as the text, so signed-up is light orange, open is red and
            // any other status is grey.
            Drawable drawable=!StringUtils.isEmpty(activityBean.getIsSignUp())?mContext.getResources().getDrawable(R.drawable.wm_bg_light_orange_round):(activityBean.getRecruitStatus().equals("1")?mContext.getResources().getDrawable(R.drawable.wm_bg_red_round):mContext.getResources().getDrawable(R.drawable.wm_bg_hui_round));
            tvJoin.setBackground(drawable);
            // Only the open state (not signed up and status "1") can be tapped. This matches the
            // red background.
            tvJoin.setEnabled(StringUtils.isEmpty(activityBean.getIsSignUp())&&activityBean.getRecruitStatus().equals("1"));

        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PartyUserUtil.isMemberLogin()){
                    // The dialog is closed by joinSuccess or joinFail when the presenter replies.
                    showLoadingDialog("");
                    JSONObject object=new JSONObject();
                    // The activity id is sent as an Integer parsed from getId, next to the
                    // logged-in member's id.
                    object.put("activityId",Integer.valueOf(activityBean.getId()));
                    object.put("userId", PartyUserUtil.getMember().getMemberId());
                    mPresenter.joinActivity(object);
                }else {
                    // A member who is not logged in is sent to the login screen instead. Nothing
                    // is sent, and the button keeps its state.
                    Intent intent=new Intent(ZMDetailActivity.this,PartyLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * result must be a JSON object string, and its "message" field is shown as a toast. The button
     * then takes the same signed-up text, background and disabled state that initView uses.
     */
    @Override
    public void joinSuccess(String result) {
        dissMissDialog();
        JSONObject object= JSON.parseObject(result);
        ToastUtils.showToast(object.getString("message"));
        tvJoin.setText("已报名");
        Drawable drawable=mContext.getResources().getDrawable(R.drawable.wm_bg_light_orange_round);
        tvJoin.setBackground(drawable);
        tvJoin.setEnabled(false);
        // Posts the launch type so observers of "zm_bm_flag" learn that a sign-up succeeded.
        LiveDataBus.get().with("zm_bm_flag").postValue(type);
    }

    @Override
    public void joinFail() {
        dissMissDialog();
    }

    @Override
    public void checkStatusSuccess() {

    }

    @Override
    public void checkStatusFail() {

    }
}
