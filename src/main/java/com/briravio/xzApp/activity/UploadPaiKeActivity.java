/*
 * Builds a post composer where the user writes text, optionally picks up to nine images, picks a
 * location and must pick a topic, then publishes. The launch flag decides whether the image grid
 * is shown and whether at least one image is required. Topic names are fetched at startup into a
 * list shared with the selector view, and the chosen index later selects the matching topic id and
 * name. Publishing uploads each selected image on its own call and collects the returned server
 * paths. After each success a Handler message is sent, and the post is submitted once the path
 * count equals the selection count; with no images the post is submitted directly.
 */
package com.briravio.xzApp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.GlideEngine;
import com.briravio.common.utils.SoftKeyboardUtil;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StatusBarUtil;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.SingleSelectorView;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.adapter.GridImgAdapter;
import com.briravio.xzApp.bean.UGCCateBean;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class UploadPaiKeActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar toolBar;
    @BindView(R.id.et_paike)
    EditText etPaiKe;
    @BindView(R.id.gv_selected_img)
    GridView gvSelectedImg;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_ht)
    LinearLayout llHt;
    @BindView(R.id.tv_ht)
    TextView tvHt;
    /**
     * Mirrors the grid contents: one path per selected image, followed by a trailing null slot
     * while fewer than nine paths are held. A click on the null slot opens the picker instead of
     * the preview.
     */
    private List<String> mResults = new ArrayList<>();
    /**
     * Picker results; passed back into the picker so earlier choices stay preselected, and its
     * size is the count the upload handler waits for.
     */
    private List<LocalMedia> selectedImgs = new ArrayList<>();
    private SingleSelectorView singleSelectorView;
    /**
     * -1 means no topic is chosen; isAllFull rejects publishing in that state, and upload() uses
     * the value as an index into ugcCateBeanList.
     */
    private int topicItemClickPosition = -1;
    private GridImgAdapter adapter;
    /**
     * Request code for the location screen; onActivityResult matches it to read the chosen
     * address.
     */
    private static final int LoCATION = 1;
    private static final int CHOOSE_VIDEO = 4;
    private static final int WATCHVIDEO = 5;
    private static final int CAMERA_RQ = 6;
    private static final int PICK_PHOTO = 2;// 图片
    private static final int DELETE_PHOTO = 3;
    /**
     * Stays empty until a location is picked, and is sent as "position" even when empty.
     */
    private String locationAddress = "";
    /**
     * Overwritten from the launch intent in initView; true shows the image grid and requires at
     * least one image before publishing.
     */
    private boolean isAddImg = true;

    private String title = "";
    /**
     * Handed to SingleSelectorView and filled in the same order as ugcCateBeanList, so one
     * selector position indexes both lists.
     */
    private List<String> htTitles = new ArrayList<>();
    private List<UGCCateBean> ugcCateBeanList = new ArrayList<>();

    /**
     * Passing true opens the photo post with the image grid, and false opens a text-only post; the
     * flag travels under "PARAM1", which initView reads.
     */
    public static void actionStar(Context context, boolean isAddImg) {
        Intent intent = new Intent(context, UploadPaiKeActivity.class);
        intent.putExtra("PARAM1", isAddImg);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_pai_ke;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra defaults to true, so a launch without the flag behaves like photo mode.
        isAddImg = getIntent().getBooleanExtra("PARAM1", true);
        title = isAddImg ? "我要拍" : "我要说";
        toolBar.setLeftText("取消").setLeftTextColor(R.color.text_color).addStatusBarHeight()
                .setTitleTxtColor(R.color.text_color)
                .setTitle(title)
                .addRightText("发布", R.color.text_color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validation runs before any request, so an incomplete post never starts
                        // an upload.
                        if (isAllFull()) {
                            uploadImg();
                        }
                    }
                }).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        gvSelectedImg.setVisibility(isAddImg ? View.VISIBLE : View.GONE);
        // Seeds the grid with a single null slot so an empty grid still has a clickable item that
        // opens the picker.
        mResults.add(null);
        adapter = new GridImgAdapter(mContext, mResults);

        gvSelectedImg.setAdapter(adapter);
        // Created with the still-empty htTitles; getTopicList fills that list later and notifies
        // the view.
        singleSelectorView = new SingleSelectorView(this, htTitles);

        // Must run after the selector exists, because the success callback notifies it.
        getTopicList();
    }

    private void getTopicList() {
        Call<JSONObject> loginCall = RetrofitApi.getService(NewMediaApi.class).baseQuestPost(
                "http://203.0.113.10:10010/api/contribution/ugc/app/type_list", new HashMap<>());
        loginCall.enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject dat) {
                // The response's "data" field is parsed as an array of UGCCateBean that replaces
                // the list, and each type name is appended to htTitles in the same order.
                ugcCateBeanList.clear();
                ugcCateBeanList = JSON.parseArray(dat.getString("data"), UGCCateBean.class);
                for (int i = 0; i < ugcCateBeanList.size(); i++) {
                    htTitles.add(ugcCateBeanList.get(i).getUgcTypeName());
                }
                singleSelectorView.notifyBindArrayList(htTitles);

            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
            }
        });
    }

    /**
     * Checks run in order: non-blank text, at least one image in photo mode, then a chosen topic;
     * the first failing check shows a toast and returns false. Example: in text-only mode, text
     * plus a topic passes with zero images.
     */
    private boolean isAllFull() {
        if (StringUtils.isEmpty(etPaiKe.getText().toString().trim())) {
            ToastUtils.showToast("请输入发布内容");
            return false;
        }
        if (isAddImg && selectedImgs.isEmpty()) {
            ToastUtils.showToast("至少上传一张图片");
            return false;
        }
        if (topicItemClickPosition == -1) {
            ToastUtils.showToast("请选择话题");
            return false;
        }

        return true;
    }

    @Override
    protected void initClick() {
        super.initClick();
        singleSelectorView.setSelectCallBack(new SingleSelectorView.selectorCallBack() {
            @Override
            public void selectCondition(String content, int position) {
                // position indexes htTitles, and through the shared order it also picks the entry
                // in ugcCateBeanList at upload time.
                topicItemClickPosition = position;
                tvHt.setText(content);
            }
        });
        gvSelectedImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-empty path is an existing image and opens the preview; the trailing null
                // slot requests storage and camera permissions and then opens the picker.
                if (!StringUtils.isEmpty(mResults.get(position))) {
                    showBigImg(position);
                } else {
                    PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                                @Override
                                public void permissionGranted(@NonNull String[] permission) {
                                    selectLocalImg();
                                }

                                @Override
                                public void permissionDenied(@NonNull String[] permission) {
                                    ToastUtils.showToast("请打开手机相应权限");
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    );
                }


            }
        });

        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent location = new Intent(mContext, NearbyLocationActivity.class);
                // The result comes back under LoCATION with the address in the "adree" extra.
                startActivityForResult(location, LoCATION);

            }
        });

        llHt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftKeyboardUtil.hideSoft(UploadPaiKeActivity.this);

                singleSelectorView.showConditionalSelectorView();
            }
        });
    }

    /**
     * Builds the preview list by skipping null slots and passes the clicked position unchanged.
     * This works because the null slot is always last. Example: with [a, b, null], a click on
     * position 1 opens b.
     */
    private void showBigImg(int position) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mResults.size(); i++) {
            if (mResults.get(i) != null) {
                list.add(mResults.get(i).toString());
            }
        }
        ShowBigImgActivity.actionStar(mContext, list, position, false);
    }

    /**
     * Opens a multi-select gallery with camera capture, at most nine images and compression on;
     * the current selection is preselected, and the result arrives in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectLocalImg() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()) // 全部传PictureMimeType.ofAll()、图片PictureMimeType.ofImage()、视频PictureMimeType.ofVideo()、音频PictureMimeType.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine()) // 加载图片引擎
                .selectionMode(PictureConfig.MULTIPLE) // 单选或多选，PictureConfig.MULTIPLE 多选， PictureConfig.SINGLE 单选
                .previewImage(true) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .isWeChatStyle(true) // 是否开启微信图片选择风格
                .maxSelectNum(9) // 最多选择张数
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .selectionMedia(selectedImgs)
                .imageSpanCount(4) // 每行显示个数
                .compress(true) // 压缩图片
                .showCropGrid(false)
                .openClickSound(false) // 是否开启点击声音
                .minimumCompressSize(100) // 小于多少kb的图片不压缩
                .synOrAsy(true) // 同步或异步
                .forResult(PictureConfig.CHOOSE_REQUEST); // 结果回调onActivityResult code
    }

    /**
     * Rebuilds mResults from the picker result, using the real path when present and getPath()
     * otherwise. The add slot is appended only below nine, so three picks give four entries and
     * nine picks give nine.
     */
    private void addResult(List<LocalMedia> localMedias) {
        mResults.clear();
        for (int i = 0; i < localMedias.size(); i++) {
            mResults.add(!StringUtils.isEmpty(localMedias.get(i).getRealPath()) ? localMedias.get(i).getRealPath() : localMedias.get(i).getPath());
        }
        if (mResults.size() < 9) {
            mResults.add(null);
        }

        for (int i = 0; i < mResults.size() - 1; i++) {
            Log.d("选择图片地址：", mResults.get(i).toString());
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location result is handled whenever data is present, whatever the resultCode; an
        // empty address restores the placeholder label.
        if (requestCode == LoCATION && data != null) {
            locationAddress = data.getStringExtra("adree");
            if (locationAddress.length() > 0) {
                tvLocation.setText(locationAddress);
            } else {
                tvLocation.setText("所在位置");
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // A picker result replaces the whole selection, then the grid is rebuilt from it.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            selectedImgs.clear();
            selectedImgs.addAll(selectList);
            addResult(selectedImgs);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 103) {
            Toast.makeText(mContext, "请检查录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void uploadImg() {
        if (selectedImgs != null && !selectedImgs.isEmpty()) {
            // drop server paths left over from an earlier, failed attempt
            imgPathSever.clear();
            // Uploads use the compressed file when present, otherwise the real path, then getPath().
            for (int i = 0; i < selectedImgs.size(); i++) {
                // Each image is uploaded on its own asynchronous call, so imgPathSever fills in
                // the order responses arrive, not in selection order.
                MultipartBody.Part multipartBody = null;
                File fileimg = new File(getUploadPath(selectedImgs.get(i)));

                showLoadingDialog("正在上传...");
                final Map<String, String> par = new HashMap<>();
                // Form fields sent with each file: a fixed "num" value and the extension taken
                // from the file name.
                par.put("num", "3");
                par.put("ext", FileUtils.getFormatName(fileimg.getName()));
                RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), fileimg);

                try {
                    // The multipart file name is URL-encoded as UTF-8; every Java platform
                    // supports UTF-8, so the catch branch does not occur in practice.
                    multipartBody = MultipartBody.Part.createFormData("file",
                            URLEncoder.encode(fileimg.getName(), "UTF-8"), requestFile);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Call<JSONObject> uploadImg = RetrofitApi.getService(NewMediaApi.class).uploadImg(
                        "http://203.0.113.10:10010/api/media/upload/picupload", par, multipartBody);
                uploadImg.enqueue(new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject dat) {
                        // Each success appends the returned "data" path and posts message 0 for
                        // the completion check. A failed upload sends no message, so the post is
                        // not submitted; tapping publish again clears the collected paths and
                        // uploads every image again.
                        imgPathSever.add(dat.getString("data"));
                        mHander.sendEmptyMessage(0);
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        dismissLoadingDialog();

                    }
                });
            }
        } else {
            // Text-only case: the post is submitted at once, without a "picUrl" field.
            upload(null);
        }
    }

    private String getUploadPath(LocalMedia media) {
        // A compressed flag with an empty compress path falls through to the uncompressed paths.
        if (media.isCompressed() && !StringUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        return !StringUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
    }

    /**
     * Shared by the upload callbacks, the handler and upload(); it is cleared at the start of each
     * image upload round and after a failed post.
     */
    private ArrayList<String> imgPathSever = new ArrayList<>();

    /**
     * Builds the post body: member id from the cached "user_info" bean, trimmed text, location,
     * topic id and name from the selected index, status 1, and "picUrl" when paths are given. A
     * success shows the server's message and closes the screen.
     */
    private void upload(ArrayList<String> imgPath) {
        showLoadingDialog();
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", vipInfo.getMemberId());
        jsonObject.put("textContent", etPaiKe.getText().toString().trim());
        jsonObject.put("position", locationAddress);
        if (imgPath != null) {
            String[] array = new String[imgPath.size()];
            imgPath.toArray(array);

            // picUrl holds a string containing a JSON array, for example ["p1","p2"], rather than
            // a nested array.
            jsonObject.put("picUrl", JSON.toJSONString(array));
        }

        // Depends on isAllFull having rejected -1 and on the index lying within the fetched topic
        // list.
        jsonObject.put("ugcTypeId", ugcCateBeanList.get(topicItemClickPosition).getId());
        jsonObject.put("ugcTypeName", ugcCateBeanList.get(topicItemClickPosition).getUgcTypeName());
        jsonObject.put("status", 1);

        Call<JSONObject> loginCall = RetrofitApi.getService(NewMediaApi.class).uploadSmallVedio(
                "http://203.0.113.10:10010/api/contribution/ugc/app/add", jsonObject);
        loginCall.enqueue(new RmBaseCallBack<JSONObject>() {
            @Override
            public void onSuccessful(Call<JSONObject> call, JSONObject dat) {
                dismissLoadingDialog();
                ToastUtils.showToast(dat.getString("message"));
                finish();
            }

            @Override
            protected void onFail(String msg) {
                super.onFail(msg);
                // Clearing lets the next attempt count uploaded paths from zero.
                imgPathSever.clear();
                dismissLoadingDialog();

            }
        });
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void refreshViews(Object requestCode) {
        super.refreshViews(requestCode);
    }

    // once every selected image has a server path, submit the post
    private Handler mHander = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                // Example: with three images selected, the first two messages do nothing and the
                // third submits the post.
                if (imgPathSever.size()==selectedImgs.size()){
                    dismissLoadingDialog();
                    upload(imgPathSever);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued completion messages so none is handled after the screen is destroyed.
        mHander.removeMessages(0);
    }
}
