/*
 * Shows and edits the logged-in member's profile: nickname, gender, avatar, volunteer station,
 * teams, specialities and logout. Each click opens a popup, picker or other activity, and the
 * choice is packed into a JSONObject and sent through the presenter. The success callbacks hide
 * the loading dialog and fetch the user info again; getUserInfoSuccess stores the result with
 * SPutil and redraws it through setView. The team and speciality catalogs are loaded once in
 * initView into allTeams and allSpecialtiys, and their dialogs mark the entries that match the
 * stored member before showing. An avatar is uploaded first, and the returned URL is then sent as
 * a second profile update.
 */
package com.briravio.wmlib.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gcssloop.widget.RCImageView;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.wmlib.Iview.IPersonInfoView;
import com.briravio.wmlib.R;
import com.briravio.wmlib.R2;
import com.briravio.wmlib.base.BaseActivity;
import com.briravio.wmlib.bean.DataResponse;
import com.briravio.wmlib.bean.MemberInfo;
import com.briravio.wmlib.bean.SpecialityBean;
import com.briravio.wmlib.bean.TeamListBean;
import com.briravio.wmlib.presenter.PersonInfoPresenter;
import com.briravio.wmlib.util.GlideUtil;
import com.briravio.wmlib.util.PartyUserUtil;
import com.briravio.wmlib.util.PhotoUtils;
import com.briravio.wmlib.util.PopupWindowUtil;
import com.briravio.wmlib.util.SPutil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 作用:个人中心业务逻辑实现类
 */
public class PartyPersonInfoActivity extends BaseActivity<PersonInfoPresenter> implements IPersonInfoView {
    /**
     * ButterKnife fills these fields from the R2 ids; they stay null until binding has run.
     */
    @BindView(R2.id.tv_nick)
    TextView tv_nick;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.tv_sex)
    TextView tv_sex;
    @BindView(R2.id.rl_nickname)
    LinearLayout rl_nickname;
    /**
     * Bound to the ll_username view; its click listener below does nothing.
     */
    @BindView(R2.id.ll_username)
    LinearLayout rl_username;
    @BindView(R2.id.rl_civ_head)
    RelativeLayout rl_civ_head;
    @BindView(R2.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R2.id.tv_logout)
    TextView tvLogut;
    @BindView(R2.id.rl_station)
    RelativeLayout rlStation;
    @BindView(R2.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R2.id.tv_team)
    TextView tvTeam;
    @BindView(R2.id.civ_head)
    RCImageView civ_head;
    @BindView(R2.id.tv_speciality)
    TextView tvSpeciality;
    @BindView(R2.id.rl_speciality)
    RelativeLayout rlSpeciality;
    @BindView(R2.id.tv_station)
    TextView tvStation;

    // 定义一个文件
    public File headFile = null;
    // 获取一个Uri对象
    protected static Uri tempUri;
    // 打开相册的requestCode
    protected static final int CHOOSE_PICTURE = 0;
    // 开启照相机的requestCode
    protected static final int TAKE_PICTURE = 1;
    /**
     * Request code for the system crop screen; its result goes to setImageToView.
     */
    private static final int CROP_SMALL_PICTURE = 2;

    /**
     * Request code for AllVillageActivity, whose result carries the station name in "param1" and
     * its id in "param2".
     */
    private final int UPDATE_STATION_QUESTCODE = 0x90;
    private final int REQUEST_SELECT_IMAGES_CODE = 0x66;

    /**
     * Team catalog filled by getAllTeamSuccess; resetTeamList sets the selected flags on its beans
     * before each team dialog.
     */
    private List<TeamListBean> allTeams = new ArrayList<>();
    /**
     * Speciality catalog filled by getSpecialitysSuccess, with selection marked by
     * resetSpecialityList.
     */
    private List<SpecialityBean> allSpecialtiys = new ArrayList<>();
    private String uploadImgUrl = "";


    /**
     * 创建一个 P 的对象 bind 起来
     */
    @Override
    protected PersonInfoPresenter createPresenter() {
        // The presenter receives this activity as its view, so its results come back through the
        // IPersonInfoView callbacks below.
        return new PersonInfoPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wm_activity_person_info;
    }


    @Override
    protected void initView() {
        // Sets the title, wires the listeners and starts the catalog requests; the profile itself
        // is loaded in onResume.
        super.initView();
        setTitleTxt("个人信息");
        initEvent();

        getTeamSpecialityInfo();//获取团队和特长

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        //修改头像
        rl_civ_head.setOnClickListener((View v) -> {
            // Opens the PictureSelector gallery; its result arrives in onActivityResult under
            // PictureConfig.CHOOSE_REQUEST.
            showPhotoDialog2();
        });

        //修改昵称
        rl_nickname.setOnClickListener((View v) -> {
            submitNickName();
        });
        //不能修改的签名
        rl_username.setOnClickListener((View v) -> {

        });

        //我的驻点
        rlStation.setOnClickListener((View v) -> {
            toSelectedStation();
        });
        //我的团队
        rlTeam.setOnClickListener((View v) -> {
            showTeamDialog();
        });
        // The team label and its row both open the same dialog.
        tvTeam.setOnClickListener((View v) -> {
            showTeamDialog();
        });

        rl_sex.setOnClickListener((View view) -> {
            showSexDialog();
        });

        //修改特长,我的特长
        rlSpeciality.setOnClickListener((View view) -> {
            showSpecialityDialog();
        });
        tvSpeciality.setOnClickListener((View view) -> {
            showSpecialityDialog();
        });
        // 退出登录
        tvLogut.setOnClickListener((View view) -> {
            showLogOutDialog();

        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the station picker, so the profile is
        // redrawn each time.
        super.onResume();
        // 已登录时先显示本地信息，再刷新
        if (PartyUserUtil.isMemberLogin()) {
            // The cached member is shown at once and then replaced by the server copy in
            // getUserInfoSuccess; if no one is logged in, the views keep their layout defaults.
            setView(PartyUserUtil.getMember());
            rquestUserInfo();
        }
    }


    /***
     * 获取团队/特长信息
     */
    private void getTeamSpecialityInfo() {
        // Both requests are asynchronous, so a team or speciality dialog opened before they answer
        // gets an empty catalog.
        mPresenter.getAllTeam();
        mPresenter.getSpecialityList();

    }


    private void submitNickName() {

        // An empty input only shows a toast, and input over 10 chars is rejected; a valid nick is
        // sent as {"alias": nick}.
        PopupWindowUtil.showInputBack(this, "", new PopupWindowUtil.BtnClickBack() {
            @Override
            public void click(String nick) {
                if (StringUtils.isEmpty(nick)) {
                    ToastUtils.showToast("请输入昵称");
                } else {
                    // length() counts UTF-16 chars, so a nickname of 10 Chinese characters passes
                    // and one of 11 is rejected.
                    if (nick.length() > 10) {
                        ToastUtils.showToast("请输入10个字符以内的昵称");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("alias", nick);
                    modifyUserInfo(jsonObject);
                }
            }
        });
    }

    /**
     * 跳转到选择驻点界面
     */
    private void toSelectedStation() {
        Intent intent = new Intent(this, AllVillageActivity.class);
        startActivityForResult(intent, UPDATE_STATION_QUESTCODE);
    }


    /**
     * 显示选择团队dialog
     */
    private void showTeamDialog() {
        // The member's current teams are marked in the catalog first, so the popup opens with them
        // preselected.
        resetTeamList();
        PopupWindowUtil.showTeamSelected(this, allTeams, new PopupWindowUtil.TeamSelectedCallback() {
            @Override
            public void sureCallback(List<TeamListBean> teams) {
                // Collects the deptIds of the confirmed teams; for teams 3 and 7 the body is
                // {"ext":{"teamIds":[3,7]}}, and an empty selection sends an empty list.
                List<Integer> teamIds = new ArrayList<>();
                if (!teams.isEmpty()) {
                    for (TeamListBean bean : teams) {
                        teamIds.add(bean.getDeptId());
                    }
                }

                showLoadingDialog("");
                JSONObject jsonObject = new JSONObject();
                JSONObject ext = new JSONObject();
                ext.put("teamIds", teamIds);
                jsonObject.put("ext", ext);
                mPresenter.updatePersonInfo(jsonObject);
            }
        });
    }

    /**
     * For each team in the stored member, finds the catalog bean with the same deptId and sets it
     * selected. Flags are only ever set to true here.
     */
    private void resetTeamList() {
        List<MemberInfo.TeamListBean> teams = PartyUserUtil.getMember().getTeamList();
        if (teams != null && !teams.isEmpty()) {
            for (int i = 0; i < teams.size(); i++) {
                for (TeamListBean bean : allTeams) {
                    if (bean.getDeptId() == teams.get(i).getDeptId()) {
                        bean.setSelected(true);
                        break;
                    }
                }
            }
        }

    }

    private void showSpecialityDialog() {
        resetSpecialityList();

        PopupWindowUtil.showSpecialitySelected(this, allSpecialtiys, new PopupWindowUtil.SpecilitySelectedCallback() {
            @Override
            public void clickCallback(List<SpecialityBean> specialitys) {
                //"绘画,书法"
                String specialityName = "";
                // The values are joined with commas and the trailing comma is cut off: 绘画 and 书法
                // give "绘画,书法," and then "绘画,书法". No selection sends "".
                if (!specialitys.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (SpecialityBean bean : specialitys) {
                        builder.append(bean.getValue());
                        builder.append(",");
                    }
                    specialityName = builder.toString().substring(0, builder.toString().length() - 1);
                }


                showLoadingDialog("");
                JSONObject jsonObject = new JSONObject();
                JSONObject ext = new JSONObject();
                ext.put("specialityuser", specialityName);
                jsonObject.put("ext", ext);
                mPresenter.updatePersonInfo(jsonObject);
            }
        });

    }

    /**
     * Reverses showSpecialityDialog's joining: it splits the stored string on commas and marks
     * each catalog bean whose value matches. An empty stored string leaves all flags as they are.
     */
    private void resetSpecialityList() {
        if (StringUtils.isEmpty(PartyUserUtil.getMember().getSpecialityuser())) {
            return;
        }
        String[] specialityNames = PartyUserUtil.getMember().getSpecialityuser().split(",");
        for (int j = 0; j < specialityNames.length; j++) {
            for (SpecialityBean bean : allSpecialtiys) {
                if (bean.getValue().equals(specialityNames[j])) {
                    bean.setSelected(true);
                    break;
                }
            }
        }
    }

    private void showSexDialog() {
        // Positions start at 1: 1 sends gender 1 (男), 2 sends 0 (女) and 3 sends 2 (保密), the same
        // mapping setView reads back. The label changes before the server answers; any other
        // position sends an empty object.
        PopupWindowUtil.showSelectedPop(this, "男", "女", "保密", new PopupWindowUtil.PopSelectedCallback() {
            @Override
            public void itemClick(int position) {
                JSONObject jsonObject = new JSONObject();
                switch (position) {
                    case 1:
                        tv_sex.setText("男");//修改ui，
                        jsonObject.put("gender", 1);
                        break;
                    case 2:
                        tv_sex.setText("女");
                        jsonObject.put("gender", 0);
                        break;
                    case 3:
                        tv_sex.setText("保密");
                        jsonObject.put("gender", 2);
                        break;
                }
                modifyUserInfo(jsonObject);
            }
        });

    }

    //弹起拍照
    private void showPhotoDialog() {
        // Album needs READ_EXTERNAL_STORAGE, and without it only the request with code 1002 is
        // made; the camera item goes through checkPerm.
        PopupWindowUtil.showSelectedPop(this, "相册", "拍照", "", new PopupWindowUtil.PopSelectedCallback() {
            @Override
            public void itemClick(int position) {
                switch (position) {
                    case 1:
                        //申请权限
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(PartyPersonInfoActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1002);
                        } else {
                            selectPhoto();
                        }

                        break;
                    case 2:
                        checkPerm();
                        break;
                }
            }
        });
    }

    /**
     * Single image, camera allowed, free-style crop and compression enabled; onActivityResult
     * uploads only the cropped path.
     */
    private void showPhotoDialog2() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .showCropGrid(false)
                .openClickSound(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void selectPhoto() {
        // Picks from the media store; the result's data Uri goes to startPhotoZoom.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 开启一个带有返回值的Activity，请求码为CHOOSE_PICTURE
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    //使用去配权限前
    private void checkPerm() {

        // Only CAMERA is checked, but all three permissions are requested with code 1001; no photo
        // is taken on this call when CAMERA is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 1001);
        } else {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tempUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), "image.jpg"));
            } else {
                tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg"));
            }

            getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The camera writes into tempUri, which the TAKE_PICTURE result then passes on for
            // cropping.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            startActivityForResult(getImageByCamera, TAKE_PICTURE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && !selectList.isEmpty()) {
                        if (StringUtils.isEmpty(selectList.get(0).getCutPath())) {
                            ToastUtils.showToast("图片地址无效");
                            return;
                        }
                        File file = new File(selectList.get(0).getCutPath());
                        upHeadImage(file);
                    }
                    break;
                case CHOOSE_PICTURE:
                    startPhotoZoom(data.getData());
                    break;
                //拍照
                case TAKE_PICTURE:
                    startPhotoZoom(tempUri);
                    break;
                //对图片进行裁切
                case CROP_SMALL_PICTURE:
                    // The crop screen may return no Intent, in which case nothing is saved.
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;
                case UPDATE_STATION_QUESTCODE:
                    // The name and id come from AllVillageActivity. Nothing is sent until the user
                    // confirms, and then ext carries deptName and deptId, with the id as a string.
                    String stationName = data.getStringExtra("param1");
                    String id = data.getStringExtra("param2");


                    //显示修改提保
                    PopupWindowUtil.showAgainSureDialog(this, "确定修改志愿站点为" + stationName + "?", new PopupWindowUtil.SureBtnClick() {
                        @Override
                        public void sureClick() {
                            showLoadingDialog("");
                            JSONObject jsonObject = new JSONObject();
                            JSONObject ext = new JSONObject();
                            ext.put("deptName", stationName);
                            ext.put("deptId", id);
                            jsonObject.put("ext", ext);
                            mPresenter.updatePersonInfo(jsonObject);
                        }

                        @Override
                        public void cancelClick() {

                        }
                    });
                    break;

            }
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    protected void startPhotoZoom(Uri uri) {

        // A null uri is only logged; the crop intent is still started.
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }

        // Keeps the source Uri so setImageToView can hand it to PhotoUtils.toRoundBitmap.
        tempUri = uri;

        // The crop intent asks for a 1:1 area scaled to 150 x 150; with return-data true the
        // bitmap comes back in the "data" extra instead of a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");

        // 设置裁剪
        intent.putExtra("corp", "true");

        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("aspectX", 1);

        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);

        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);

    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param data
     */
    protected void setImageToView(Intent data) {
        // Without extras no bitmap came back, and nothing is uploaded.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            uploadPic(PhotoUtils.toRoundBitmap(bitmap, tempUri));

        }
    }

    // 文件上传服务器
    private void uploadPic(Bitmap bitmap) {
        // 先保存到本地再上传
        String imagePath = PhotoUtils.savePhoto(bitmap, Environment
                .getExternalStorageDirectory().getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()));
        // The rounded bitmap is saved in the external storage root under the current millisecond
        // time as its name, and that file is uploaded; a null path stops the upload.
        Log.e("imagePath", imagePath + "");
        if (imagePath != null) {
            // 拿着imagePath上传了

            headFile = new File(imagePath);
            if (headFile != null) {
                // 提交头像
                showLoadingDialog("");
                upHeadImage(headFile);
            }
        }
    }


    //修改头像
    private void upHeadImage(File file) {
        // The result goes to updateHeadSuccess or updateHeadFail.
        showLoadingDialog("");
        mPresenter.updateHeadImg(file);
    }

    //修改用户内容
    private void modifyUserInfo(JSONObject jsonObject) {
        // Shared sender for single-field changes such as nickname and gender.
        showLoadingDialog("");
        mPresenter.updatePersonInfo(jsonObject);
    }

    //请求
    public void rquestUserInfo() {
        // The answer lands in getUserInfoSuccess, which stores and redraws the member.
        showLoadingDialog("");
        mPresenter.getUserinfo();
    }

    //初始化UI
    private void setView(MemberInfo bean) {
        // Empty fields fall back to placeholder text, and the default head image is shown when no
        // avatar URL is set.
        if (!StringUtils.isEmpty(bean.getAlias())) {
            tv_nick.setText(bean.getAlias());
        } else {
            tv_nick.setText("暂无昵称");
        }
        if (!StringUtils.isEmpty(bean.getUsername())) {
            tv_name.setText(bean.getUsername());
        } else {
            tv_name.setText("暂无签名");
        }
        // Gender 1 is 男, 0 is 女, and any other value, including 2, is 保密.
        if (bean.getGender() == 1) {
            tv_sex.setText("男");
        } else if (bean.getGender() == 0) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("保密");
        }

        if (!StringUtils.isEmpty(bean.getAvatar())) {
            GlideUtil.load(this, R.mipmap.wm_icon_default_head, bean.getAvatar(), civ_head);
        } else {
            civ_head.setImageResource(R.mipmap.wm_icon_default_head);
        }

        tvStation.setText(!StringUtils.isEmpty(bean.getDeptName()) ? bean.getDeptName() : "");
        // Team names are joined with commas, and an empty or null list gives an empty label.
        tvTeam.setText(getTeamString(bean));

        tvSpeciality.setText(!StringUtils.isEmpty(bean.getSpecialityuser()) ? bean.getSpecialityuser() : "");
    }

    /**
     * For teams A and B the builder holds "A,B," and the last char is cut to give "A,B". The early
     * return keeps substring away from an empty builder.
     */
    private String getTeamString(MemberInfo bean) {
        if (bean.getTeamList() == null || bean.getTeamList().isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (MemberInfo.TeamListBean team : bean.getTeamList()) {
            builder.append(team.getName());
            builder.append(",");
        }
        Log.i("team", "stringBuilder>>: " + builder.toString());
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * 显示退出登录弹窗
     */
    private void showLogOutDialog() {

        // On confirm, logout happens only on the device: the stored member is cleared, false is
        // posted on the "login_flag" LiveDataBus channel, and the screen closes.
        PopupWindowUtil.showAgainSureDialog(this, "退出登录?", new PopupWindowUtil.SureBtnClick() {
            @Override
            public void sureClick() {
                PartyUserUtil.clearMember();
                LiveDataBus.get().with("login_flag").postValue(false);
                finish();
            }

            @Override
            public void cancelClick() {

            }
        });


    }

    /**
     * Server-side logout; logoutSuccess then clears the stored member and closes the screen.
     */
    private void logoutUserInfo() {
        showLoadingDialog("");
        mPresenter.logout();
    }

    @Override
    public void updateHeadSuccess(String s) {
        // The upload answer is parsed as a DataResponse whose data is taken as the new avatar URL.
        // The image is shown at once, and {"avatar": url} is then sent as a second update so the
        // profile points at the uploaded file.
        dissMissDialog();
        JSONObject jsonObject = new JSONObject();
        DataResponse res = JSON.parseObject(s, DataResponse.class);
        ToastUtils.showToast(res.getMessage());
        jsonObject.put("avatar", res.getData());

        GlideUtil.load(this, R.mipmap.wm_icon_default_head, (String) res.getData(), civ_head);
        showLoadingDialog("");
        mPresenter.updatePersonInfo(jsonObject);
    }

    @Override
    public void updateHeadFail() {
        dissMissDialog();
    }

    @Override
    public void updatePersonInfoSuccess(DataResponse res) {
        // The server copy is fetched again, so the screen shows what was stored rather than what
        // was sent.
        dissMissDialog();
        ToastUtils.showToast(res.getMessage());
        rquestUserInfo();
    }

    @Override
    public void updatePersonInfoFail() {
        dissMissDialog();
    }

    @Override
    public void getUserInfoSuccess(MemberInfo bean) {
        // Saving before redrawing lets the next onResume show this copy before it fetches again.
        dissMissDialog();
        SPutil.getInstance().saveMember(bean);
        setView(bean);
    }

    @Override
    public void getUserInfoFail() {
        dissMissDialog();
    }

    @Override
    public void toLogin() {
        // The stored member is cleared before the login screen opens, so onResume will skip the
        // refresh until a new login.
        PartyUserUtil.clearMember();
        Intent intent = new Intent(mContext, PartyLoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void logoutSuccess(String s) {
        dissMissDialog();
        PartyUserUtil.clearMember();
        finish();
    }

    @Override
    public void logoutFail() {
        dissMissDialog();
    }

    @Override
    public void getAllTeamSuccess(String s) {
        // The team array sits under the "data" key. A parse error is swallowed and the list is
        // left unchanged; each successful answer is appended to it.
        try {
            JSONObject jsonObject = JSONObject.parseObject(s);
            String data = jsonObject.getString("data");
            List<TeamListBean> list = JSONObject.parseArray(data, TeamListBean.class);
            if (list != null && !list.isEmpty()) {
                allTeams.addAll(list);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void getAllTeamFail() {

    }

    @Override
    public void getSpecialitysSuccess(String s) {
        try {
            // Unlike the team answer, this response string is itself the JSON array.
            List<SpecialityBean> specialitys = JSON.parseArray(s, SpecialityBean.class);
            if (specialitys != null && !specialitys.isEmpty()) {
                allSpecialtiys.addAll(specialitys);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void getSpecialitysFail() {

    }

    @Override
    public void updateTeamStationSpecialitySuccess(String resp) {
        // Station, team and speciality changes all lead here, and the profile is fetched again to
        // show them.
        Log.i("PersonInfo", "resp>>" + resp);
        dissMissDialog();
        //重新获取用户信息
        rquestUserInfo();
    }

    @Override
    public void updateTeamStationSpecialityFail() {
        dissMissDialog();
    }
}
