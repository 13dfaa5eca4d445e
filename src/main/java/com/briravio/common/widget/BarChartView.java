/*
 * Draws eight red bars rising from the bottom edge. While started, every animation frame rerolls
 * their heights at random, and stop() settles them all at one low, even level. A single endless
 * animator is built on the first start() and kept for reuse; it only serves as a tick. Its
 * listener rewrites the shared heights array and invalidates, and onDraw turns those fractions
 * into rectangles.
 */
package com.briravio.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * The moving bars of a playing radio stream: start() sets the bars jumping, stop() lets them rest.
 */
public class BarChartView extends View {
    private static final int BARS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each bar's height as a fraction of the view height, kept between 0.2 and 1.0 so that a
     * resting bar still shows.
     */
    private final float[] heights = new float[BARS];
    private final Random random = new Random();
    private ValueAnimator animator;

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE02E24);
        for (int i = 0; i < BARS; i++) {
            heights[i] = 0.2f;
        }
    }

    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // The animated value itself is never read; the 300 ms linear repeat only drives the
            // update listener on every frame.
            animator.setDuration(300);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                for (int i = 0; i < BARS; i++) {
                    heights[i] = 0.2f + 0.8f * random.nextFloat();
                }
                invalidate();
            });
        }
        // Keeps a second start() call from restarting an animator that is already running.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
        for (int i = 0; i < BARS; i++) {
            heights[i] = 0.2f;
        }
        invalidate();
    }

    /**
     * Whether the bars are moving.
     */
    public boolean getIsStartAnimtor() {
        return animator != null && animator.isStarted();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Eight bars, with a bar-wide gap between each pair, make fifteen equal slots; a 150 px
        // wide view gives w = 10, so bar i spans 20i to 20i + 10.
        float w = getWidth() / (float) (BARS * 2 - 1);
        for (int i = 0; i < BARS; i++) {
            float left = i * 2 * w;
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + w, getHeight(), paint);
        }
    }
}
