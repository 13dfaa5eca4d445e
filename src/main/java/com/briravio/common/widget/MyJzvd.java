/*
 * Adds two switches to the JiaoZi standard player: one hides the seek bar with its two time
 * labels, and the other hides the fullscreen button. The player resets control visibility through
 * setAllControlsVisiblity on state changes, so the override reapplies both choices right after the
 * parent runs. The setters also apply them at once.
 */
package com.briravio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * JiaoZi's standard player, whose progress bar with its times, and whose fullscreen button, can
 * be hidden (a live stream has no progress). The choice holds through every state change.
 */
public class MyJzvd extends JzvdStd {
    private boolean progressVisible = true;
    private boolean fullscreenButtonVisible = true;

    public MyJzvd(Context context) {
        super(context);
    }

    public MyJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
        applyVisibility();
    }

    public void setFullscreenButtonVisible(boolean visible) {
        fullscreenButtonVisible = visible;
        applyVisibility();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg,
                progressVisible ? bottomPro : View.INVISIBLE, retryLayout);
        applyVisibility();
    }

    private void applyVisibility() {
        int progress = progressVisible ? View.VISIBLE : View.INVISIBLE;
        progressBar.setVisibility(progress);
        currentTimeTextView.setVisibility(progress);
        totalTimeTextView.setVisibility(progress);
        if (!progressVisible) {
            bottomProgressBar.setVisibility(View.INVISIBLE);
        }
        // GONE rather than INVISIBLE, so the hidden button also gives up its space.
        fullscreenButton.setVisibility(fullscreenButtonVisible ? View.VISIBLE : View.GONE);
    }
}
