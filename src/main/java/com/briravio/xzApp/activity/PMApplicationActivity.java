/*
 * Collects a member's real name, ID card number, join date and organization, then posts them as
 * one JSON request. The join date comes from a year-month-day picker built once in initView. The
 * organization comes from PartyOrganizationActivity, which is started for a result, and
 * onActivityResult stores the id and name it returns. Tapping the submit view runs isAllOk first,
 * and only when all four fields hold text does toApply send the form and close the screen on
 * success.
 */
package com.briravio.xzApp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

public class PMApplicationActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.et_realname)
    EditText etRealName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.et_join_time)
    EditText etJoinTime;
    @BindView(R.id.et_department)
    EditText etDepartment;
    @BindView(R.id.btn_to_auth)
    TextView tvToAuth;

    /**
     * Built once by initTimePicker during initView; the date field's click listener only shows it,
     * after a null check.
     */
    private TimePickerView timePickerView;
    /**
     * Request code used when starting the organization picker; onActivityResult acts only on
     * results that carry this same code.
     */
    private final int QUEST_CODE = 86;
    /**
     * Sent as deptId. It stays -1 until a picker result arrives, and it also becomes -1 if that
     * result lacks PARAM1.
     */
    private int selectedDepartId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pmapplication;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar.setTitle("").hideSpace().setBgDrawable(R.drawable.bg_transparent_title);
        // Both picker-driven fields lose focus so that a tap fires their click listeners instead
        // of opening the keyboard; only the picker callbacks set their text.
        etJoinTime.setFocusable(false);
        etJoinTime.setFocusableInTouchMode(false);
        etDepartment.setFocusable(false);
        etDepartment.setFocusableInTouchMode(false);
        initTimePicker();
    }

    @Override
    protected void initClick() {
        super.initClick();
        etJoinTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timePickerView != null) {
                    timePickerView.show();
                }
            }
        });
        etDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivityForResult(mContext, PartyOrganizationActivity.class, QUEST_CODE);
            }
        });
        tvToAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllOk()) {
                    toApply();
                }
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, showing one toast for
     * it. The organization check reads the field's text, which only onActivityResult fills in.
     */
    private boolean isAllOk() {
        if (StringUtils.isEmpty(etRealName.getText().toString())) {
            ToastUtils.showToast("请输入真实姓名");
            return false;
        }
        if (StringUtils.isEmpty(etCardNum.getText().toString())) {
            ToastUtils.showToast("请输入身份证号码");
            return false;
        }
        if (StringUtils.isEmpty(etJoinTime.getText().toString())) {
            ToastUtils.showToast("请选择入党时间");
            return false;
        }
        if (StringUtils.isEmpty(etDepartment.getText().toString())) {
            ToastUtils.showToast("请选择党组织");
            return false;
        }
        return true;
    }

    private void initTimePicker() {
        // The picker opens on today and runs from January 1 a hundred years back up to today. With
        // a current year Y, the earliest choice is January 1 of Y - 100, and no future date can be
        // picked.
        Calendar seletedDate = Calendar.getInstance();
        int currentYear = seletedDate.get(Calendar.YEAR);
        Calendar startDate = Calendar.getInstance();
        startDate.set(currentYear - 100, 0, 1);
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the formatted date into the read-only field, where isAllOk and toApply
                // later read it back as text.
                String time = DateUtils.getYearMonthDate(date);
                etJoinTime.setText(time);
            }
        })
                .setContentTextSize(mContext.getResources().getDimensionPixelOffset(R.dimen.wm_text_tab_size))
                .setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)
                .setCancelColor(getResources().getColor(R.color.wm_colorBase))
                .setSubmitColor(getResources().getColor(R.color.wm_colorBase))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(true)
                .setOutSideColor(0)
                .setDate(seletedDate)
                .setRangDate(startDate, seletedDate)
                .build();
    }

    private void toApply() {
        // The loading dialog is dismissed in both callbacks, so every way out of the request
        // closes it.
        showLoadingDialog();
        // The member id comes from the user bean cached under user_info; every other value is
        // either a trimmed field text or the stored organization id.
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        JSONObject json = new JSONObject();
        json.put("memberId", vipInfo.getMemberId());
        json.put("idCard", etCardNum.getText().toString().trim());
        json.put("actualName", etRealName.getText().toString().trim());
        json.put("joinPartyTime", etJoinTime.getText().toString().trim());
        json.put("deptId", selectedDepartId);
        json.put("deptName", etDepartment.getText().toString().trim());
        RetrofitApi.getService(NewMediaApi.class)
                .baseQuest("http://203.0.113.10:10010/api/usercenter/member/app/apply_party_member", json)
                .enqueue(new RmBaseCallBack<JSONObject>() {
                    // On success the server's message field is shown and the screen finishes,
                    // returning to the caller.
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject response) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(response.getString("message"));
                        finish();
                    }

                    @Override
                    protected void onFail(String msg) {
                        dismissLoadingDialog();
                        super.onFail(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold, so a cancelled picker or a null intent leaves the
        // earlier selection untouched. PARAM1 and PARAM2 match the extras
        // PartyOrganizationActivity puts when a node is tapped.
        if (resultCode == RESULT_OK && requestCode == QUEST_CODE && data != null) {
            selectedDepartId = data.getIntExtra("PARAM1", -1);
            String selectedDepartName = data.getStringExtra("PARAM2");
            etDepartment.setText(selectedDepartName);
        }
    }
}
