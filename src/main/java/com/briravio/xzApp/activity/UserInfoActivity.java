/*
 * Shows the signed-in member's profile (avatar, nickname, username and gender) from a copy cached
 * in SpUtils under "user_info". It lets the user change the avatar, nickname or gender. Each edit
 * path builds a JSON object with only the changed field and hands it to modifyUserInfo, which
 * posts it to the server. A successful update triggers requestUserInfo, which refetches the
 * member, overwrites the cache, posts true on the "show_user_info" LiveDataBus channel and
 * re-renders the rows. Avatar changes first go through the image picker and a multipart upload,
 * and only the image address the upload returns is then saved as the profile field.
 */
package com.briravio.xzApp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.GlideEngine;
import com.briravio.common.utils.LiveDataBus;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.CircleImageView;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;
import com.briravio.xzApp.util.PopupWindowUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rl_civhead_userInfo)
    RelativeLayout rl_civ_head;
    @BindView(R.id.rl_nickname_userInfo)
    RelativeLayout rl_nickname;
    @BindView(R.id.rl_username_userInfo)
    RelativeLayout rl_username;
    @BindView(R.id.rl_sex_userInfo)
    RelativeLayout rl_sex;
    @BindView(R.id.tv_nickname_userInfo)
    TextView tvNickName;
    @BindView(R.id.tv_username_userInfo)
    TextView mTvFullName;
    @BindView(R.id.tv_sex_userInfo)
    TextView tv_sex;
    @BindView(R.id.civ_head_userInfo)
    CircleImageView mCivAvatar;
    private ExpandableListView elv;
    /**
     * Member shown on screen, loaded from the cache in initView and replaced wholesale by each
     * refetch. When nothing is cached it stays null, the rows keep their layout text and
     * modifyUserInfo sends nothing.
     */
    private VIPInfo mUser;


    protected static final int REQUEST_SELECT_IMAGES_CODE = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        super.initView();
        mTopBar.setTitle("个人信息").hideSpace();
        // The cache is read before showUserInfo so the first render needs no network call.
        mUser = SpUtils.getBean("user_info", VIPInfo.class);
        showUserInfo();
    }

    private void showUserInfo() {
        if (mUser != null) {
            imageLoader.displayImage(mUser.getAvatar(), R.mipmap.cm_icon_default_head, mCivAvatar);
            tvNickName.setText(mUser.getAlias());
            mTvFullName.setText(mUser.getUsername());
            // Gender codes: 1 shows 男, 0 shows 女, and any other value shows 保密, including 2, which
            // showSexDialog sends for 保密.
            if (mUser.getGender() == 1) {
                tv_sex.setText("男");
            } else if (mUser.getGender() == 0) {
                tv_sex.setText("女");
            } else {
                tv_sex.setText("保密");
            }
        }
    }


    @OnClick(value = {R.id.rl_civhead_userInfo, R.id.rl_nickname_userInfo, R.id.rl_username_userInfo, R.id.rl_sex_userInfo})
    public void onClick(View view) {
        // Dispatches on the tapped row's id, and each handled case opens an editor whose result
        // ends in modifyUserInfo.
        switch (view.getId()) {
            case R.id.rl_civhead_userInfo:
                showPhotoDialog();
                break;
            case R.id.rl_nickname_userInfo:
                submitNickName();

                break;
            case R.id.rl_sex_userInfo:
                showSexDialog();
                break;
        }
    }

    public void requestUserInfo() {
        Map<String, Object> dataMap = new HashMap<>();
        // The URL ends with mUser's member id, so mUser must be non-null here; in this class it is
        // only called from modifyUserInfo's success callback, which runs after the null check
        // there.
        RetrofitApi.getService(NewMediaApi.class)
                .baseQuest("http://203.0.113.10:10010/api/usercenter/member/app/info/"+mUser.getMemberId(), dataMap).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                // The member record arrives as a JSON string under data.member and replaces mUser
                // entirely rather than being merged.
                final JSONObject data = object.getJSONObject("data");
                mUser = JSON.parseObject(data.getString("member"), VIPInfo.class);
                SpUtils.put("user_info", mUser);
                // The cache is written before the bus event is posted, so the stored record is
                // already the new one when the event goes out.
                LiveDataBus.get().with("show_user_info").postValue(true);
                showUserInfo();
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * 用户昵称
     */
    private void submitNickName() {
        NiceDialog.init().setLayoutId(R.layout.edit_nickname_layout).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                TextView tvTitle = holder.getView(R.id.tv_info_title);
                TextView tvSure = holder.getView(R.id.tv_sure);
                TextView tvCancel = holder.getView(R.id.tv_cancel);
                final EditText editText = holder.getView(R.id.et_content);
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checks run on the trimmed text: "  Tom  " passes as "Tom" (3
                        // characters), blank input is rejected, and 11 or more characters after
                        // trimming are rejected. On rejection the dialog stays open.
                        if (StringUtils.isEmpty(editText.getText().toString().trim())) {
                            ToastUtils.showToast("请输入昵称");
                            return;
                        } else if (editText.getText().toString().trim().length() > 10) {
                            ToastUtils.showToast("请输入10个字符以内的昵称");
                            return;
                        }
                        JSONObject params = new JSONObject();
                        params.put("alias", editText.getText().toString().trim());
                        modifyUserInfo(params);
                        // The dialog closes as soon as the request is queued, without waiting for
                        // the server's answer.
                        dialog.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setAnimStyle(R.style.dialog_animation_share)
                .show(getSupportFragmentManager());
    }

    private void showSexDialog() {
        PopupWindowUtil.showSelectedPop(this, "男", "女", "保密", new PopupWindowUtil.PopSelectedCallback() {
            @Override
            public void itemClick(int position) {
                JSONObject param = new JSONObject();
                // Positions are 1-based in the order of the three labels and map to gender codes
                // 1, 0 and 2, the same codes showUserInfo reads. The label changes at once, before
                // the server replies.
                switch (position) {
                    case 1:
                        tv_sex.setText("男");
                        param.put("gender", 1);
                        break;
                    case 2:
                        tv_sex.setText("女");
                        param.put("gender", 0);
                        break;
                    case 3:
                        tv_sex.setText("保密");
                        param.put("gender", 2);

                        break;

                }
                // The refetch that follows a successful update re-renders the label from the
                // server's copy.
                modifyUserInfo(param);

            }

        });
    }

    private void showPhotoDialog() {
        // Opens single-selection mode (1) with the camera, a free-style circular crop and
        // compression. The picked image comes back in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .previewImage(false)
                .isCamera(true).imageFormat((".png"))
                .isZoomAnim(true)
                .sizeMultiplier(0.5f).enableCrop(true)// 是否裁剪
                .compress(true)
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && !selectList.isEmpty()) {
                // Only the cropped file is uploaded, so an item without a crop path is rejected
                // with a toast.
                if (StringUtils.isEmpty(selectList.get(0).getCutPath())) {
                    ToastUtils.showToast("图片地址无效");
                    return;
                }
                upHeadImage(new File(selectList.get(0).getCutPath()));
            }
        }
    }


    private void upHeadImage(File file) {
        // This loading dialog is closed in both callbacks below.
        showLoadingDialog("正在上传...");


        Map<String, String> params = new HashMap<>();
        params.put("num",3+"");
        // The extension is taken from the file name by FileUtils.getFormatName.
        params.put("ext", FileUtils.getFormatName(file.getName()));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        // The file is sent as the multipart part named "file", under its own file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);


        RetrofitApi.getService(NewMediaApi.class)
                .uploadImg("http://203.0.113.10:10010/api/media/upload/picupload",params, body).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                dismissLoadingDialog();
                ToastUtils.showToast(object.getString("message"));
                JSONObject params = new JSONObject();
                // The upload's data string is the image address. It is shown at once, with the
                // current drawable passed alongside, and then saved as the avatar field through
                // modifyUserInfo.
                params.put("avatar", object.getString("data"));
                imageLoader.displayImage(object.getString("data"), mCivAvatar.getDrawable(), mCivAvatar);
                modifyUserInfo(params);

            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * 修改用户信息
     */
    public void modifyUserInfo(JSONObject params) {
        // Every caller builds only the changed fields; memberId is added here, so nothing is sent
        // while mUser is null.
        if (mUser == null) {
            return;
        }
        // This dialog is closed on both success and failure.
        showLoadingDialog("正在更新...");
        params.put("memberId", mUser.getMemberId());
        RetrofitApi.getService(NewMediaApi.class)
                .updateVipInfo("http://203.0.113.10:10010/api/usercenter/member/app/updateInfo", params).enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject object) {
                dismissLoadingDialog();
                ToastUtils.showToast(object.getString("message"));
                // The member is refetched instead of patched locally, so the screen and the cache
                // show what the server stored.
                requestUserInfo();
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                dismissLoadingDialog();
            }
        });
    }

}
