/*
 * JCameraView calls onError from openCamera and a failed startRecord, and AudioPermissionError
 * before any recording starts.
 */
package com.briravio.camerarecord.listener;

/**
 * Told that the camera could not be opened or could not record, or that recording lacks the
 * microphone permission.
 */
public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
