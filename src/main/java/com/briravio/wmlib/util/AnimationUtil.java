/*
 * Static helpers for view animations: four 300 ms TranslateAnimation slides measured in multiples
 * of the view's own height, and two ObjectAnimator effects on a ProgressBar, one that fills it
 * while fading it out and one that animates its progress between two values. Only animationToUp
 * and startDismissAnimation change visibility when they end; the other slides only move the drawn
 * image and leave visibility to the caller.
 */
package com.briravio.wmlib.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;

public class AnimationUtil {

    /**
     * 向上移动隐藏view
     *
     * @param view
     */
    public static void animationToUp(final View view) {
        // RELATIVE_TO_SELF with a y delta from 0 to -1 moves the view up by its own height, e.g. a
        // 120 px tall view ends 120 px above its layout position; x stays at 0.
        TranslateAnimation translateInSide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        translateInSide.setDuration(300);
        translateInSide.setFillEnabled(true);
        // Fill-after keeps the view drawn at the end offset until the listener below removes the
        // animation; with fill-before off, the start transform is not applied ahead of the
        // animation.
        translateInSide.setFillAfter(true);
        translateInSide.setFillBefore(false);
        translateInSide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation drops the fill-after offset, and GONE then hides the view
                // and frees its layout space, so the view ends hidden rather than drawn back at
                // its original place.
                view.clearAnimation();
                view.invalidate();
                view.setVisibility(View.GONE);
            }
        });
        view.startAnimation(translateInSide);
    }

    /**
     * 向下移动view
     *
     * @param view
     */
    public static void animationToDown(final View view) {
        // Moves the view down by 1.5 times its own height, e.g. a 100 px tall view ends 150 px
        // lower; with fill-after and no listener, it stays drawn there while still VISIBLE and
        // still occupying its original layout slot.
        TranslateAnimation translateInSide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.5f);
        translateInSide.setDuration(300);
        translateInSide.setFillEnabled(true);
        translateInSide.setFillAfter(true);
        view.startAnimation(translateInSide);
    }

    /**
     * 向下显示view,且带动画效果
     *
     * @param view
     */
    public static void animationUpReverse(final View view) {
        // Starts one view-height above the layout position and slides back to it, the reverse path
        // of animationToUp; since that method leaves the view GONE, the caller must make it
        // visible for this slide to show.
        TranslateAnimation translateInSide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,0
                , Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0f);
        translateInSide.setDuration(300);
        translateInSide.setFillEnabled(true);
        translateInSide.setFillAfter(true);
        view.startAnimation(translateInSide);
    }

    /**
     * 向上显示view,且带动画效果
     *
     * @param view
     */
    public static void animationDownReverse(final View view) {
        // Mirror of animationToDown: starts 1.5 heights below and returns to the layout position.
        TranslateAnimation translateInSide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0f);
        translateInSide.setDuration(300);
        translateInSide.setFillEnabled(true);
        translateInSide.setFillAfter(true);
        view.startAnimation(translateInSide);
    }

    /**
     * 隐藏ProgressBar ，且带有临时动画
     *
     * @param progress
     * @param pb
     * @param finishCallback
     */
    public static void startDismissAnimation(final int progress, final ProgressBar pb, final AnimationFinishCallback finishCallback) {
        // Animates the bar's alpha from opaque to transparent over 1.5 s; the update listener
        // below uses the same timeline to push progress toward 100.
        ObjectAnimator anim = ObjectAnimator.ofFloat(pb, "alpha", 1f, 0f);
        anim.setDuration(1500); // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (pb != null) {
                    float fraction = valueAnimator.getAnimatedFraction();  // 0.0f ~ 1.0f
                    // Interpolates from the starting progress to 100 along the eased fraction,
                    // e.g. progress 40 at fraction 0.5 gives 40 + 60 * 0.5 = 70; the int cast
                    // truncates.
                    pb.setProgress((int) (progress + (100 - progress) * fraction));
                }
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pb != null) {
                    // Resetting to 0 and hiding means the next reveal starts from an empty bar;
                    // the animator leaves alpha at 0, so a caller that shows the bar again has to
                    // restore alpha itself.
                    pb.setProgress(0);
                    pb.setVisibility(View.GONE);
                    // The callback fires only after a non-null bar has been reset, and only if one
                    // was supplied.
                    if (finishCallback != null) {
                        finishCallback.animationFinish();
                    }
                }
            }
        });
        anim.start();
    }

    /**
     * 以动画更新进度
     *
     * @param progress 目标值
     * @param pb       控件
     * @param lastPro  起始值
     */
    public static void startProgressAnimation(final int progress, final ProgressBar pb, int lastPro) {
        // Uses the ProgressBar's progress property, so each frame calls setProgress with values
        // between lastPro and progress; the caller must track lastPro, since nothing here
        // remembers the previous target.
        ObjectAnimator anim = ObjectAnimator.ofInt(pb, "progress", lastPro, progress);
        anim.setDuration(300); // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        anim.start();
    }

    /**
     * Notified by startDismissAnimation once the bar has been hidden.
     */
    public interface AnimationFinishCallback {
        void animationFinish();
    }

}
