/*
 * A no-argument callback, fired when JCameraView's left or right button is tapped.
 */
package com.briravio.camerarecord.listener;

/**
 * Told that one of the camera screen's side buttons was tapped.
 */
public interface ClickListener {
    void onClick();
}
