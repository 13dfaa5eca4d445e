// Stand-in for RCImageView (com.gcssloop.widget, RCLayout), which no registry here serves: an ImageView that,
// once set round as a circle, clips what it draws to the largest circle centred in it.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {
    private final Path clipPath = new Path();
    private boolean roundAsCircle;

    /**
     * This stub reads no XML attributes, so a circle or corner set in the layout has no effect;
     * only setRoundAsCircle turns clipping on, unlike the library view.
     */
    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!roundAsCircle) {
            super.draw(canvas);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        clipPath.reset();
        clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
