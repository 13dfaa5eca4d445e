/*
 * Drives a camera screen from one shutter touch: a press schedules recording on a main-looper
 * handler, and a quick release takes a picture instead. The result waits in photo or videoFile
 * while the confirm bar is shown, and its buttons either pass it to the JCameraListener or discard
 * it and bring the shutter back. openCamera is called from onResume, surfaceCreated and every
 * capture path, so it opens the camera once and only starts the preview while surfaceReady is
 * true. onPause and surfaceDestroyed both stop any recording, delete its file and release the
 * camera.
 */
package com.briravio.camerarecord;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briravio.camerarecord.listener.ClickListener;
import com.briravio.camerarecord.listener.ErrorListener;
import com.briravio.camerarecord.listener.JCameraListener;
import com.briravio.common.R;

import java.io.File;

/**
 * A camera screen over Android's Camera and MediaRecorder: the back camera's preview, a shutter
 * (tap for a photo, hold to record a video, as the features allow), a cancel button on the left
 * and a button on the right (the caller's, e.g. to pick a video instead). What was taken is
 * shown with 重拍 / 确定; 确定 hands it to the JCameraListener. A video shorter than 1.5 s is
 * dropped.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * Compared against features; any other value, the default included, allows both photos and
     * videos.
     */
    private static final int ONLY_CAPTURE = 0x101;
    private static final int ONLY_RECORDER = 0x102;
    /**
     * A recording stopped sooner than this after it started is deleted instead of offered for
     * confirmation.
     */
    private static final long MIN_RECORD_MS = 1500;
    /**
     * Hold time before recording starts when photos are also allowed; a release before it becomes
     * a photo.
     */
    private static final long HOLD_MS = 500;

    private final SurfaceView preview;
    private final TextView tip;
    private final View shutterBar;
    private final View confirmBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable startRecording = this::startRecord;

    private int features = 0x103;
    /**
     * 1600 * 1000 = 1,600,000 bits per second, handed to setVideoEncodingBitRate.
     */
    private int mediaQuality = 1600 * 1000;
    private String saveVideoPath;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    private Camera camera;
    private boolean surfaceReady;
    private boolean takingPicture;
    private MediaRecorder recorder;
    private long recordStart;
    /**
     * Deleted on retake, on a failed or too-short recording, and on pause mid-recording.
     */
    private File videoFile;
    private Bitmap photo;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this FrameLayout, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.camera_view, this, true);
        preview = findViewById(R.id.jcamera_preview);
        tip = findViewById(R.id.jcamera_tip);
        shutterBar = findViewById(R.id.jcamera_shutter_bar);
        confirmBar = findViewById(R.id.jcamera_confirm_bar);
        // surfaceCreated then opens the camera as soon as the surface exists, even without an
        // onResume call.
        preview.getHolder().addCallback(this);
        // A touch listener, not a click listener, because a tap and a hold are told apart by
        // separate down and up events.
        findViewById(R.id.jcamera_shutter).setOnTouchListener(this::onShutterTouch);
        findViewById(R.id.jcamera_left).setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        findViewById(R.id.jcamera_right).setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick();
            }
        });
        findViewById(R.id.jcamera_retake).setOnClickListener(v -> retake());
        findViewById(R.id.jcamera_ok).setOnClickListener(v -> confirm());
        showTip();
    }

    /** The folder that videos are recorded into. */
    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    /** 0x101 (257) photos only, 0x102 (258) videos only, 0x103 (259) both. */
    public void setFeatures(int features) {
        this.features = features;
        showTip();
    }

    /** The video bit rate, in bits per second. */
    public void setMediaQuality(int quality) {
        mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener listener) {
        errorListener = listener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    /** Opens the camera and shows its preview. */
    public void onResume() {
        openCamera();
    }

    /** Drops a recording under way and frees the camera for other apps. */
    public void onPause() {
        handler.removeCallbacks(startRecording);
        if (recorder != null) {
            // Stopped before releaseCamera because stopRecorder relocks the camera; the partial
            // file is then deleted.
            stopRecorder();
            deleteVideo();
        }
        releaseCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If onResume already opened the camera, this call only starts the preview now that there
        // is a surface.
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before onPause so no later openCamera points the camera at the destroyed
        // surface.
        surfaceReady = false;
        onPause();
    }

    private boolean canCapture() {
        return features != ONLY_RECORDER;
    }

    private boolean canRecord() {
        return features != ONLY_CAPTURE;
    }

    private void showTip() {
        tip.setText(!canCapture() ? "按住摄像" : !canRecord() ? "轻触拍照" : "轻触拍照，按住摄像");
    }

    private boolean onShutterTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (canRecord()) {
                    // With both features the start waits HOLD_MS; with ONLY_RECORDER the delay is
                    // 0, so a press records at once; photo-only never schedules a start.
                    handler.postDelayed(startRecording, canCapture() ? HOLD_MS : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release before HOLD_MS removes the pending start, so a short press never
                // records.
                handler.removeCallbacks(startRecording);
                if (recorder != null) {
                    stopRecord();
                } else if (canCapture() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    takePicture();
                }
                return true;
            default:
                return true;
        }
    }

    /** Opens the back camera (once); tells the error listener when there is none to open. */
    private boolean openCamera() {
        // Opened once; later calls only reattach the preview, so callers may call this freely and
        // stop when it returns false.
        if (camera == null) {
            int id = backCameraId();
            try {
                // An id of -1 means no back camera; an exception from Camera.open is handled the
                // same way.
                camera = id < 0 ? null : Camera.open(id);
            } catch (RuntimeException e) {
                camera = null;
            }
            if (camera == null) {
                if (errorListener != null) {
                    errorListener.onError();
                }
                return false;
            }
        }
        // Without a surface the camera stays open but shows nothing until surfaceCreated calls
        // back here.
        if (surfaceReady) {
            try {
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(preview.getHolder());
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first back-facing camera wins; -1 when none is found, including on a device
        // reporting no cameras.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return -1;
    }

    private void releaseCamera() {
        takingPicture = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void takePicture() {
        if (takingPicture || !openCamera()) {
            return;
        }
        takingPicture = true;
        camera.takePicture(null, null, (data, cam) -> {
            takingPicture = false;
            // Null or undecodable data leaves photo null and the shutter bar in place, so another
            // tap can try again.
            photo = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
            if (photo != null) {
                showConfirm(true);
            }
        });
    }

    private void startRecord() {
        // Checked on every start since recording takes audio; without it the error listener is
        // told and nothing is created.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
            return;
        }
        if (!openCamera()) {
            return;
        }
        // Falls back to the app's external files folder when no save path was set.
        File dir = new File(saveVideoPath != null ? saveVideoPath : getContext().getExternalFilesDir(null).getPath());
        dir.mkdirs();
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try {
            // MediaRecorder can only use the camera once it is unlocked; stopRecorder locks it
            // again.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // The calls follow MediaRecorder's required order: sources, output format, encoders
            // and size, output file, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(640, 480);
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile.getPath());
            if (surfaceReady) {
                recorder.setPreviewDisplay(preview.getHolder().getSurface());
            }
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.uptimeMillis();
            tip.setText("录制中，松开结束");
        } catch (Exception e) {
            e.printStackTrace();
            // Frees the recorder, relocks the camera and removes the file before reporting the
            // failure.
            stopRecorder();
            deleteVideo();
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    private void stopRecord() {
        // Example: a release 1200 ms after recordStart gives 1200 < 1500, so the file is deleted,
        // the tip reports a too-short recording and the shutter bar stays.
        boolean tooShort = SystemClock.uptimeMillis() - recordStart < MIN_RECORD_MS;
        boolean saved = stopRecorder();
        if (tooShort || !saved) {
            deleteVideo();
            tip.setText("录制时间过短");
            return;
        }
        showConfirm(false);
    }

    /** Stops and frees the recorder; false when it had nothing to save. */
    private boolean stopRecorder() {
        boolean saved = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded; that
            // is reported as nothing saved rather than as an error.
            recorder.stop();
        } catch (RuntimeException e) {
            saved = false;
        }
        recorder.release();
        recorder = null;
        if (camera != null) {
            camera.lock();
        }
        return saved;
    }

    private void deleteVideo() {
        if (videoFile != null) {
            videoFile.delete();
            videoFile = null;
        }
    }

    private void showConfirm(boolean isPhoto) {
        // Clearing photo here makes confirm, which checks photo first, send the video.
        if (!isPhoto) {
            photo = null;
        }
        shutterBar.setVisibility(GONE);
        confirmBar.setVisibility(VISIBLE);
    }

    private void retake() {
        deleteVideo();
        photo = null;
        confirmBar.setVisibility(GONE);
        shutterBar.setVisibility(VISIBLE);
        showTip();
        // Restarts the preview, which the camera stops after taking a picture.
        openCamera();
    }

    private void confirm() {
        if (cameraListener == null) {
            return;
        }
        if (photo != null) {
            cameraListener.captureSuccess(photo);
        } else if (videoFile != null) {
            cameraListener.recordSuccess(videoFile.getPath(), firstFrame(videoFile));
        }
    }

    private static Bitmap firstFrame(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            // Frame at time 0; an unreadable file throws and gives null through the catch.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Guarded on its own so a failing release cannot replace the returned frame with an
            // exception.
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing to free.
            }
        }
    }
}
