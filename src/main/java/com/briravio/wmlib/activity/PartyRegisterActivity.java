/*
 * Runs the volunteer sign-up screen: it collects personal details, picks a town, a service
 * station, teams and specialities, verifies the phone by SMS code, then registers and logs in.
 * Team and speciality lists are fetched when the view is set up, while stations are fetched only
 * on the first station tap and then filtered by the town chosen on another screen. Getting a code
 * chains a server check that the phone is unused, an SDK code request and the SDK callback, which
 * records the phone and start time in shared state. Registering compares that state with the form,
 * submits the code to the SDK when needed, then sends the registration, and a successful
 * registration triggers a login.
 */
package com.briravio.wmlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.briravio.common.utils.AppUtils;
import com.briravio.common.utils.DateUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.CustomView.SingleSelectorView;
import com.briravio.wmlib.Iview.IRegisterView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.bean.SpecialityBean;
import com.briravio.wmlib.bean.StationBean;
import com.briravio.wmlib.bean.TeamListBean;
import com.briravio.wmlib.bean.UnitBean;
import com.briravio.wmlib.presenter.RegisterPresenter;
import com.briravio.wmlib.util.Config;
import com.briravio.wmlib.util.PopupWindowUtil;
import com.briravio.wmlib.util.SPutil;
import com.briravio.wmlib.util.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen controller bound to the register presenter; the presenter calls back through the
 * IRegisterView methods below, each of which closes the loading dialog that was opened before its
 * request.
 */
public class PartyRegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterView {
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_birthday)
    EditText etBirthday;
    @BindView(R2.id.et_home)
    EditText etHome;
    @BindView(R2.id.et_group)
    EditText etGroup;
    @BindView(R2.id.btn_code)
    Button btnCode;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.et_cpwd)
    EditText etCpwd;
    @BindView(R2.id.et_pwd)
    EditText etPwd;
    @BindView(R2.id.tv_register)
    TextView tvRegister;
    @BindView(R2.id.et_team)
    EditText etTeam;
    @BindView(R2.id.et_speciality)
    EditText etSpeciality;
    @BindView(R2.id.et_danwei)
    EditText etDanWei;

    //选择地址（组织+村社区）
    private ArrayList<String> allUnits = new ArrayList<>();
    /**
     * Read from the "param0" extra in initView; actionStar puts no extras, so a launch through it
     * leaves this false.
     */
    private boolean isToLogin=false;

    //站点信息
    private List<String> allStations = new ArrayList<>();
    /**
     * Every station parsed from the server tree, across all towns; allStations holds only the
     * names under the selected town and is what the selector shows.
     */
    private List<StationBean> stationBeans = new ArrayList<>();
    private SingleSelectorView singleSelectorView;
    /**
     * Id of the town picked on the address screen; -1 means none picked yet, and sortAllStation
     * then leaves allStations untouched.
     */
    private int selectdTownId = -1;


    //所在团队
    private List<TeamListBean> allTeamList = new ArrayList<>();
    /**
     * Teams currently chosen; getAllTeamSuccess seeds it with the first team, so a user who never
     * opens the popup still registers with that team's id.
     */
    private List<TeamListBean> selectedList = new ArrayList<>();

    //志愿特长
    private List<SpecialityBean> specialityList = new ArrayList<>();
    /**
     * Specialities chosen in the popup; matched back into specialityList by value, not by
     * identity.
     */
    private List<SpecialityBean> selectedSpecialitys = new ArrayList<>();



    //其他组件
    private CountDownTimer timer;
    private TimePickerView timePickerView;
    /**
     * Time the last code was sent, in milliseconds; 0 means no code has been sent, which skips the
     * five-minute expiry check in toRegister.
     */
    private long fCodeTime = 0;


    //map
    private Map<String, String> registerMap = new HashMap<>();

    /**
     * Starts this screen from any context with a plain intent.
     */
    public static void actionStar(Context context) {
        Intent intent = new Intent(context, PartyRegisterActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Panning rather than resizing keeps the form layout fixed while the keyboard covers its
        // lower part.
        super.onCreate(savedInstanceState);
        // 软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_party_register;
    }

    @Override
    protected void initView() {
        super.initView();
        isToLogin=getIntent().getBooleanExtra("param0", false);
        // Built over the allStations list itself, so it starts empty and is refreshed later
        // through notifyBindArrayList.
        singleSelectorView = new SingleSelectorView(this, allStations);

        setTitleTxt("志愿者注册");

        // The SMS handler must be registered before any code request, because request results
        // arrive only through its callback.
        SMSSListener();

        // The picker is built once here and reused on every birthday tap.
        initTimePicker();

        //获取团队和志愿服务的数据
        getRegisterDataInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取验证码
                toGetCode();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //注册
                toRegister();
            }
        });
        etBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择生日
                if (timePickerView != null) {
                    timePickerView.show();
                }
            }
        });
        etHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择地址
                Intent intent=new Intent(PartyRegisterActivity.this, SelectUnitActivity.class);
                startActivity(intent);
            }
        });


/**
 * 所在团队选择
 * */
        etTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etTeam.requestFocus();
                resetOrgTeamList(selectedList);
                // The popup gets allTeamList with flags restored from selectedList; on confirm the
                // selection is replaced and the names are joined with commas.
                PopupWindowUtil.showTeamSelected(PartyRegisterActivity.this, allTeamList, new PopupWindowUtil.TeamSelectedCallback() {
                    @Override
                    public void sureCallback(List<TeamListBean> allSelected) {
                        selectedList.clear();
                        if (!allSelected.isEmpty()){
                            selectedList.addAll(allSelected);

                            StringBuilder tempBuilder=new StringBuilder();
                            for(TeamListBean teamListBean :allSelected){
                                // A trailing comma follows every name and is cut off below; for
                                // names "A" and "B" the builder holds "A,B," and the field shows
                                // "A,B".
                                tempBuilder.append(teamListBean.getName()+",");
                            }
                            if (tempBuilder.toString().length()>1) {
                                String temp = tempBuilder.toString().substring(0, tempBuilder.toString().length() - 1);
                                etTeam.setText(temp);
                            }
                        }else {
                            // An empty confirmation clears the text and puts the prompt hint back.
                            etTeam.setText("");
                            etTeam.setHint("请选择  >");
                        }
                    }
                });
            }
        });


/**
 * 志愿服务站选择
 * */
        singleSelectorView.setSelectCallBack(new SingleSelectorView.selectorCallBack() {
            @Override
            public void selectCondition(String info, int position) {
                // Only the station name is kept in the field; its id is looked up by this name
                // again in register.
                etGroup.setText(info);
            }
        });
        etGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Stations are filtered by town, so the station picker stays closed until an
                // address has been chosen.
                if (StringUtils.isEmpty(etHome.getText().toString().trim())) {
                    ToastUtils.showToast("请先选择地市");
                } else {

                    SoftKeyboardUtils.hideSoftKeyboard(PartyRegisterActivity.this);

                    //显示选择器
                    if (allStations.isEmpty()) {
                        //获取服务站点信息
                        showLoadingDialog("");
                        mPresenter.getAllStation();
                    } else {
                        if (singleSelectorView != null) {
                            singleSelectorView.showConditionalSelectorView();
                        }
                    }
                }
            }
        });

/**
 * 志愿特长选择
 * */
        etSpeciality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSpeciality.requestFocus();
                resetOrgSpecialityList(selectedSpecialitys);
                // Same flow as the team popup, but the field shows each speciality's value rather
                // than a name.
                PopupWindowUtil.showSpecialitySelected(PartyRegisterActivity.this, specialityList, new PopupWindowUtil.SpecilitySelectedCallback() {
                    @Override
                    public void clickCallback(List<SpecialityBean> allSelected) {
                        selectedSpecialitys.clear();
                        if (!allSelected.isEmpty()){
                            selectedSpecialitys.addAll(allSelected);

                            StringBuilder tempBuilder=new StringBuilder();

                            for(SpecialityBean specialityBean :allSelected){
                                // Trailing comma removed below, as in the team field.
                                tempBuilder.append(specialityBean.getValue()+",");
                            }

                            if (tempBuilder.toString().length()>1) {
                                String temp = tempBuilder.toString().substring(0, tempBuilder.toString().length() - 1);
                                etSpeciality.setText(temp);
                            }
                        }else {
                            etSpeciality.setText("");
                            etSpeciality.setHint("请选择  >");
                        }
                    }
                });
            }
        });


    }


    /**
     * 重置选中数据的选中状态
     */
    private void resetOrgTeamList(List<TeamListBean> selectedSpecialityList) {
        //恢复上次选中
        for (TeamListBean specialityBean1 : selectedSpecialityList) {
            //遍历响应数据的
            for (TeamListBean specialityBean : allTeamList) {
                // Sets the flag only on teams whose deptId matches an earlier choice and never
                // clears other flags; the inner break stops at the first match.
                if (specialityBean1.getDeptId() == specialityBean.getDeptId()) {
                    specialityBean.setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * 重置选中数据的选中状态
     */
    private void resetOrgSpecialityList(List<SpecialityBean> selectedSpecialityList) {
        //恢复上次选中
        for (SpecialityBean specialityBean1 : selectedSpecialityList) {
            //遍历响应数据的
            for (SpecialityBean specialityBean : specialityList) {
                // Matches on the value string; calling equals on the selected item's value means a
                // null value there would throw.
                if (specialityBean1.getValue().equals(specialityBean.getValue())){
                    specialityBean.setSelected(true);
                    break;
                }
            }
        }
    }

    /**
     * 初始化选择时间
     */
    private void initTimePicker() {
        //当前时间
        Calendar calendar = Calendar.getInstance();
        // The allowed birthday range is from January 1 of the year a hundred years back up to
        // today; if the current year is Y, the first selectable day is January 1 of Y minus 100.
        int year = calendar.get(Calendar.YEAR);

        //开始时间
        Calendar startCalendar = Calendar.getInstance();
        // Calendar months start at 0, so 0 here is January.
        startCalendar.set(year - 100, 0, 1);

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted by DateUtils and written into the birthday field,
                // which is also the text later sent as bornself.
                String dateStr = DateUtils.getYearMonthDate(date);
                etBirthday.setText(dateStr);
            }
        })
                .setContentTextSize(mContext.getResources().getDimensionPixelOffset(R.dimen.wm_text_tab_size))
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setBgColor(Color.WHITE)
                .setTitleColor(Color.LTGRAY)//标题字体颜色
                .setCancelColor(getResources().getColor(R.color.wm_colorBase))
                .setSubmitColor(getResources().getColor(R.color.wm_colorBase))
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中项文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","","","")
                .isDialog(true)//是否显示为对话框样式
                .setOutSideColor(0x00000000) //设置屏幕外区域透明度
                .setDate(calendar)
                .setRangDate(startCalendar, calendar) //最大开始结束
                .build();
    }


    /**
     * 判断必填项是否为空
     *
     * @return
     */
    private boolean isHasEmpty(String name, String phone, String birthday, String home, String group, String team
            , String danwei, String speciality) {
        // Checks run in form order and stop at the first failure, which shows one toast; only
        // name, phone, town and station are checked here, the other arguments are not read.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入姓名");
            return true;
        }

        // The phone must pass the format check, not just be non-empty; an empty phone also lands
        // here.
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.showToast("手机号格式不正确");
            return true;
        }

        if (StringUtils.isEmpty(home)) {
            ToastUtils.showToast("请选择所在乡镇");
            return true;
        }

        if (StringUtils.isEmpty(group)) {
            ToastUtils.showToast("请选择志愿站点");
            return true;
        }

        return false;
    }

    /**
     * 判断是否可以进行下一步
     *
     * @return
     */
    private boolean isOk(String name, String phone, String birthday, String home, String group, String team
            , String danwei, String speciality, String code, String pwd, String cpwd) {

        // Reuses the basic checks so both buttons validate the same fields the same way, then adds
        // the code and password checks.
        if (isHasEmpty(name, phone, birthday, home, group, team, danwei, speciality)) {
            return false;
        }

        if (StringUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }

        if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showToast("请输入密码");
            return false;
        }

        // The rule itself lives in StringUtils; the toast describes it as at least six characters
        // using two of digits, letters and symbols.
        if (!StringUtils.checkPasswordSecurity(pwd)) {
            ToastUtils.showToast("密码至少6位且包含数字、字母、字符其中的两种");
            return false;
        }

        // TextUtils.equals compares the password with its confirmation for exact text equality.
        if (!TextUtils.equals(pwd, cpwd)) {
            ToastUtils.showToast("两次输入密码不一致");
            return false;
        }

        return true;
    }

    /**
     * 开始倒计时
     */
    private void countDown() {
        // Runs for 60 seconds and ticks about once a second; each tick shows the whole seconds
        // left, e.g. 59000 ms shows 59.
        timer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (btnCode != null) {
                    // Removing the listener on each tick blocks new code requests until onFinish
                    // puts it back through clickCode.
                    btnCode.setOnClickListener(null);
                    btnCode.setText(millisUntilFinished / 1000 + "s后重新获取");
                    btnCode.setTextColor(Color.BLACK);
                    btnCode.setBackgroundResource(R.drawable.wm_bg_white_red);
                }
            }

            @Override
            public void onFinish() {
                // At the end the button goes back to its clickable red state.
                clickCode();
            }
        };
        timer.start();
    }

    /**
     * 点击获取验证码
     */
    private void clickCode() {
        // Also called after a successful code check to stop the wait early; the null check covers
        // a view that is no longer bound.
        if (btnCode != null) {
            btnCode.setTextColor(Color.WHITE);
            btnCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取验证码
                    toGetCode();
                }
            });
            btnCode.setBackgroundResource(R.drawable.wm_bg_red_round);
            btnCode.setText("获取验证码");
        }
    }

    /**
     * 提前获取志愿服务信息和志愿者数据
     */
    private void getRegisterDataInfo() {
        //获取所有团队
        mPresenter.getAllTeam();
        //获取志愿者特长
        mPresenter.getSpecialityList();
    }

    /**
     * 获取验证码
     */
    private void toGetCode() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();

        // The phone is checked on the server only after the basic fields pass; the SMS request
        // itself is made in isPhoneRegisteredSuccess.
        if (!isHasEmpty(name, phone, etBirthday.getText().toString().trim(), etHome.getText().toString().trim(), etGroup.getText().toString()
                , etTeam.getText().toString(), etDanWei.getText().toString(), etSpeciality.getText().toString())) {

            //检查手机号是否已经注册了
            showLoadingDialog("");

            Map<String, Object> params = new HashMap<>();
            // Sent with the phone as type "1"; register also sends type "1" at the top level.
            params.put("type", "1");
            params.put("phone", phone);
            mPresenter.isPhoneRegistered(params);
        }
    }

    /**
     * 注册
     */
    private void toRegister() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String birthday = etBirthday.getText().toString().trim();
        String home = etHome.getText().toString().trim();
        String group = etGroup.getText().toString();
        String team = etTeam.getText().toString();
        String danwei = etDanWei.getText().toString().trim();
        String speciality = etSpeciality.getText().toString();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String cpwd = etCpwd.getText().toString().trim();

        if (isOk(name, phone, birthday, home, group, team, danwei, speciality, code, pwd, cpwd)) {
            //首先判断验证码是否过期
            if (fCodeTime != 0 && (System.currentTimeMillis() - fCodeTime > 1000 * 60 * 5)) {
                ToastUtils.showToast("验证码已过期，请重新获取验证码");
                etCode.setText("");
            }else {
                //判断是否已获取验证码
                if (StringUtils.isEmpty(registerMap.get("mobile"))) {
                    //没有获取过验证码
                    ToastUtils.showToast("请先获取验证码");
                }else {
                    // No stored code means the SDK has not yet accepted one; the code is submitted
                    // and the handler calls register on success.
                    if (StringUtils.isEmpty(registerMap.get("code"))) {
                        //发送验证码验证
                        sendCodeVerlidate(phone, code);
                    }else {
                        //1.验证手机号是否更换
                        if (!phone.equals(registerMap.get("mobile"))){
                            ToastUtils.showToast("手机号更换，请重新获取验证码");
                        }else {
                            //2.验证验证码是否正确
                            if (!code.equals(registerMap.get("code"))){
                                ToastUtils.showToast("验证码错误");
                            }else {
                                //注册
                                register();
                            }
                        }
                    }
                }


            }
        }
    }

    /**
     *验证码验证
     */
    private void sendCodeVerlidate(String phoneNumber, String code) {
        // Verification runs in the SMS SDK; its outcome comes back only through the handler's
        // submit-code event.
        SMSSDK.submitVerificationCode("86", phoneNumber, code);
    }

    /**
     * 注册监听
     */
    EventHandler handler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // afterEvent会在子线程被调用，因此如果后续有UI相关操作，需要将数据发送到UI线程
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码
                        // The wait is cut short only when a countdown exists; the accepted code is
                        // stored so a later retry of registration skips the SDK check.
                        if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
                            //在此调用注册
                            if (timer!=null){
                                timer.cancel();
                                clickCode();
                            }
                            registerMap.put("code", etCode.getText().toString().trim());

                            register();
                        } else {
                            //验证码错误
                            ((Throwable) data).printStackTrace();
                            Throwable throwable=(Throwable)data;
                            try {
                                // The SDK error message is read as JSON and its "detail" field
                                // shown; a message that is not JSON is only printed.
                                JSONObject dataObject = JSON.parseObject(throwable.getMessage());
                                String errorInfo = dataObject.getString("detail");
                                if (!TextUtils.isEmpty(errorInfo)) {
                                    ToastUtils.showToast(errorInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//获取验证码
                        if (result == SMSSDK.RESULT_COMPLETE) {//回调完成
                            // The countdown and timestamp start when sending is confirmed, not
                            // when the button is pressed.
                            countDown();
                            fCodeTime=System.currentTimeMillis();
                            // Any previously accepted code is dropped so the new code must go
                            // through the SDK check again.
                            registerMap.remove("code");
                            // The phone is read from the field at callback time and is what
                            // toRegister compares against.
                            registerMap.put("mobile", etPhone.getText().toString().trim());

                            ToastUtils.showToast("验证码已发送");

                        } else {
                            //获取验证码失败
                            ((Throwable) data).printStackTrace();
                            Throwable throwable=(Throwable)data;
                            try {
                                JSONObject dataObject = JSON.parseObject(throwable.getMessage());
                                String errorInfo = dataObject.getString("detail");
                                if (!TextUtils.isEmpty(errorInfo)) {
                                    ToastUtils.showToast(errorInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            });
        }
    };

    /**
     * 发送验证码之前进行监听
     */
    private void SMSSListener() {
        // Undone in onDestroy by unregistering every handler of the SDK.
        SMSSDK.registerEventHandler(handler); //注册短信回调
    }


    /**
     * 注册
     */
    private void register() {

        // Reads every value straight from the form fields at call time, so both the direct path
        // from toRegister and the SMS callback path send the current form.
        showLoadingDialog("");


        JSONObject resgisterObj = new JSONObject();
        resgisterObj.put("phoneNumber", etPhone.getText().toString().trim());
        resgisterObj.put("password", etPwd.getText().toString().trim());
        // Fixed values sent with every registration.
        resgisterObj.put("groupId", "7");
        resgisterObj.put("type", "1");


        JSONObject volunteerExt = new JSONObject();
        // Includes the push registration id and a device id from AppUtils with the volunteer
        // details.
        volunteerExt.put("machineCode", JPushInterface.getRegistrationID(this));
        // The station id is found from the displayed name; a name not in stationBeans sends "-1".
        volunteerExt.put("deptId", "" + getStationId(etGroup.getText().toString().trim()));
        volunteerExt.put("deptName", etGroup.getText().toString().trim());
        volunteerExt.put("equipmentId", AppUtils.getUniqueId(this));
        //特长
        volunteerExt.put("specialityuser", etSpeciality.getText().toString());
        volunteerExt.put("fullName", etName.getText().toString().trim());
        volunteerExt.put("villages", etHome.getText().toString().trim());
        volunteerExt.put("conversion", etDanWei.getText().toString().trim());
        volunteerExt.put("bornself", etBirthday.getText().toString().trim());
        // Sent as a JSON array of integer ids built from selectedList.
        volunteerExt.put("teamIds", getSelectedTeamIds());

        resgisterObj.put("volunteerExt", volunteerExt);


        mPresenter.register(resgisterObj);
    }


    /**
     * 获取选择的队员id,逗号隔开
     *
     * @return
     */
    private String getAllSelectedTeamIds() {
        // Joins the selected team ids with commas and drops the last comma; an empty selection
        // gives "".
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedList.size(); i++) {
            builder.append(selectedList.get(i).getDeptId() + ",");
        }
        return !StringUtils.isEmpty(builder.toString()) ? builder.subSequence(0, builder.toString().length() - 1).toString() : "";
    }

    /**
     * 获取所有选中的队员id
     *
     * @return
     */
    private List<Integer> getSelectedTeamIds() {
        // Collects the deptId of each selected team in selection order.
        List<Integer> selectdTeamIds=new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            selectdTeamIds.add(selectedList.get(i).getDeptId());
        }
        return selectdTeamIds;
    }


    //获取所选站点的id
    private int getStationId(String name){
        // Linear search that returns the first station with this exact name, or -1 when none
        // matches.
        for (int i=0;i<stationBeans.size();i++){
            if (name.equals(stationBeans.get(i).getName())){
                return stationBeans.get(i).getDeptId();
            }
        }

        return -1;
    }

    //选择地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(UnitBean unitBean){
        // EventBus subscriber run on the main thread; the field text gets a fixed prefix before
        // the unit name.
        if (unitBean!=null&null!=etHome){
            etHome.setText("宣州"+unitBean.getUnitName());
            // An id of -1 changes only the text and keeps the earlier town; a real id re-filters
            // loaded stations, while unloaded ones are filtered when parsed.
            if (unitBean.getUnitId()!=-1) {
                selectdTownId=unitBean.getUnitId();
                if (!stationBeans.isEmpty()) {
                    sortAllStation();
                }
            }


        }
    }


    //注销sms
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every handler registered with the SDK, which stops callbacks reaching this
        // destroyed screen.
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * 注册成功
     */
    @Override
    public void registerSuccess(DataResponse response) {
        dissMissDialog();
        // Saves the phone for the login screen and clears the saved password, then logs in with
        // the typed credentials.
        SPutil.getInstance().setStringValue(Config.LOGIN_PHONE, etPhone.getText().toString());
        SPutil.getInstance().setStringValue(Config.LOGIN_PWD, "");

        showLoadingDialog("");
        // Reads both fields again, so a value changed after registering would be used here.
        mPresenter.login(etPhone.getText().toString(), etPwd.getText().toString());
    }

    /**
     * 注册失败
     */
    @Override
    public void registerFail() {
        dissMissDialog();
    }

    /**
     * 登录成功
     */
    @Override
    public void loginSuccess(MemberInfo info) {
        // Saves the member, closes this screen and also closes the login screen through its static
        // reference, clearing that reference.
        dissMissDialog();
        SoftKeyboardUtils.hideSoftKeyboard(this);
        ToastUtils.showToast("注册成功");
        SPutil.getInstance().saveMember(info);
        finish();

        //销毁登录页
        if (PartyLoginActivity.mInstance!=null){
            PartyLoginActivity.mInstance.finish();
            PartyLoginActivity.mInstance=null;
        }

        finish();
    }

    /**
     * 登录失败
     */
    @Override
    public void loginFail() {
        dissMissDialog();
        // A failed login after a successful registration still closes the screen.
        finish();
    }

    @Override
    public void getAllStationSuccess(String json) {
        dissMissDialog();
        parseStationData(json);
    }

    @Override
    public void getAllStationFail() {
        dissMissDialog();
    }

    @Override
    public void isPhoneRegisteredSuccess(DataResponse response) {
        dissMissDialog();
        // The data is cast to Boolean; true stops here with a toast, false requests an SMS code
        // for the phone field.
        if ((Boolean) response.getData()) {
            ToastUtils.showToast("手机号已经注册");
        } else {
            //开始请求
            SMSSDK.getVerificationCode("86", etPhone.getText().toString().toString());
        }
    }

    @Override
    public void isPhoneRegisteredFail() {
        dissMissDialog();
    }

    @Override
    public void getAllTeamSuccess(String json) {
        // The team list is wrapped under a "data" field; parse errors are swallowed and leave the
        // lists as they were.
        try{
            //解析所有团队数据
            JSONObject dateObject = JSONObject.parseObject(json);
            List<TeamListBean> temp = JSONObject.parseArray(dateObject.getString("data"), TeamListBean.class);

            if (temp!=null&&!temp.isEmpty()){
                allTeamList.addAll(temp);
            }

            //设置默认
            if (!allTeamList.isEmpty()) {
                // Added on every successful call, so a repeated response adds the first team
                // again.
                selectedList.add(allTeamList.get(0));
            }

        }catch (Exception ignored){}
    }

    @Override
    public void getAllTeamFail() {

    }

    @Override
    public void getSpecialitySuccess(String json) {
        try{
            // Unlike teams, the speciality response is parsed directly as an array.
            List<SpecialityBean> temp=JSON.parseArray(json,SpecialityBean.class);
            if (temp!=null&&!temp.isEmpty()){
                specialityList.addAll(temp);
            }
        }catch (Exception ignored){}
    }

    @Override
    public void getSpecialityFail() {

    }

    /**
     * 解析站点信息
     */
    private void parseStationData(String data) {
        // Walks a fixed-depth tree: the top-level node whose deptId is -1, then three more levels
        // of "children"; only nodes on the fourth level become stations.
        if (!StringUtils.isEmpty(data)) {
            try {
                JSONObject dateObject = JSON.parseObject(data);
                JSONArray jsonArray = dateObject.getJSONArray("data");
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject tempObject1 = jsonArray.getJSONObject(i);
                        // getInteger returns an Integer that is unboxed here, so a node without
                        // deptId throws and ends in the catch.
                        if (tempObject1.getInteger("deptId") == -1) {
                            JSONArray array = tempObject1.getJSONArray("children");
                            if (array != null && array.size() > 0) {
                                for (int j = 0; j < array.size(); j++) {
                                    JSONArray tempArray1 = array.getJSONObject(j).getJSONArray("children");
                                    if (tempArray1 != null && tempArray1.size() > 0) {
                                        for (int k = 0; k < tempArray1.size(); k++) {
                                            JSONArray tempArray2 = tempArray1.getJSONObject(k).getJSONArray("children");
                                            if (tempArray2 != null && tempArray2.size() > 0) {
                                                for (int l = 0; l < tempArray2.size(); l++) {
                                                    JSONObject tempObject2 = tempArray2.getJSONObject(l);
                                                    StationBean bean = new StationBean(tempObject2.getInteger("deptId"), tempObject2.getInteger("parentId"), tempObject2.getString("name"));
                                                    stationBeans.add(bean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Only the first top-level node with deptId -1 is used; later nodes
                            // are ignored.
                            break;
                        }
                    }

                    //数据处理
                    sortAllStation();

                    //显示选择器
                    if (!allStations.isEmpty()) {
                        // The selector is refreshed with the filtered names and opened at once;
                        // with no matching stations nothing is shown.
                        singleSelectorView.notifyBindArrayList(allStations);
                        singleSelectorView.showConditionalSelectorView();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast("获取站点信息失败");
            }
        }
    }

    /**
     * 筛选所选乡镇下的站点
     */
    private void sortAllStation() {
        // With no town selected the earlier names stay; otherwise the list is rebuilt from
        // stations whose parentId equals the town id.
        if (selectdTownId != -1) {
            //清除
            allStations.clear();
            for (StationBean stationBean:stationBeans){
                if (stationBean.getParentId()==selectdTownId){
                    allStations.add(stationBean.getName());
                }
            }
        }
    }

}
