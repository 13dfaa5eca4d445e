/*
 * Captures a photo or a video with JCameraView, or lets the user pick a local video, and returns
 * the outcome to the caller through setResult codes before finishing. A photo returns 101 with its
 * saved path under "path". A recorded or picked video returns 102 with its location under
 * "videouri". A camera error returns 103, and the left button or back returns 104 with no extras.
 * The camera view resumes only while camera permission is held, and pauses with the activity.
 */
package com.briravio.xzApp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.briravio.camerarecord.JCameraView;
import com.briravio.camerarecord.listener.ClickListener;
import com.briravio.camerarecord.listener.ErrorListener;
import com.briravio.camerarecord.listener.JCameraListener;
import com.briravio.camerarecord.util.FileUtil;
import com.briravio.common.base.BaseActivity;
import com.briravio.common.permissions.PermissionsUtil;
import com.briravio.common.utils.GlideEngine;
import com.briravio.common.utils.StringUtils;
import com.briravio.common.utils.ToastUtils;
import com.briravio.xzApp.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class VideoRecordActivity extends BaseActivity {


    @BindView(R.id.jcameraview)
    JCameraView jCameraView;

    private int fromType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        jCameraView =findViewById(R.id.jcameraview);

        // Recordings are saved in a newmedia folder under the external storage root.
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "newmedia");

        //设置拍摄功能
        jCameraView.setFeatures(258);
        //设置视频质量
        jCameraView.setMediaQuality(1600 * 1000);

        // A camera error finishes with 103 and an empty Intent. A missing audio permission only
        // shows a toast and keeps the screen open.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "camera error");
                Intent intent = new Intent();
                setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                Toast.makeText(VideoRecordActivity.this, "请授予录音权限！", Toast.LENGTH_SHORT).show();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String path = FileUtil.saveBitmap("JCamera", bitmap);
                // The path returned by FileUtil.saveBitmap for the captured bitmap is sent back
                // with 101.
                Intent intent = new Intent();
                intent.putExtra("path", path);
                setResult(101, intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                Log.i("拍摄的视频地址","url = "+url);
                // Only the video URL is returned; the first-frame bitmap is not passed on.
                Intent intent = new Intent();
                intent.putExtra("videouri", url);
                setResult(102, intent);
                finish();
            }
        });
        // The left button leaves with 104, the same code as the back key.
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                setResult(104, intent);
                finish();
            }
        });


        // The right button opens the gallery picker instead of finishing.
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                selectLocalVideo();
            }
        });
    }

    /**
     * 选择本地视频
     */
    private void selectLocalVideo() {
        // Opens the gallery for exactly one video of at most 60 seconds, with video preview,
        // camera entry and compression switched on. The choice comes back in onActivityResult
        // under PictureConfig.CHOOSE_REQUEST.
        ToastUtils.showToast("只展示60秒以内的视频供选择");
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .previewImage(false)
                .previewVideo(true)
                .isCamera(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .isWeChatStyle(true)
                .compress(true)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .videoMaxSecond(60)//60秒以内的视频
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the camera only when the camera permission group is granted, while onPause
        // pauses it in every case.
        if(PermissionsUtil.hasPermission(mContext,"android.permission-group.CAMERA")){
            jCameraView.onResume();
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }


    @Override
    public void onBackPressed() {
        // Finishing with 104 replaces the default cancelled result that a plain back press would
        // give.
        Intent intent = new Intent();
        setResult(104, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and within it only the gallery request; any other result
        // leaves the screen open.
        switch (resultCode) {
            case RESULT_OK:
                //选择返回
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {//视频
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // A null or empty selection returns without setting a result.
                    if(selectList ==null  || selectList.isEmpty()){
                        return;
                    }
                    LocalMedia media = selectList.get(0);
                    String imgUrl = "";
                    // The real path is used when it is not empty, otherwise the plain path. Either
                    // one is returned as videouri with 102, the same as a recording.
                    if(!StringUtils.isEmpty(media.getRealPath())){
                        imgUrl =media.getRealPath();
                    }else{
                        imgUrl =media.getPath();

                    }
                    Intent intent = new Intent();
                    intent.putExtra("videouri", imgUrl);
                    setResult(102, intent);
                    finish();

                }
                break;
        }
    }
}
