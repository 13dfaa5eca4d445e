/*
 * Fills the form from the address passed in, or leaves it blank for a new one. On save it checks
 * the fields in turn, stops at the first problem with a toast, and sends the form through
 * UpdateInfoPresenter.operate. The save button stays disabled from the moment the request goes out
 * until one of the three callbacks runs: success, failure or a demand to log in. Success shows the
 * server's content message, sets RESULT_OK and closes the screen, so a caller started with
 * actionStarForResult can reload.
 */
package com.briravio.wmlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IUpdateView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.AddressListBean;
import com.briravio.wmlib.bean.NormalResponse;
import com.briravio.wmlib.presenter.UpdateInfoPresenter;
import com.briravio.wmlib.util.PartyUserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds an address, or edits the one given in "param0": name, phone, region and street; a saved
 * address gives RESULT_OK back to the address list.
 */
public class EditAddressActivity extends BaseActivity<UpdateInfoPresenter> implements IUpdateView {
    private AddressListBean.AlladdressBean address;
    private EditText etName;
    private EditText etTel;
    private EditText etRegion;
    private EditText etAddress;
    private TextView tvSave;

    /**
     * Passing null opens the screen for a new address; the title, and the absence of an id in the
     * request, follow from that.
     */
    public static void actionStarForResult(Context context, AddressListBean.AlladdressBean address, int requestCode) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("param0", address);
        ActivityUtils.startActivityForResult(context, intent, requestCode);
    }

    @Override
    protected UpdateInfoPresenter createPresenter() {
        return new UpdateInfoPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_edit_address;
    }

    @Override
    protected void initView() {
        super.initView();
        // Null when the extra is missing, which selects add mode for the rest of the screen.
        address = (AddressListBean.AlladdressBean) getIntent().getSerializableExtra("param0");
        setTitleTxt(address == null ? "新增地址" : "编辑地址");
        etName = findViewById(R.id.et_fullname);
        etTel = findViewById(R.id.et_tel);
        etRegion = findViewById(R.id.et_localized);
        etAddress = findViewById(R.id.et_address);
        tvSave = findViewById(R.id.tv_save);
        if (address != null) {
            etName.setText(address.getFullname());
            etTel.setText(address.getTel());
            etRegion.setText(address.getLocalized());
            etAddress.setText(address.getAddress());
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The checks run in the order name, phone format, region and street, then login, so a user who
     * is not logged in is sent to log in only once the form itself is valid.
     */
    private void save() {
        if (StringUtils.isEmpty(text(etName))) {
            ToastUtils.showToast("请输入收货人姓名");
            return;
        }
        if (!StringUtils.isPhone(text(etTel))) {
            ToastUtils.showToast("电话号码格式不正确");
            return;
        }
        if (StringUtils.isEmpty(text(etRegion)) || StringUtils.isEmpty(text(etAddress))) {
            ToastUtils.showToast("请输入完整地址");
            return;
        }
        if (!PartyUserUtil.isLogined()) {
            toLogin();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("c", "orderapp");
        params.put("f", "saveUser_address");
        // Only an edit sends the existing id; an add sends none.
        if (address != null) {
            params.put("id", address.getId());
        }
        params.put("user_id", PartyUserUtil.getUser().getUser_id());
        params.put("fullname", text(etName));
        params.put("tel", text(etTel));
        params.put("localized", text(etRegion));
        params.put("address", text(etAddress));
        // Disabling stops a second tap from sending the request again while this one runs; every
        // callback enables it again.
        tvSave.setEnabled(false);
        showLoadingDialog("");
        mPresenter.operate(params);
    }

    /**
     * Trimmed, so a field of only spaces counts as empty.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void operateSuccess(String json) {
        dissMissDialog();
        tvSave.setEnabled(true);
        ToastUtils.showToast(JSONObject.parseObject(json, NormalResponse.class).getContent());
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void operateFail() {
        dissMissDialog();
        tvSave.setEnabled(true);
    }

    @Override
    public void toLogin() {
        // Also reached from save before any request is sent, where closing the dialog and enabling
        // the button have nothing to undo.
        dissMissDialog();
        tvSave.setEnabled(true);
        startActivity(new Intent(mContext, PartyLoginActivity.class));
    }
}
