/*
 * Sends a make-up sign-in or sign-out request for one activity. The HDDetailBean and signType
 * arrive as extras; signType picks the title and button text and is sent as "status". A button tap
 * checks the remark, shows a loading dialog and passes a JSON body to BKPresenter.bkQuest.
 * punchClockSuccess closes the dialog, treats code 10000 as success, then posts true on the
 * "login_flag" LiveDataBus channel and finishes; any other code shows the server's message and
 * keeps the screen open.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IBKView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.HDDetailBean;
import com.briravio.wmlib.presenter.BKPresenter;
import com.briravio.wmlib.util.PartyUserUtil;

public class BKActivity extends BaseActivity<BKPresenter> implements IBKView {

    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.cv_btn)
    CardView cvt;
    @BindView(R2.id.tv_btn_txt)
    TextView btn;

    private HDDetailBean hdDetailBean;
    /**
     * 签到类型，0为签到，1为签退
     */
    private int signType = 0;

    public static void actionStart(Context context, HDDetailBean hdDetailBean, int signType) {
        Intent intent = new Intent(context, BKActivity.class);
        intent.putExtra("param0", hdDetailBean);
        intent.putExtra("param1", signType);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected BKPresenter createPresenter() {
        return new BKPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_bk;
    }

    @Override
    protected void initView() {
        super.initView();
        hdDetailBean = (HDDetailBean) getIntent().getSerializableExtra("param0");
        // A missing extra defaults to 0, so the sign-in texts are used.
        signType = getIntent().getIntExtra("param1", 0);
        // Any value other than 0 gets the sign-out text, not only 1.
        setTitleTxt(signType == 0 ? "签到补卡" : "签退补卡");
        btn.setText(signType == 0 ? "签到补卡" : "签退补卡");
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        cvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank description blocks the request; the text goes along as the remark.
                if (StringUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.showToast("请输入补卡说明");
                    return;
                }
                showLoadingDialog("");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("memberId", PartyUserUtil.getMember().getMemberId());
                jsonObject.put("activityId", hdDetailBean.getId());
                // status carries signType as received; punchFlag is always 0 from this screen.
                jsonObject.put("status", signType);
                jsonObject.put("punchFlag", 0);
                jsonObject.put("remark", etContent.getText().toString());
                mPresenter.bkQuest(jsonObject);
            }
        });
    }

    @Override
    public void punchClockSuccess(String data) {
        // The dialog is closed first so it goes away in both branches.
        dissMissDialog();
        JSONObject jsonObject = JSON.parseObject(data);
        // Any code other than 10000 shows the server's "message" and leaves the entered text in
        // place for another try.
        if (jsonObject.getIntValue("code") != 10000) {
            ToastUtils.showToast(jsonObject.getString("message"));
        } else {
            ToastUtils.showToast("补卡成功");
            // Notifies observers of the "login_flag" channel before this screen closes.
            LiveDataBus.get().with("login_flag").postValue(true);
            finish();
        }
    }

    @Override
    public void punchClockFail() {
        // Only the dialog is closed; the screen and its text stay so the user can tap again.
        dissMissDialog();
    }
}
