/*
 * Runs a post in two steps. record() gets permissions and opens the camera screen for a result;
 * onActivityResult keeps the returned path and previews it in the looping player; 发布 checks
 * isAllFull before uploadVideo. The upload's answer feeds addPost, which sends the stored
 * memberId, the description and the returned address, and only when both calls succeed is the
 * dialog closed, RefreshMsgEvent(true) posted and the screen finished. videoPath is the shared
 * state: while it is null, a denial, camera error or cancel closes the screen, but once a video
 * exists those cases leave it open.
 */
package com.briravio.xzApp.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.net.RetrofitApi;
import com.briravio.common.net.RmBaseCallBack;
import com.briravio.common.permissions.PermissionListener;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.ActivityUtils;
import com.briravio.common.utils.FileUtils;
import com.briravio.common.utils.SpUtils;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.common.widget.MyJzvd;
import com.briravio.common.widget.TopBar;
import com.briravio.xzApp.R;
import com.briravio.xzApp.bean.RefreshMsgEvent;
import com.briravio.xzApp.bean.VIPInfo;
import com.briravio.xzApp.util.NewMediaApi;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Posts a short video: opens the camera screen (VideoRecordActivity), which records one or picks
 * one of 60 s or less and answers 101 photo, 102 video, 103 camera error or 104 cancelled. The
 * video is shown here with a text to write; 发布 uploads the file and then adds the post, and the
 * video grid is told to refresh.
 */
public class UploadVideoActivity extends BaseActivity {
    /**
     * This is the request code matched in onActivityResult; results for any other code are ignored
     * there.
     */
    private static final int RECORD = 100;

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.et_video_desc)
    EditText etVideoDesc;
    @BindView(R.id.video_player)
    MyJzvd videoPlayer;
    @BindView(R.id.tv_rechoose)
    TextView tvRechoose;

    /**
     * Local path of the chosen video, set only from a 102 result; null means no video has been
     * chosen yet.
     */
    private String videoPath;

    public static void actionStar(Context context) {
        ActivityUtils.startActivity(context, new Intent(context, UploadVideoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_video;
    }

    @Override
    protected void initView() {
        super.initView();
        topBar.setLeftText("取消").setLeftTextColor(R.color.text_black).setTitleTxtColor(R.color.text_black)
                .setTitle("上传视频")
                .addRightText("发布", R.color.text_black, v -> {
                    if (isAllFull()) {
                        uploadVideo();
                    }
                }).setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        // The camera is requested right away, and tvRechoose calls the same method later to
        // replace the video.
        record();
    }

    @Override
    protected void initClick() {
        super.initClick();
        tvRechoose.setOnClickListener(v -> record());
    }

    /** Asks for the camera, the microphone and the storage, then opens the camera screen. */
    private void record() {
        PermissionsUtil.requestPermission(mContext, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        // Any playing preview is released before the camera screen takes over.
                        Jzvd.releaseAllVideos();
                        startActivityForResult(new Intent(mContext, VideoRecordActivity.class), RECORD);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        ToastUtils.showToast("请打开相机、录音和存储权限");
                        // A denial on first entry closes the screen, since there is nothing to
                        // post; during a re-choose, the existing video stays.
                        if (videoPath == null) {
                            finish();
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RECORD) {
            return;
        }
        // Only a 102 with a non-empty videouri counts as a video; a 102 without one falls through
        // to the last branch.
        if (resultCode == 102 && data != null && !StringUtils.isEmpty(data.getStringExtra("videouri"))) {
            videoPath = data.getStringExtra("videouri");
            JZDataSource source = new JZDataSource(videoPath, "");
            source.looping = true;
            videoPlayer.setUp(source, Jzvd.SCREEN_WINDOW_NORMAL);
            imageLoader.displayImage(new File(videoPath), videoPlayer.thumbImageView);
            videoPlayer.setVisibility(View.VISIBLE);
        } else if (resultCode == 101) {
            // A 101 (photo) is rejected: the user is told to hold to film, and the permission
            // request and camera open again at once.
            ToastUtils.showToast("请按住拍摄视频");
            record();
        } else if (resultCode == 103) {
            ToastUtils.showToast("相机打开失败");
            if (videoPath == null) {
                finish();
            }
        } else if (videoPath == null) {
            finish();
        }
    }

    /**
     * Checks the video first, then the description; the first one missing shows a toast and
     * returns false, so nothing is sent.
     */
    private boolean isAllFull() {
        if (StringUtils.isEmpty(videoPath)) {
            ToastUtils.showToast("请先拍摄或选择视频");
            return false;
        }
        // A description made only of spaces counts as empty.
        if (StringUtils.isEmpty(etVideoDesc.getText().toString().trim())) {
            ToastUtils.showToast("请输入视频描述");
            return false;
        }
        return true;
    }

    /** Uploads the video file; its server address then goes into the post. */
    private void uploadVideo() {
        // The dialog stays up across both requests; it is closed in addPost's callbacks, or in the
        // callback below if the upload fails.
        showLoadingDialog("正在上传...");
        File file = new File(videoPath);
        Map<String, String> params = new HashMap<>();
        params.put("num", "3");
        params.put("ext", FileUtils.getFormatName(file.getName()));
        // The file is sent as a multipart part named file with a generic binary type. The answer's
        // data string is then passed to addPost as the video address.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        RetrofitApi.getService(NewMediaApi.class).uploadImg("http://203.0.113.10:10010/api/media/upload/picupload", params, part)
                .enqueue(new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject dat) {
                        addPost(dat.getString("data"));
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        dismissLoadingDialog();
                    }
                });
    }

    private void addPost(String videoUrl) {
        VIPInfo vipInfo = SpUtils.getBean("user_info", VIPInfo.class);
        JSONObject body = new JSONObject();
        // memberId comes from the member record that login() stores under user_info.
        body.put("memberId", vipInfo.getMemberId());
        body.put("textContent", etVideoDesc.getText().toString().trim());
        body.put("videoUrl", videoUrl);
        body.put("position", "");
        body.put("status", 1);
        RetrofitApi.getService(NewMediaApi.class).uploadSmallVedio("http://203.0.113.10:10010/api/contribution/ugc/app/add", body)
                .enqueue(new RmBaseCallBack<JSONObject>() {
                    @Override
                    public void onSuccessful(Call<JSONObject> call, JSONObject dat) {
                        dismissLoadingDialog();
                        ToastUtils.showToast(dat.getString("message"));
                        // The refresh event goes out only after the add call succeeds, just before
                        // the screen closes.
                        EventBus.getDefault().post(new RefreshMsgEvent(true));
                        finish();
                    }

                    @Override
                    protected void onFail(String msg) {
                        super.onFail(msg);
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses when the screen goes to the background and is released altogether in
        // onDestroy.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
