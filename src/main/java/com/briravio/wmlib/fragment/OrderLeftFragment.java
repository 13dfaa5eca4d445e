/*
 * A form for placing a service order: the user picks a service type, enters a phone number and a
 * need text, and submits through OrederLeftPresenter. initView loads the service types.
 * getServiceTypeSuccess fills typeList and the parallel name list shown by the SingleSelectorView.
 * Picking an entry stores its id and asks the presenter for the remaining count. The unit field
 * opens AllVillageActivity and takes its answer from a UnitBean event, accepted only while
 * isEtUnitClick is set. Submitting validates input, sends a logged-out user to login, and disables
 * the button until commitSuccess, commitFail or toLogin runs.
 */
package com.briravio.wmlib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.CustomView.SingleSelectorView;
import com.briravio.wmlib.Iview.IOrderLeftView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.AllVillageActivity;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.ServiceTypeBean;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.presenter.OrederLeftPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderLeftFragment extends BaseFragment<OrederLeftPresenter> implements IOrderLeftView {
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_unit)
    EditText etUnit;
    @BindView(R2.id.et_zhendi)
    EditText etZhendi;
    @BindView(R2.id.et_activity_type)
    EditText etActivity;
    @BindView(R2.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R2.id.et_liuyan)
    EditText etLiuYan;
    @BindView(R2.id.tv_sumit)
    TextView tvSumit;
    @BindView(R2.id.tv_left_num)
    TextView tvLeftNum;
    @BindView(R2.id.ll_left_num)
    LinearLayout llLeftNum;

    private SingleSelectorView singleSelectorView;
    /**
     * Holds the names shown by the selector and matches typeList by index, so a selected position
     * maps straight to the ServiceTypeBean whose id is sent.
     */
    private List<String> serviceTypes = new ArrayList<>();
    private List<ServiceTypeBean> typeList = new ArrayList<>();
    /**
     * Set when the unit field opens the picker, so updateUnit ignores UnitBean events this
     * fragment did not ask for.
     */
    private boolean isEtUnitClick = false;
    /**
     * Set once the user taps the type field; any later service-type load then opens the selector
     * at once.
     */
    private boolean isEtActivityTypeClick = false;
    /**
     * -1 means no type has been chosen; the value is sent as serviceTypeId and reset by clearData.
     */
    private int selectedServiceTypeId = -1;
    private int stationId = -1;

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_order_left_layout;
    }

    @Override
    protected OrederLeftPresenter createPresenter() {
        return new OrederLeftPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // ADJUST_PAN pans the whole host window instead of resizing it when the keyboard opens,
        // which affects the activity and not only this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The selector shares the serviceTypes list, which stays empty until the service types
        // arrive.
        singleSelectorView = new SingleSelectorView(mActivity, serviceTypes);
        initEvent();
        getConditionListData();
    }

    private void getConditionListData() {
        mPresenter.getServiceType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared on every resume, so a UnitBean only counts if it arrives before the
        // fragment resumes after the picker.
        isEtUnitClick = false;
    }

    private void initEvent() {
        singleSelectorView.setSelectCallBack(new SingleSelectorView.selectorCallBack() {
            @Override
            public void selectCondition(String condition, int position) {
                etActivity.setText(condition);
                // The position indexes typeList directly, which holds because both lists are
                // rebuilt together in getServiceTypeSuccess.
                selectedServiceTypeId = typeList.get(position).getId();
                // getLeftNumSuccess then shows or hides the remaining-count row for this type.
                mPresenter.getLeftNum("" + selectedServiceTypeId);
            }
        });

        etUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEtUnitClick = true;
                Intent intent = new Intent(mActivity, AllVillageActivity.class);
                ActivityUtils.startActivity(mActivity, intent);
            }
        });

        etZhendi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
            }
        });

        etActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
                isEtActivityTypeClick = true;
                // With no types loaded yet, a tap fetches them again; the flag set above makes the
                // success callback open the selector.
                if (serviceTypes.isEmpty()) {
                    getConditionListData();
                } else {
                    if (singleSelectorView != null) {
                        singleSelectorView.showConditionalSelectorView();
                    }
                }
            }
        });

        etSuggestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 解决多个edittext滚动冲突
                if (v.getId() == R.id.et_suggestion) {
                    // The parent is told not to intercept only while this field can scroll itself,
                    // so a drag scrolls its text rather than the page. ACTION_UP hands touches
                    // back to the parent, and returning false keeps normal EditText handling.
                    if (canVerticalScroll(etSuggestion)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        etLiuYan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 解决多个edittext滚动冲突
                if (v.getId() == R.id.et_liuyan) {
                    // Same scroll handling as the suggestion field, applied to the message field.
                    if (canVerticalScroll(etLiuYan)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first; only valid input reaches the login check.
                if (!isInputEmpty()) {
                    if (PartyUserUtil.isMemberLogin()) {
                        sumit();
                    } else {
                        // A logged-out user is sent to login, and the form is not submitted until
                        // submit is tapped again.
                        startActivity(new Intent(mActivity, PartyLoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Checks the type, then the phone, then the need text, and shows one toast for the first
     * failure before returning true. Name, unit and message are not checked.
     */
    private boolean isInputEmpty() {
        if (StringUtils.isEmpty(etActivity.getText().toString().trim())) {
            ToastUtils.showToast("请选择志愿服务需求类型");
            return true;
        }
        if (!StringUtils.isPhone(etPhone.getText().toString().trim())) {
            ToastUtils.showToast("电话号码格式不正确");
            return true;
        }
        if (StringUtils.isEmpty(etSuggestion.getText().toString().trim())) {
            ToastUtils.showToast("请输入活动需求");
            return true;
        }
        return false;
    }

    private void sumit() {
        // The button stays disabled until commitSuccess, commitFail or toLogin runs, which blocks
        // repeat submissions while the request is pending.
        tvSumit.setEnabled(false);
        showLoadingDialog("");
        Map<String, Object> params = new HashMap<>();
        params.put("peoplePhone", etPhone.getText().toString().trim());
        params.put("siteId", "");
        params.put("serviceTypeId", selectedServiceTypeId);
        params.put("activeNeed", etSuggestion.getText().toString().trim());
        // peopleId is added only when a member object exists; otherwise the key is absent from the
        // request.
        if (PartyUserUtil.getMember() != null) {
            params.put("peopleId", PartyUserUtil.getMember().getMemberId());
        }
        mPresenter.commitOrder(params);
    }

    /**
     * After a successful order, empties every text field and resets both ids to -1; the loaded
     * service types are kept for the next order.
     */
    private void clearData() {
        etName.setText("");
        etPhone.setText("");
        etUnit.setText("");
        etActivity.setText("");
        etSuggestion.setText("");
        etLiuYan.setText("");
        selectedServiceTypeId = -1;
        stationId = -1;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void loadData() {
    }

    private boolean canVerticalScroll(EditText editText) {
        // -1 tests upward and 1 downward scrolling; either one means the text overflows the field.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(UnitBean bean) {
        // The null check on etUnit skips events that arrive while the views are not bound.
        if (bean != null && etUnit != null && isEtUnitClick) {
            isEtUnitClick = false;
            // The shown text gets a fixed prefix, while stationId keeps the unit's numeric id.
            etUnit.setText("宣州" + bean.getUnitName());
            stationId = bean.getUnitId();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void commitSuccess() {
        dissMissDialog();
        tvSumit.setEnabled(true);
        ToastUtils.showToast("点单成功，请耐心等待工作人员反馈");
        clearData();
    }

    @Override
    public void commitFail() {
        dissMissDialog();
        tvSumit.setEnabled(true);
    }

    @Override
    public void toLogin() {
        dissMissDialog();
        tvSumit.setEnabled(true);
        startActivity(new Intent(mActivity, PartyLoginActivity.class));
    }

    @Override
    public void getServiceTypeSuccess(String response) {
        dissMissDialog();
        // An empty response leaves both lists untouched. A parse error is caught and dropped after
        // the clears above have run.
        if (!StringUtils.isEmpty(response)) {
            try {
                // Both lists are cleared, so each success rebuilds them and they keep matching by
                // position.
                typeList.clear();
                serviceTypes.clear();
                JSONObject responseObj = JSONObject.parseObject(response);
                // The data field is expected to be a JSON array of ServiceTypeBean objects.
                List<ServiceTypeBean> typeBeans = JSON.parseArray(responseObj.getString("data"), ServiceTypeBean.class);
                typeList.addAll(typeBeans);
                for (ServiceTypeBean bean : typeList) {
                    serviceTypes.add(bean.getServiceName());
                }
                // Passes the rebuilt names to the selector before it is opened.
                singleSelectorView.notifyBindArrayList(serviceTypes);
                if (isEtActivityTypeClick) {
                    singleSelectorView.showConditionalSelectorView();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void getServiceTypeFail() {
        dissMissDialog();
    }

    @Override
    public void getConditionSuccess(String response) {

    }

    @Override
    public void getConditionFail() {

    }

    @Override
    public void getLeftNumSuccess(String response) {
        // Reads data.count as a string. "-1" hides the count row, and any other value is shown, so
        // a count of 5 shows "5".
        JSONObject responseObj = JSON.parseObject(response);
        JSONObject dataObj = responseObj.getJSONObject("data");
        String num = dataObj.getString("count");
        if (!"-1".equals(num)) {
            llLeftNum.setVisibility(View.VISIBLE);
            tvLeftNum.setText("" + num);
        } else {
            llLeftNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void getLeftNumFail() {

    }
}
