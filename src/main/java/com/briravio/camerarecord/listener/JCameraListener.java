/*
 * Called by JCameraView at most once per confirm tap: captureSuccess when a photo is pending,
 * otherwise recordSuccess with the video path.
 */
package com.briravio.camerarecord.listener;

import android.graphics.Bitmap;

/**
 * Told what the user took and kept: a photo, or a video file with its first frame (null when it
 * can't be read).
 */
public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
