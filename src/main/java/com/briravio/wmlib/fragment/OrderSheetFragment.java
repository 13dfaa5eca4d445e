/*
 * Form for sending an order: name, phone, unit, activity type, suggestion and message, validated
 * and then posted through OrderPresenter. initView builds the service-type selector over an empty
 * list, wires the listeners and asks the presenter for condition lists. getConditionSuccess then
 * fills that list from the response. A unit picked in SelectUnitActivity returns as a UnitBean
 * through updateUnit, but it is applied only while isEtUnitClick is set. Submitting disables the
 * button and shows a dialog; each presenter reply (commitSuccess, commitFail, toLogin) dismisses
 * the dialog and enables the button again.
 */
package com.briravio.wmlib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.CustomView.SingleSelectorView;
import com.briravio.wmlib.Iview.IOrderView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.activity.PartyLoginActivity;
import com.briravio.wmlib.activity.SelectUnitActivity;
import com.briravio.wmlib.base.BaseFragment;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.presenter.OrderPresenter;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//派单单
public class OrderSheetFragment extends BaseFragment<OrderPresenter> implements IOrderView{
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
    @BindView(R2.id.tv_submit)
    TextView tvSumit;
    /**
     * Created in initView over serviceTypes while that list is still empty; it is told about the
     * entries once getConditionSuccess has filled them.
     */
    private SingleSelectorView singleSelectorView;//服务类型

    /**
     * Filled from content."15".otherst in the condition response.
     */
    private List<String> serviceTypes = new ArrayList<>();
    /**
     * Filled from content."14".otherst in the condition response.
     */
    private ArrayList<String> allUnits = new ArrayList<>();

    /**
     * updateUnit applies a UnitBean only while this is true. It is cleared after one use and on
     * every onResume, so a unit event that arrives after the fragment resumes is ignored.
     */
    private boolean isEtUnitClick = false;//是否由点击所属单位输入框进入选择页

    @Override
    protected int provideContentViewId() {
        return R.layout.wm_fragment_order_sheet_layout;
    }
    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Nothing is loaded here; the condition list is requested from initView.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Sets the host activity's window to pan rather than resize when the keyboard opens, which
        // affects the whole activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        singleSelectorView = new SingleSelectorView(mActivity,serviceTypes);

        initEvent();
        // Must follow the creation of singleSelectorView, because getConditionSuccess calls
        // notifyBindArrayList on it.
        getConditionListData();
    }

    private void getConditionListData() {
        mPresenter.getCondition();//获取条件列表
    }

    @Override
    public void onResume() {
        super.onResume();
        isEtUnitClick = false;//重置所属单位点击事件状态
    }

    private void initEvent() {
        singleSelectorView.setSelectCallBack(new SingleSelectorView.selectorCallBack() {
            @Override
            public void selectCondition(String name, int position) {
                // Only the chosen name is written into the field; position is not used.
                etActivity.setText(name);
            }
        });

        etUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before starting the picker so that the UnitBean coming back from it is
                // accepted by updateUnit.
                isEtUnitClick = true;
                Intent intent = new Intent(mActivity,SelectUnitActivity.class);
                startActivity(intent);
            }
        });
        etZhendi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
            }
        });
        etActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
                if (singleSelectorView != null) {
                    singleSelectorView.showConditionalSelectorView();
                }
            }
        });

        // When the text box has content that can scroll, the parent is asked not to take the drag,
        // so the text scrolls instead of the page; the request is released on ACTION_UP. Returning
        // false leaves normal EditText handling in place.
        etSuggestion.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.et_suggestion && canVerticalScroll(etSuggestion))) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        // Same scroll handling for the message box.
        etLiuYan.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if ((v.getId() == R.id.et_liuyan && canVerticalScroll(etLiuYan))) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the login check, so an invalid form never opens the login
                // screen.
                if (isInputEmpty()) return;//输入框为空
                if (PartyUserUtil.isLogined()) {
                    sumit();//提交派单信息
                } else {
                    // When not logged in, the login screen opens and nothing is sent; the form
                    // keeps its text.
                    ActivityUtils.startActivity(mActivity, PartyLoginActivity.class);
                }
            }
        });

    }

    /**
     * Checks fields in on-screen order, shows a toast for the first failure and stops there;
     * etZhendi is not checked. The phone must pass StringUtils.isPhone, not just be non-empty.
     */
    private boolean isInputEmpty() {
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            ToastUtils.showToast("请输入姓名");
            return true;
        }
        if (!StringUtils.isPhone(etPhone.getText().toString().trim())) {
            ToastUtils.showToast("电话号码格式不正确");
            return true;
        }
        if (StringUtils.isEmpty(etUnit.getText().toString().trim())) {
            ToastUtils.showToast("请选择乡镇区");
            return true;
        }
        if (StringUtils.isEmpty(etActivity.getText().toString().trim())) {
            ToastUtils.showToast("请选择志愿服务需求类型");
            return true;
        }
        if (StringUtils.isEmpty(etSuggestion.getText().toString().trim())) {
            ToastUtils.showToast("请输入活动建议");
            return true;
        }
        if (StringUtils.isEmpty(etLiuYan.getText().toString().trim())) {
            ToastUtils.showToast("请输入点单留言");
            return true;
        }
        return false;
    }

    //提交派单信息
    private void sumit() {
        // The button stays disabled until commitSuccess, commitFail or toLogin enables it, so
        // repeated taps cannot send a second request meanwhile.
        tvSumit.setEnabled(false);
        showLoadingDialog("");
        // Keys are the field names the presenter sends, and each value is the trimmed text of its
        // input.
        Map<String, Object> map = new HashMap<>();
        map.put("title", etName.getText().toString().trim());
        map.put("telephones", etPhone.getText().toString().trim());
        map.put("battlwefiled", etUnit.getText().toString().trim());
        map.put("activitycontent", etActivity.getText().toString().trim());
        map.put("activitysuggestions", etSuggestion.getText().toString().trim());
        map.put("leaveword", etLiuYan.getText().toString().trim());
        // user_id is added only when a user object is present.
        if(PartyUserUtil.getUser() != null){
            map.put("user_id",PartyUserUtil.getUser().getUser_id());//上传userid
        }
        mPresenter.commitOrder(map);
    }
    //清空输入信息
    private void clearData() {
        // Runs only after a successful commit, so a failed submit keeps the input for another try.
        etName.setText("");
        etPhone.setText("");
        etUnit.setText("");
        etActivity.setText("");
        etSuggestion.setText("");
        etLiuYan.setText("");
    }

    @Override
    public void initData() {
        super.initData();
    }

    //内容能否上下滚动
    private boolean canVerticalScroll(EditText editText) {
        // -1 checks scrolling up and 1 checks scrolling down; either one counts.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(UnitBean bean) {
        if (bean != null) {
            // The etUnit null check covers events arriving after the views have been unbound.
            if (etUnit != null && isEtUnitClick) {//选择所属单位
                isEtUnitClick = false;
                // Stores a fixed prefix followed by the unit name.
                etUnit.setText("宣州" + bean.getUnitName() );
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getConditionSuccess(String json) {
        try {
            // Expected shape is
            // {"status":"ok","content":{"14":{"otherst":[...]},"15":{"otherst":[...]}}}. A missing
            // status, content or key throws, and the catch below only logs it, so nothing after
            // that point is filled.
            JSONObject object = JSONObject.parseObject(json);
            String status = object.getString("status");
            if (status.equals("ok")) {
                JSONObject obj = object.getJSONObject("content");
                JSONObject object14 = obj.getJSONObject("14");
                JSONArray allUnit = object14.getJSONArray("otherst");
                if (allUnit!=null ) {
                    // Entries are appended, so a second successful response would add the same
                    // entries again.
                    for (int i = 0; i < allUnit.size(); i++) {
                        allUnits.add(allUnit.getString(i));
                    }
                }
                JSONObject object15 = obj.getJSONObject("15");
                JSONArray serviceTypeslist = object15.getJSONArray("otherst");
                if (serviceTypeslist != null) {
                    for (int i = 0; i < serviceTypeslist.size(); i++) {
                        serviceTypes.add(serviceTypeslist.getString(i));
                    }
                    // The selector is refreshed only when the "15" list is present.
                    singleSelectorView.notifyBindArrayList(serviceTypes);//数据绑定
                }
            } else {
                Log.i("register", "获取乡镇失败 ");
            }

        } catch (Exception e) {
            Log.i("register", "获取乡镇失败 ");
        }

    }

    @Override
    public void getConditionFail() {

    }

    @Override
    public void commitSuccess() {
        dissMissDialog();
        tvSumit.setEnabled(true);
        ToastUtils.showToast("提交成功");
        // The form is cleared only on success.
        clearData();
    }

    @Override
    public void commitFail() {
        dissMissDialog();
        tvSumit.setEnabled(true);
        ToastUtils.showToast("提交失败");

    }

    @Override
    public void toLogin() {
        // Only restores the button and dialog; the form text is kept.
        dissMissDialog();
        tvSumit.setEnabled(true);
    }
}
